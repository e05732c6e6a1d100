/*
 * Pools a fixed set of birds: five start in waitingBirds, move into birds when spawned and return
 * when they leave the screen. While RUNNING, update moves every active bird and then may spawn
 * one; in GAMEOVER only movement continues. A bird still FUCKING that leaves the screen ends the
 * game.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class BirdHandler {
	
	ArrayList<Bird> birds = new ArrayList<Bird>();
	ArrayList<Bird> waitingBirds = new ArrayList<Bird>();
	World world;
	Kat kat;
	
	public final float BIRD_W = 98.46154f;
	public final float NEW_FUCKER_NOW_LIMIT = 1181.5385f;
	public final int NUM_FUCKERS = 5;
	Rectangle body;
	Rectangle[] r = new Rectangle[2];
	
	public BirdHandler(World world) {
		this.world = world;
		this.kat = world.kat;
		// Read once here; every bird tests against this same rectangle reference.
		body = kat.getKatBodyU();
		for (int i = 0; i < NUM_FUCKERS; i++) {
			Bird b = new Bird(-20, 0, BIRD_W, BIRD_W);
			waitingBirds.add(b);
		}
		
	}
	
	public void update(float delta) {
		
		switch (world.getCurrentState()) {
		
		case RUNNING:
			updateFuckers(delta);
			createFuckers();
			break;
			
		case GAMEOVER:
			updateFuckers(delta);
			break;
			
		}
		
	}
	
	public void updateFuckers(float delta) {
		for (int i = 0; i < birds.size(); i++) {
			
			Bird b = birds.get(i);
			
			b.update(delta, body);
			
			if (b.getPosition().x < -BIRD_W || b.getPosition().y > FlappyHunter2.SCREEN_H ) {
				birds.remove(b);
				waitingBirds.add(b);
				// Steps back because remove shifts later birds down one index; without it the next
				// bird would skip this frame.
				i--;
				if (b.bs == BirdState.FUCKING && world.getCurrentState() != GameState.GAMEOVER)
					world.gameOver();
			}
		}
	}
	
	public void reset() {
		birds.clear();
		waitingBirds.clear();
		for (int i = 0; i < NUM_FUCKERS; i++) {
			Bird b = new Bird(-20, 0, BIRD_W, BIRD_W);
			waitingBirds.add(b);
		}
	}
	
	public void createFuckers() {
		int s = birds.size();
		// reset puts a bird at x 1600 to 2132, and at about 810 units per second it passes 1181.5
		// after roughly 0.52 to 1.17 s, which sets the spawn spacing.
		if (s == 0 || birds.get(birds.size() - 1).getPosition().x < NEW_FUCKER_NOW_LIMIT) {
			Bird b;
			if (waitingBirds.size() != 0) {
				b = waitingBirds.get(0);
				waitingBirds.remove(b);
			}
			else { // This shouldn't happen
				System.out.println("Los waiting fuckers se acabaron. Amplia la constante NUM_FUCKERS");
				b = new Bird(-20, FlappyHunter2.SCREEN_W, BIRD_W, BIRD_W);
			}
			
			b.reset();
			birds.add(b);
		}
	}
}

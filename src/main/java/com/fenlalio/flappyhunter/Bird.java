/*
 * Moves one flying enemy. In the FUCKING state it drifts left at a fixed speed while a vertical
 * acceleration raises velocity.y up to a cap, a push back at y = 300 reverses it, and its rotation
 * tilts with the vertical velocity. A circle that follows its position is tested against a
 * rectangle passed to update. An overlap calls dead, which, only while the game is RUNNING,
 * switches to DEAD, plays the coin sound and increments World.funktuacion. In DEAD it keeps
 * falling and spins, and reset reuses the object off the right edge.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Bird {
	
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	
	private float width;
	private float height;
	private float rotation;
	
	/**
	 * Horizontal velocity in units per second; the negative sign moves the bird toward smaller x,
	 * about 810 units each second.
	 */
	private final float SPEED = -810.6667f;
	/**
	 * Once position.y exceeds this, velocity.y is forced to -900, sending the bird back toward
	 * smaller y.
	 */
	private float FLY_GROUND = 300;
	/**
	 * Caps velocity.y and is also the constructor's starting y acceleration.
	 */
	private final float MAX_VELOCITY = 900f;
	
	BirdState bs;
	
	private int color = 0;
	private Circle bodyCircle;
	public static int NUM_COLOR = 5;
	private Random random = new Random();
	
	/**
	 * Shared by every bird; the first dead call that passes its guard fills it from
	 * WorldDrawer.coin.
	 */
	public static Sound coin;
	public Bird (float x, float y, float w, float h) {
		bs = BirdState.FUCKING;
		width = w;
		height = h;
		position = new Vector2(x,y);
		velocity = new Vector2(SPEED, 0);
		acceleration = new Vector2(0, MAX_VELOCITY);
		
		color = random.nextInt(NUM_COLOR);
		
		// Both centre coordinates use w/2, so the hitbox is a circle of diameter w inside the
		// top-left of the box, and h is ignored.
		bodyCircle = new Circle(position.x + w / 2, position.y + w / 2, w / 2);
	}
	
	public void reset() {
		
		// nextInt(533) gives 0 to 532, so x falls between SCREEN_W + 320 and SCREEN_W + 852; for
		// example 1280 + 100 + 320 = 1700, off-screen right.
		position.x = FlappyHunter2.SCREEN_W + random.nextInt(533) + 320;
		position.y = random.nextInt(720);
		// Each reset draws an acceleration between 1100 and 2999, so birds follow different arcs.
		acceleration = new Vector2(0,random.nextInt(1900) + 1100);
		velocity = new Vector2(SPEED, 0);
		rotation = 0;
		color = random.nextInt(NUM_COLOR);
		bs = BirdState.FUCKING;
	}
	
	public void update(float delta, Rectangle r) {
		switch (bs) {
		case FUCKING:
			velocity.add(acceleration.cpy().scl(delta));
			
			if (velocity.y > MAX_VELOCITY)
				velocity.y = MAX_VELOCITY;
			
			position.add(velocity.cpy().scl(delta));
			// Checked after moving, so the bird can pass 300 by one frame's step before it turns.
			if (position.y > FLY_GROUND)
				velocity.y = -900;
			
			// While velocity.y is between 0 and 110, neither branch runs and the rotation holds.
			if (velocity.y < 0) {
				rotation += 600*delta;
				
				if (rotation > 20)
					rotation = 20;
			}
			
			if (isFalling()) {
				rotation -= 300 * delta;
				
				if (rotation < -60)
					rotation = -60;
			}
			
			// This tests the circle left by the previous update; it is refreshed only after the
			// switch.
			if (Intersector.overlaps(bodyCircle, r))
				dead();
			
			break;
			
		case DEAD:
			
			velocity.add(acceleration.cpy().scl(delta));
			if (velocity.y > MAX_VELOCITY)
				velocity.y = MAX_VELOCITY;
			position.add(velocity.cpy().scl(delta));
			rotation += 500*delta;
			break;
		}
		
		// Re-centres the hitbox on the new position for the next overlap test.
		bodyCircle.set(position.x + width/2, position.y + width/2, width/2);
	}
	
	public void dead() {
		if (World.currentState == GameState.RUNNING) {
			if (coin == null)
				coin = WorldDrawer.coin;
			
			bs = BirdState.DEAD;
			coin.play();
			World.funktuacion++;
			System.out.println(">"+World.funktuacion);
		}
	}
	
	/**
	 * The thresholds leave a band: velocity.y between 70 and 110 counts as shouldntFlap but not as
	 * falling.
	 */
	public boolean isFalling() {
		return velocity.y > 110;
	}
	
	public boolean shouldntFlap() {
		return velocity.y > 70;
	}
	
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public Vector2 getPosition() {
		return position;
	}
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	public float getRotation() {
		return rotation;
	}
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public Circle getBodyCircle() {
		return bodyCircle;
	}
	public void setBodyCircle(Circle bodyCircle) {
		this.bodyCircle = bodyCircle;
	}
}

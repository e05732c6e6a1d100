/*
 * Builds the World, then its input handler and drawer. Each frame it advances the world by delta
 * and then draws it with the total elapsed time. Touch scaling factors come from the real window
 * size and are recomputed on resize. When the local hour is 22, 23 or 0 to 6, night assets are
 * loaded.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.Calendar;

public class GameScreen implements Screen {
	
	private World world;
	private WorldDrawer wdrawer;
	private float runTime = 0;
	private InputHandler ih;
	
	
	public GameScreen(IActivityRequestHandler handler) {
		
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		
		world = new World(handler);
		// For example, a 640x360 window gives both factors as 2, so a touch at (320,180) maps to
		// (640,360).
		ih = new InputHandler (world, FlappyHunter2.SCREEN_W / screenWidth, FlappyHunter2.SCREEN_H / screenHeight);
		
		Gdx.input.setInputProcessor(ih);
		
		wdrawer = new WorldDrawer(world);
		
		if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 21 || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 7) {
			wdrawer.loadNight();
		}
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		// Updating before drawing means each frame shows the state after this delta.
		world.update(delta);
		wdrawer.render(runTime);
		
	}

	@Override
	public void resize(int width, int height) {
		ih.scX = FlappyHunter2.SCREEN_W / Gdx.graphics.getWidth();
		ih.scY = FlappyHunter2.SCREEN_H / Gdx.graphics.getHeight();
	}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		
	}

}

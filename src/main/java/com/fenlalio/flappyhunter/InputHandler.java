/*
 * Turns touches into game actions based on the World's current state and ignores keys, drags,
 * releases and scrolling. Each touch is scaled to virtual 1280x720 units and then tested against a
 * 90x90 top-left corner and the buttons built here. In MENU the corner opens achievements, play
 * readies the game and zeroes World.funktuacion, and the leaderboard shows World.maxFunk. READY
 * triggers the kat, hides ads and starts the game; RUNNING only triggers the kat. GAMEOVER offers
 * achievements, more games, the leaderboard, or a reset once scoreReady is set.
 */
package com.fenlalio.flappyhunter;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class InputHandler implements InputProcessor {
	
	ArrayList<SimpleButton> buttons = new ArrayList<SimpleButton>();
	/**
	 * Checked before any button, so it takes precedence wherever they overlap.
	 */
	private Rectangle achievementsCorner = new Rectangle(0,0, 90, 90);
	TweenManager tManager;
	/**
	 * Virtual units per window pixel; GameScreen.resize rewrites both.
	 */
	float scX, scY;
	
	World world;
	Kat kat;
	
	SimpleButton playButton;
	SimpleButton moreGamesButton;
	SimpleButton leaderButton;
	SimpleButton leaderButton2;
	SimpleButton pAgainButton;
	
	public InputHandler(World myWorld, float scalingFactorX, float scalingFactorY)
	{
		this.scX = scalingFactorX;
		this.scY = scalingFactorY;
		this.world = myWorld;
		this.kat = this.world.kat;
		
		float bh =  90;
		float bw = 320;
		
		Texture tb = new Texture(Gdx.files.internal("data/pButton.png"));
		TextureRegion btnTexture = new TextureRegion(tb);
		// Each region is flipped vertically, and a button uses the same region for both of its
		// images.
		btnTexture.flip(false, true);
		playButton = new SimpleButton(750, 250, bw, bh, btnTexture, btnTexture);
		
		Texture moreG = new Texture(Gdx.files.internal("data/moregames.png"));
		TextureRegion moreTex = new TextureRegion(moreG);
		moreTex.flip(false, true);
		moreGamesButton = new SimpleButton(800, -10, 450, 120, moreTex, moreTex);
		
		Texture ld = new Texture(Gdx.files.internal("data/ld.png"));
		TextureRegion ldTex = new TextureRegion(ld);
		ldTex.flip(false, true);
		leaderButton = new SimpleButton(480, 500, bw, bh, ldTex, ldTex);
		// x works out to 350 + 320 - 20 + 10 = 660, which leaves a 40-unit gap after pAgainButton
		// (x 320, width 300).
		leaderButton2 = new SimpleButton(350+bw-20+10, 550, bw-20, bh-20, ldTex, ldTex);
		
		Texture pAgain = new Texture(Gdx.files.internal("data/pAgain.png"));
		TextureRegion pAgainTex = new TextureRegion(pAgain);
		pAgainTex.flip(false, true);
		pAgainButton = new SimpleButton(320, 550, bw-20, bh-20, pAgainTex, pAgainTex);

		buttons.add(playButton);
		buttons.add(moreGamesButton);
		buttons.add(leaderButton);
		buttons.add(leaderButton2);
		buttons.add(pAgainButton);
		
	}
	
	public void setTweenM() {
		
	}
	
	@Override
	public boolean keyDown(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
	
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
			
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// Scaled and then truncated: with scX 1.5, a touch at x 101 becomes 151.
		screenX = (int)(screenX * scX);
		screenY = (int)(screenY * scY);
		
		switch (world.getCurrentState()) {
		
		case MENU:
			if (achievementsCorner.contains(screenX, screenY)) {
				World.handler.showAchievement();
			}
			else if (playButton.isTouchDown(screenX, screenY)) {
				System.out.println("yeahmakfalskjdf");
				world.drawUI = false;
				world.gameReady();
				World.funktuacion = 0;
			}
			else if (leaderButton.isTouchDown(screenX, screenY)) {
				World.handler.showLD(World.maxFunk);
			}
			break;
			
		case READY:
			kat.onClick();
			World.handler.showAds(false);
			world.startGame();
			break;
	
		case RUNNING:
			kat.onClick();
			break;
			
		case GAMEOVER:
			if (achievementsCorner.contains(screenX, screenY)) {
				World.handler.showAchievement();
			}
			else if (moreGamesButton.isTouchDown(screenX, screenY)) {
				World.handler.showMoreGames();
			}
			else if (leaderButton2.isTouchDown(screenX, screenY)) {
				World.handler.showLD(World.maxFunk);
			}
			else if (world.scoreReady) {
				world.reset();
			}
		
		}
		
		// Reports every touch as handled, even when no branch acted.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public void test(){
		System.out.println("Yeahamadafakae");
	}

}

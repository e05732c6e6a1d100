/*
 * Entry point: it keeps the platform request handler, shows ads in create and opens a GameScreen;
 * SCREEN_W and SCREEN_H define the 1280x720 virtual space.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.Game;

public class FlappyHunter2 extends Game {

	public static final float SCREEN_W = 1280f;
	public static final float SCREEN_H = 720f;
	public IActivityRequestHandler myRequestHandler;
	
	public FlappyHunter2(IActivityRequestHandler handler){
		myRequestHandler = handler;
	}
	
	@Override
	public void create()
	{
		myRequestHandler.showAds(true);
		setScreen(new GameScreen(myRequestHandler));
	}
	
	public void setRequestHandler(IActivityRequestHandler handler)
	{
		myRequestHandler = handler;
	}
}

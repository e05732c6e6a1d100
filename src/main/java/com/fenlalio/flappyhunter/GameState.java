/*
 * Phases of play; InputHandler and BirdHandler switch on them to decide what touches and updates
 * do.
 */
package com.fenlalio.flappyhunter;

public enum GameState {
	
	MENU,
	READY,
	RUNNING,
	GAMEOVER,
	HIGHSCORE
	
}

package com.fenlalio.flappyhunter;

/**
 * Bird states: FUCKING while flying and collidable, DEAD once hit and falling.
 */
public enum BirdState {
	
	FUCKING,
	DEAD;

}

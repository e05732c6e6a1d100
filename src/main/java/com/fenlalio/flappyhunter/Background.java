/*
 * Moves a background strip left or right by a constant horizontal velocity each frame and sets
 * isScrolledLeft once its right edge, returned by getTail, reaches x = 0.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.math.Vector2;

public class Background {
	
	public Vector2 position;
	public Vector2 velocity;
	public float width;
	public float height;
	public boolean isScrolledLeft;
	public final String path = "data/flappybg.png";
	
	public Background (float x, float y, float w, float h, float max) {
		position = new Vector2(x,y);
		velocity = new Vector2(max, 0);
		this.width = w;
		this.height = h;
	}
	
	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));
		// Uses <= so a strip whose right edge lands exactly on 0 counts as scrolled off; nothing
		// here ever clears the flag.
		if (position.x + width <= 0) {
			isScrolledLeft = true;
		}
	}
	
	public float getTail() {
		return position.x + width;
	}

}

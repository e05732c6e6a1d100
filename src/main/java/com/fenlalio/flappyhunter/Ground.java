/*
 * Moves a ground strip by a constant horizontal velocity and sets isScrolledLeft once its right
 * edge, returned by getTail, passes x = 0.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.math.Vector2;

public class Ground {
	
	public Vector2 position;
	public Vector2 velocity;
	public float width;
	public float height;
	public boolean isScrolledLeft;
	public final String path = "data/flappyg.png";
	
	public Ground (float x, float y, float w, float h, float max) {
		position = new Vector2(x,y);
		velocity = new Vector2(max, 0);
		this.width = w;
		this.height = h;
	}
	
	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));

		// Uses <, unlike Background's <=, so a strip ending exactly at 0 is not yet flagged.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}
		
	}
	
	public float getTail() {
		return position.x + width;
	}

}

package com.fenlalio.flappyhunter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * An image with fixed bounds in world units. InputHandler hit-tests taps against it.
 */
public class SimpleButton {

	private Rectangle bounds;
	private TextureRegion up;

	/**
	 * down is the pressed image. Nothing tracks a press, so up is the one drawn.
	 */
	public SimpleButton(float x, float y, float w, float h, TextureRegion up, TextureRegion down) {
		bounds = new Rectangle(x, y, w, h);
		this.up = up;
	}

	public boolean isTouchDown(float x, float y) {
		return bounds.contains(x, y);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(up, bounds.x, bounds.y, bounds.width, bounds.height);
	}
}

package com.fenlalio.flappyhunter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The player's cat. It falls under gravity (larger y is lower) and stands on the ground strip that
 * World lays at y 610. A tap jumps from the ground, and in the air at most MAX_AIR_JUMPS more times
 * before it lands again.
 */
public class Kat {

	private Vector2 position;
	private Vector2 velocity;

	private float width;
	private float height;
	private float rotation;

	private final float GRAVITY = 2400;
	/**
	 * A jump from the ground peaks about 210 px up, which takes the cat into the band where the
	 * birds hop.
	 */
	private final float JUMP_SPEED = -1000;
	private final float GROUND_Y = 610;
	private final int MAX_AIR_JUMPS = 2;

	private boolean onGround = false;
	private int airJumps = 0;
	/**
	 * Kept in step with the cat in place, because BirdHandler holds this reference.
	 */
	private Rectangle katBodyU;

	public Kat(float x, float y, float w, float h) {
		width = w;
		height = h;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		katBodyU = new Rectangle(x, y, w, h);
	}

	public void update(float delta) {
		velocity.y += GRAVITY * delta;
		position.y += velocity.y * delta;
		// Lands only while falling, so a jump made this frame is not undone.
		if (velocity.y >= 0 && position.y + height >= GROUND_Y) {
			position.y = GROUND_Y - height;
			velocity.y = 0;
			onGround = true;
			airJumps = 0;
		}
		// Nose up while rising, down while falling, at most 20 degrees either way.
		rotation = MathUtils.clamp(velocity.y / 50, -20, 20);
		katBodyU.setPosition(position.x, position.y);
	}

	public void onClick() {
		if (onGround) {
			onGround = false;
		} else if (airJumps < MAX_AIR_JUMPS) {
			airJumps++;
		} else {
			World.showWarn();
			return;
		}
		velocity.y = JUMP_SPEED;
	}

	public Rectangle getKatBodyU() {
		return katBodyU;
	}

	public Vector2 getPosition() {
		return position;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}
}

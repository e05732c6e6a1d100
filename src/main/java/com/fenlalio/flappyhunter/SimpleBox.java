/*
 * A Sprite of the given size that starts centred horizontally on x = 640 at y = 720; setXY
 * repositions it.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SimpleBox extends Sprite{
	
	public SimpleBox(float w, float h) {
		super();
		super.setPosition(640-w/2, 720);
		super.setSize(w, h);
	}
	
	public void setXY(float x, float y){ super.setPosition(x, y);}

}

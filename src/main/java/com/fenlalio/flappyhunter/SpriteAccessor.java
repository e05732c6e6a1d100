/*
 * Lets the tween engine read and write six Sprite properties chosen by tweenType: position,
 * centre, scale, rotation, alpha and RGB tint. getValues fills returnValues and returns how many
 * slots it used, and setValues applies that many back. An unknown type fails an assert when
 * assertions are enabled; otherwise getValues returns -1 and setValues does nothing.
 */
package com.fenlalio.flappyhunter;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	public static final int 
				POS_XY      		= 1,
				CPOS_XY      		= 2,
				SCALE_XY   			= 3,
				ROTATION   			= 4,
				OPACITY   			= 5,
				TINT	   			= 6;
	
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
        case POS_XY:
            returnValues[0] = target.getX();
            returnValues[1] = target.getY();
            return 2;
        case CPOS_XY:
            // Centre equals the corner plus half the size; for example, x 100 and width 50 give
            // 125.
            returnValues[0] = target.getX() + target.getWidth() / 2;
            returnValues[1] = target.getY() + target.getHeight() / 2;
            return 2;
        case SCALE_XY:
            returnValues[0] = target.getScaleX();
            returnValues[1] = target.getScaleY();
            return 2;
        case ROTATION:
            returnValues[0] = target.getRotation();
            return 1;
        case OPACITY:
            returnValues[0] = target.getColor().a;
            return 1;
        case TINT:
            returnValues[0] = target.getColor().r;
            returnValues[1] = target.getColor().g;
            returnValues[2] = target.getColor().b;
            return 3;
        default:
            assert false;
            return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
        case POS_XY:
            target.setPosition(newValues[0], newValues[1]);
            break;
        case CPOS_XY:
            // Inverse of the CPOS_XY read: half the size is subtracted so the values mean the
            // centre; a centre of 125 on width 50 sets x back to 100.
            target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
            break;
        case SCALE_XY:
            target.setScale(newValues[0], newValues[1]);
            break;
        case ROTATION:
            target.setRotation(newValues[0]);
            break;
        case OPACITY:
            Color c = target.getColor();
            // Only alpha changes; r, g and b are written back as they were read.
            c.set(c.r, c.g, c.b,newValues[0]);
            target.setColor(c);
            break;
        case TINT:
            Color co = target.getColor();
            // Alpha is kept, so tint and opacity tweens on one sprite do not overwrite each other.
            co.set(newValues[0], newValues[1], newValues[2], co.a);
            target.setColor(co);
            break;
        default:
            assert false;
            break;
		}
	}

	
}

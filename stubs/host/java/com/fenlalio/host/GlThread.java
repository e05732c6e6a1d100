package com.fenlalio.host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL thread that GLSurfaceView runs on a device. Robolectric gives the view no
 * surface, so nothing calls libGDX's renderer; this calls its callbacks on Gdx.graphics as that
 * thread would: the surface is created and sized (which creates the game), then frames are drawn.
 */
public final class GlThread {

	static final String VERSION = "OpenGL ES 2.0";

	/** Answers glGetString with the version; every other call does nothing. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? VERSION : null);

	private GlThread() {
	}

	/**
	 * Called once the activity has started. The device's media player also knows each track's
	 * length; Robolectric's is told that any track has one, so the game's music loads.
	 */
	public static void start(int width, int height) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		((AndroidGraphics) Gdx.graphics).onSurfaceCreated(GL, null);
		resize(width, height);
	}

	/** The surface takes a new size, as when the view is laid out again. */
	public static void resize(int width, int height) {
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GL, width, height);
	}

	/** Queued touches, then one render. */
	public static void frame() {
		((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
	}
}

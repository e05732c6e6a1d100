package com.fenlalio.flappyhunter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.fenlalio.fappyhunter.MainActivity;
import com.fenlalio.fappyhunter.R;
import com.fenlalio.host.GlThread;
import com.google.example.games.basegameutils.GameHelper;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts MainActivity as the app starts, with the GL-thread stand-in creating the game. World's
 * statics outlive a test, so each test begins as a fresh install would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedGameTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GameScreen screen;
	protected World world;

	protected void launch() throws InterruptedException {
		World.maxFunk = 0;
		World.funktuacion = 0;
		World.stupidVirgin = false;
		WorldDrawer.nyanSong = null;
		Bird.coin = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		GlThread.start(1280, 720);
		screen = (GameScreen) ((Game) Gdx.app.getApplicationListener()).getScreen();
		world = ReflectionHelpers.getField(screen, "world");
		// The song loads on a thread of its own.
		for (int i = 0; WorldDrawer.nyanSong == null && i < 500; i++)
			Thread.sleep(10);
		GlThread.frame();
		idle();
	}

	/** A tap on the game view, handled at the next frame. */
	protected void tap(float x, float y) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		GlThread.frame();
		idle();
	}

	/** Steps game time through the game's own screen at 60 frames a second. */
	protected void step(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f)
			screen.render(1 / 60f);
		idle();
	}

	protected void toRunning() {
		if (world.getCurrentState() == GameState.MENU)
			tap(760, 260);
		else
			tap(400, 300);
		step(1.1f);
		tap(600, 300);
		step(0.05f);
	}

	/** Runs until a bird leaves alive. */
	protected void toGameOver() {
		for (int i = 0; i < 300 && world.getCurrentState() == GameState.RUNNING; i++)
			step(1 / 60f);
	}

	/** Runs until a bird leaves alive and the score box has counted up. */
	protected void toScores() {
		for (int i = 0; i < 600 && !world.scoreReady; i++)
			step(1 / 60f);
	}

	protected static Sound recorded(Sound sound, List<String> calls) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(sound, args);
				});
	}

	protected View tutorial() {
		return (View) activity.findViewById(R.id.tutotitle).getParent();
	}

	protected GameHelper gameHelper() {
		return ReflectionHelpers.getField(activity, "aHelper");
	}

	protected View banner() {
		return ReflectionHelpers.getField(activity, "adView");
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.fenlalio.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.fenlalio.fappyhunter.MainActivity;
import com.fenlalio.flappyhunter.Kat;
import com.fenlalio.flappyhunter.World;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as it is hosted here (mvn test-compile exec:exec): MainActivity under
 * Robolectric, then the GL-thread stand-in creates the game and draws frames for two seconds,
 * and the state and the cat's place are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws InterruptedException {
		Robolectric.setupActivity(MainActivity.class);
		GlThread.start(1280, 720);
		World world = ReflectionHelpers.getField(((Game) Gdx.app.getApplicationListener()).getScreen(), "world");
		for (int frame = 1; frame <= 120; frame++) {
			GlThread.frame();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(16);
			if (frame % 30 == 0) {
				Kat kat = world.kat;
				System.out.println("frame " + frame + ": " + world.getCurrentState() + ", cat at "
						+ kat.getPosition() + ", best " + World.maxFunk);
			}
		}
	}
}

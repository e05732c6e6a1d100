/*
 * Plays the game through HostedGameTest's taps and 1/60 s steps, from the menu through READY and
 * RUNNING to GAMEOVER and the score box, and reads World's fields and statics after each stage.
 * One test drives Kat on its own, with no host. Tap points are in the 1280×720 surface that launch
 * sizes.
 */
package com.fenlalio.flappyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.fenlalio.host.GlThread;

import java.util.ArrayList;
import java.util.List;

import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends HostedGameTest {

	@Test
	public void theMenuScrollsWithTheCatStandingOnTheGround() throws Exception {
		launch();
		float sky = world.bg[0].position.x, ground = world.g[0].position.x;
		step(1);
		assertEquals(GameState.MENU, world.getCurrentState());
		// The cat stands at 610 less its height of 128, on top of the ground.
		assertEquals(610 - 128, world.kat.getPosition().y, 0.01f);
		assertTrue(world.bg[0].position.x < sky && world.g[0].position.x < ground);
		assertTrue(world.drawUI);
	}

	@Test
	public void theNightArtLoads() throws Exception {
		launch();
		WorldDrawer drawer = ReflectionHelpers.getField(screen, "wdrawer");
		drawer.loadNight();
		step(0.1f);
		assertSame(ReflectionHelpers.getField(drawer, "niteColor"), ReflectionHelpers.getField(drawer, "currentSkyColor"));
		assertSame(ReflectionHelpers.getField(drawer, "bgColorN"), ReflectionHelpers.getField(drawer, "bgColor"));
	}

	@Test
	public void playSlidesTheTitleAwayToReadyWithThePulsingHintAndTheTutorial() throws Exception {
		launch();
		// The point (760, 260) is the menu's play button; toRunning taps the same point to start
		// play.
		tap(760, 260);
		assertFalse(world.drawUI);
		step(1.1f);
		assertEquals(GameState.READY, world.getCurrentState());
		assertEquals(-500, world.startBox.getY(), 0.01f);
		assertEquals(View.VISIBLE, tutorial().getVisibility());
		float min = 2, max = 0;
		// 36 frames span 0.6 s, and over that time the hint's scale must swing by more than 0.05.
		for (int i = 0; i < 36; i++) {
			step(1 / 60f);
			min = Math.min(min, world.touchSprite.getScaleX());
			max = Math.max(max, world.touchSprite.getScaleX());
		}
		assertTrue(max - min > 0.05f);
	}

	@Test
	public void aTapInReadyRunsAndACaughtBirdScoresWithTheCoin() throws Exception {
		launch();
		tap(760, 260);
		step(1.1f);
		activity.showAds(true);
		tap(600, 300);
		step(0.05f);
		assertEquals(GameState.RUNNING, world.getCurrentState());
		assertEquals(View.GONE, banner().getVisibility());
		assertTrue(world.kat.getPosition().y < 482);
		Bird bird = world.fuckingBirds.birds.get(0);
		// The first bird starts beyond the right edge of the 1280-wide surface.
		assertTrue(bird.getPosition().x > 1280);
		List<String> coin = new ArrayList<String>();
		Bird.coin = recorded(WorldDrawer.coin, coin);
		// Moving the bird onto the cat gets it caught within two frames, which scores once and
		// plays the coin once.
		bird.getPosition().set(world.kat.getPosition());
		step(2 / 60f);
		assertEquals(BirdState.DEAD, bird.bs);
		assertEquals(1, World.funktuacion);
		assertEquals(List.of("play"), coin);
	}

	@Test
	public void theCatJumpsTwiceInTheAirThenWarnsOnlyANewPlayer() throws Exception {
		launch();
		toRunning();
		// The tap in toRunning was the ground jump, so these two are the air jumps and the third
		// is refused. A jump at 1000 px/s under 2400 px/s² lasts about 2×1000/2400 ≈ 0.83 s, so
		// taps 0.55 s apart fall within one flight.
		assertTrue(jumps());
		assertTrue(jumps());
		assertFalse(jumps());
		assertEquals("You can only jump two times in the air!!", ShadowToast.getTextOfLatestToast());
		World.stupidVirgin = false;
		int toasts = ShadowToast.shownToastCount();
		tap(600, 300);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** Taps once the cat is falling, and tells whether it rose. */
	private boolean jumps() {
		step(0.5f);
		float y = world.kat.getPosition().y;
		tap(600, 300);
		step(0.05f);
		return world.kat.getPosition().y < y;
	}

	@Test
	public void theCatLandsOnTheGroundAndMayJumpAgain() {
		Kat kat = new Kat(160, 0, 128, 128);
		// From y 0, one second of gravity moves the cat to y 2400, which lands it at 610 − 128 =
		// 482.
		kat.update(1);
		assertEquals(482, kat.getPosition().y, 0.01f);
		for (int flight = 0; flight < 2; flight++) {
			// Three taps 0.01 s apart: the ground jump, then both air jumps.
			for (int jump = 0; jump < 3; jump++) {
				kat.onClick();
				kat.update(0.01f);
			}
			assertTrue(kat.getPosition().y < 482);
			assertEquals(kat.getPosition().y, kat.getKatBodyU().y, 0);
			// Landing clears the air-jump count, so the second flight again gets all three jumps.
			kat.update(3);
			assertEquals(482, kat.getPosition().y, 0.01f);
		}
	}

	@Test
	public void aBirdThatLeavesAliveEndsTheRunAndSavesTheNewBest() throws Exception {
		launch();
		// Signing in first lets the game-over score reach the client's leaderboard map, which is
		// read back below.
		gameHelper().beginUserInitiatedSignIn();
		toRunning();
		World.funktuacion = 12;
		toGameOver();
		assertEquals(GameState.GAMEOVER, world.getCurrentState());
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertEquals(12, World.maxFunk);
		BasicTextEncryptor encryptor = new BasicTextEncryptor();
		encryptor.setPassword(World.PASS);
		assertEquals("12", encryptor.decrypt(Gdx.files.local("ilikesex").readString()));
		assertEquals(Long.valueOf(12), gameHelper().getApiClient().scores.get("YOUR_LEADERBOARD_ID"));
		toScores();
		assertTrue(world.scoreBoxReady && world.newFuckScore);
		assertEquals(12, world.scoreSaver.getX(), 0);
		assertEquals(12, world.scoreSaver.getY(), 0);
		// A best of 12 gives level 1.
		step(0.5f);
		assertEquals(1, world.level);
	}

	@Test
	public void withoutLocalStorageTheScoreBoxStillCountsUp() throws Exception {
		launch();
		// With local storage off and the score saver cleared, the score box must still count up to
		// the run's score.
		world.localAvaible = false;
		world.scoreSaver = null;
		world.loadFunk();
		toRunning();
		World.funktuacion = 3;
		toScores();
		assertEquals(3, world.scoreSaver.getX(), 0);
	}

	@Test
	public void aBestOfTwoHundredLoopsTheSongAndUnlocksTheAchievementOnce() throws Exception {
		launch();
		// Two runs score 200 and then 201; the best follows each one, and the song and achievement
		// checks below must hold after both.
		for (int score = 200; score <= 201; score++) {
			toRunning();
			World.funktuacion = score;
			toScores();
			assertEquals(score, World.maxFunk);
		}
		assertTrue(WorldDrawer.nyanSong.isLooping() && WorldDrawer.nyanSong.isPlaying());
		assertTrue(Gdx.files.local("fking").exists());
		assertTrue(gameHelper().getApiClient().unlocked.contains("YOUR_ACHIEVEMENT_ID"));
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals(9, world.level);
	}

	@Test
	public void aTapOutsideTheButtonsOnceTheScoresShowPlaysAgain() throws Exception {
		launch();
		toRunning();
		World.funktuacion = 2;
		toGameOver();
		// Before the score box is ready, a tap does not restart, and a caught bird does not score.
		tap(400, 300);
		assertEquals(GameState.GAMEOVER, world.getCurrentState());
		Bird bird = world.fuckingBirds.birds.get(0);
		bird.getPosition().set(world.kat.getPosition());
		step(2 / 60f);
		assertEquals(2, World.funktuacion);
		toScores();
		// Once the scores show, a tap restarts: 0.7 s later the state is READY, the score is 0, no
		// birds are in flight and five are waiting.
		tap(400, 300);
		step(0.7f);
		assertEquals(GameState.READY, world.getCurrentState());
		assertEquals(0, World.funktuacion);
		assertTrue(world.fuckingBirds.birds.isEmpty());
		assertEquals(5, world.fuckingBirds.waitingBirds.size());
	}

	@Test
	public void aResizeRemapsTouches() throws Exception {
		launch();
		// At 640×360, the tap (380, 130) maps to about (760, 260) in world units, which is the
		// play button.
		GlThread.resize(640, 360);
		tap(380, 130);
		assertFalse(world.drawUI);
	}
}

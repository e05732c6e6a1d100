/*
 * Launches MainActivity through HostedGameTest and checks the Android shell around the game: the
 * full-screen window, tutorial paging, the leaderboard and achievement screens, ad activities,
 * toasts and the sound player. Screens that open are read back as intents from Robolectric, one
 * per started() call, so the calls must follow the order in which the activity launched them.
 * Sign-in lives in the game helper's GoogleApiClient, and every Games call throws while it is
 * disconnected.
 */
package com.fenlalio.fappyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.fenlalio.flappyhunter.GameState;
import com.fenlalio.flappyhunter.HostedGameTest;
import com.fenlalio.flappyhunter.SoundPlayer;
import com.fenlalio.flappyhunter.World;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.games.Games;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShellTest extends HostedGameTest {

	/**
	 * Pops the oldest intent the activity started and that has not been read yet, or returns null
	 * when none is queued.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private TextView text(int id) {
		return activity.findViewById(id);
	}

	@Test
	public void launchOpensFullScreenWithTheGameViewAndIgnoresBack() throws Exception {
		launch();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The game view must be the first child of the layout that holds the tutorial panel.
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), ((ViewGroup) tutorial().getParent()).getChildAt(0));
		assertEquals(View.GONE, banner().getVisibility());
		assertEquals(View.GONE, tutorial().getVisibility());
		for (int id : new int[] { R.id.tutotitle, R.id.tutorule, R.id.backText, R.id.nextText, R.id.ldText, R.id.taptocontinue })
			assertNotSame(Typeface.DEFAULT, text(id).getTypeface());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void tutorialTapsPageOnAndBackNeverBelowPageZero() throws Exception {
		launch();
		activity.showTuto();
		idle();
		assertEquals("How to play:", text(R.id.tutotitle).getText().toString());
		TextView rule = text(R.id.tutorule), back = text(R.id.backText);
		// The fourth page has no rule text; on that page the leaderboard text shows rule4EN
		// instead.
		String[] pages = { activity.rule1EN, activity.rule2EN, activity.rule3EN, "" };
		assertEquals("NEXT", text(R.id.nextText).getText().toString());
		// Back on page zero stays there and leaves the back label blank.
		back.performClick();
		assertEquals(pages[0], rule.getText().toString());
		assertEquals("", back.getText().toString());
		for (int page = 1; page < 4; page++) {
			tutorial().performClick();
			assertEquals(pages[page], rule.getText().toString());
		}
		assertEquals(activity.rule4EN, text(R.id.ldText).getText().toString());
		// From page 3, back returns to page 2; then one tap reaches page 3 again and the next one
		// closes the panel.
		back.performClick();
		assertEquals(pages[2], rule.getText().toString());
		tutorial().performClick();
		tutorial().performClick();
		assertEquals(View.GONE, tutorial().getVisibility());
	}

	@Test
	public void menuCornerOpensAchievementsOnlyOnceTheLeaderboardSignedIn() throws Exception {
		launch();
		// Before any sign-in, the corner tap opens nothing.
		tap(40, 40);
		assertNull(started());
		World.maxFunk = 42;
		// The leaderboard intent carries the score the client holds, so 42 here shows that the tap
		// submitted the best before it opened the screen.
		tap(500, 520);
		Intent board = started();
		assertEquals(Games.SHOW_LEADERBOARD, board.getAction());
		assertEquals("YOUR_LEADERBOARD_ID", board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		assertEquals(42, board.getLongExtra(Games.EXTRA_SCORE, 0));
		tap(40, 40);
		assertEquals(Games.SHOW_ACHIEVEMENTS, started().getAction());
		assertEquals(GameState.MENU, World.currentState);
		// Stopping disconnects the client; after start the corner still opens achievements, which
		// the connected check would refuse unless start reconnects.
		controller.stop();
		assertFalse(gameHelper().getApiClient().isConnected());
		controller.start();
		tap(40, 40);
		assertEquals(Games.SHOW_ACHIEVEMENTS, started().getAction());
	}

	@Test
	public void gameOverButtonsOpenMoreGamesTheLeaderboardAndAchievements() throws Exception {
		launch();
		toRunning();
		World.funktuacion = 7;
		toScores();
		// Each tap on the more-games button starts the StartApp ad activity, not just the first
		// tap.
		for (int i = 0; i < 2; i++) {
			tap(1000, 50);
			assertEquals(StartAppAd.AD_ACTIVITY, started().getComponent().getClassName());
		}
		tap(700, 580);
		assertEquals(7, started().getLongExtra(Games.EXTRA_SCORE, 0));
		tap(40, 40);
		assertEquals(Games.SHOW_ACHIEVEMENTS, started().getAction());
		assertEquals(GameState.GAMEOVER, World.currentState);
	}

	@Test
	public void everyFifthInterstitialRequestShowsTheInterstitial() throws Exception {
		launch();
		// Idling after each request lets the next ad finish loading, so only requests 5 and 10
		// start the ad activity.
		for (int request = 1; request <= 10; request++) {
			activity.showInt(true);
			idle();
			Intent ad = started();
			assertEquals("request " + request, request % 5 == 0, ad != null);
			if (ad != null)
				assertEquals(PublisherInterstitialAd.AD_ACTIVITY, ad.getComponent().getClassName());
		}
		// The tenth of these comes before the next ad has loaded, so the one after it shows that ad.
		for (int request = 1; request <= 10; request++)
			activity.showInt(true);
		idle();
		// Of requests 11 to 20, only 15 shows: its show clears the loaded flag, and the new load's
		// post runs only at idle, so request 20 finds no ad.
		assertNotNull(started());
		assertNull(started());
		activity.showInt(true);
		idle();
		assertNotNull(started());
	}

	@Test
	public void unlockAchievementUnlocksInsteadOfOpeningTheLeaderboard() throws Exception {
		launch();
		activity.unlockAchievement();
		idle();
		assertTrue(gameHelper().getApiClient().unlocked.contains("YOUR_ACHIEVEMENT_ID"));
		assertNull(started());
		// Four toasts have been shown since launch, and the latest is the corner hint.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("Touch the upper left corner to show Achievements!", ShadowToast.getTextOfLatestToast());
		activity.showLD(3);
		assertEquals(Games.SHOW_LEADERBOARD, started().getAction());
		activity.showWarning();
		// The warning toast appears only once the main looper runs.
		idle();
		assertEquals("You can only jump two times in the air!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialTFShowsItsAdOnlyOnceLoaded() {
		InterstitialTF screen = Robolectric.buildActivity(InterstitialTF.class).create().get();
		// The ad finishes loading on the main looper, so showing it before idle starts nothing.
		screen.displayInterstitial();
		assertNull(shadowOf(screen).getNextStartedActivity());
		idle();
		screen.displayInterstitial();
		assertEquals(PublisherInterstitialAd.AD_ACTIVITY, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soundPlayerPlaysTheCoinAndReleasesIt() throws Exception {
		launch();
		SoundPlayer player = new SoundPlayer();
		player.load();
		List<String> calls = new ArrayList<String>();
		player.setSound(SoundPlayer.COIN);
		Sound coin = player.cSound;
		// The recorder forwards each call to the real coin sound while it logs the call's name.
		player.cSound = recorded(coin, calls);
		player.run();
		assertEquals(List.of("play", "stop", "dispose"), calls);
		// The world's own player holds a different coin sound instance from this one.
		world.sPlayer.setSound(SoundPlayer.COIN);
		assertNotSame(coin, world.sPlayer.cSound);
	}
}

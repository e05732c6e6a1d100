/*
 * Checks that World reads its best score from the encrypted best-score file at start and on
 * loadFunk, and that it derives the level from that best.
 */
package com.fenlalio.flappyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.nio.file.Files;

import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BestScoreFileTest extends HostedGameTest {

	private final BasicTextEncryptor encryptor = new BasicTextEncryptor();

	@Before
	public void setUp() {
		// The encryptor shares World's password, so the test reads and writes the file as the game
		// does.
		encryptor.setPassword(World.PASS);
	}

	@Test
	public void withoutAFileThePlayerIsNewAndAnEncryptedZeroIsWritten() throws Exception {
		launch();
		assertTrue(world.virgin && World.stupidVirgin);
		assertEquals(0, World.maxFunk);
		// A first launch writes 0 to the file, encrypted.
		assertEquals("0", encryptor.decrypt(Gdx.files.local("ilikesex").readString()));
	}

	@Test
	public void theBestIsReadFromTheFileAtStart() throws Exception {
		Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ilikesex").toPath(), "57");
		launch();
		assertFalse(world.virgin);
		assertEquals(57, World.maxFunk);
		assertEquals(3, world.level);
		// Each case holds the file's text, then the best that loadFunk must read from it.
		String[][] cases = { { "999", "303" }, { encryptor.encrypt("120"), "120" }, { "tampered", "0" } };
		for (String[] c : cases) {
			Gdx.files.local("ilikesex").writeString(c[0], false);
			world.loadFunk();
			assertEquals(c[0], Integer.parseInt(c[1]), World.maxFunk);
		}
	}

	@Test
	public void theLevelFollowsTheBest() throws Exception {
		launch();
		// Each pair is a best and its level; the level rises at 10, 20, 35, 60, 75, 100, 120, 150
		// and 200.
		int[][] bounds = { { 9, 0 }, { 10, 1 }, { 19, 1 }, { 20, 2 }, { 34, 2 }, { 35, 3 }, { 59, 3 }, { 60, 4 },
				{ 74, 4 }, { 75, 5 }, { 99, 5 }, { 100, 6 }, { 119, 6 }, { 120, 7 }, { 149, 7 }, { 150, 8 },
				{ 199, 8 }, { 200, 9 } };
		for (int[] b : bounds) {
			World.maxFunk = b[0];
			world.setLevel();
			assertEquals("best " + b[0], b[1], world.level);
		}
	}
}

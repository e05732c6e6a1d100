package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

/**
 * Stand-in for the play games service's leaderboards and achievements (the game service is not part
 * of this project). Scores and unlocks are kept on the signed-in client, and the screens' intents
 * carry them.
 */
public final class Games {

	public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final String EXTRA_SCORE = "score";
	public static final String EXTRA_UNLOCKED = "unlocked";

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Leaderboards {
		/** A leaderboard keeps the best score it was sent. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Long best = client.scores.get(leaderboardId);
			if (best == null || score > best)
				client.scores.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORE, client.scores.get(leaderboardId));
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			client.unlocked.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(SHOW_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED,
					new ArrayList<String>(client.unlocked));
		}
	}
}

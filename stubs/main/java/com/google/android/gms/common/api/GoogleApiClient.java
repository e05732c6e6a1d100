package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the play services client that GameHelper hands out (the game service is not part of
 * this project). It holds the signed-in player's data that Games reads and writes.
 */
public class GoogleApiClient {

	private boolean connected;
	/** The best score submitted to each leaderboard id. */
	public final Map<String, Long> scores = new HashMap<String, Long>();
	public final Set<String> unlocked = new LinkedHashSet<String>();

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}

package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the play games sign-in helper (the sign-in service is not part of this project).
 * Sign-in always connects the client and calls the listener back. A player who has signed in is
 * connected again on the activity's start, and disconnected on its stop.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener listener;
	private GoogleApiClient client;
	private boolean signedIn;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		client = new GoogleApiClient();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void onStart(Activity activity) {
		if (signedIn)
			client.connect();
	}

	public void onStop() {
		client.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		client.connect();
		listener.onSignInSucceeded();
	}

	/** Sign-in here starts no resolution activity, so there is no result to take. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}
}

package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the play games sign-in helper (the sign-in service is not part of this project).
 * Sign-in always connects the client and calls the listener back.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener listener;
	private GoogleApiClient client;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		client = new GoogleApiClient();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void beginUserInitiatedSignIn() {
		client.connect();
		listener.onSignInSucceeded();
	}

	/** Sign-in here starts no resolution activity, so there is no result to take. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}
}

// Stand-in for the Google Play games services sign-in helper (BaseGameUtils GameHelper).
// No sign-in service is contacted: the player is signed in whenever a sign-in is asked for.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	GameHelperListener listener;
	GamesClient gamesClient = new GamesClient();
	boolean signedIn;

	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	// Nothing is connected, so there is nothing to release or to answer.
	public void onStop() {
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
	}
}

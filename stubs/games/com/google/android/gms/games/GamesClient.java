// Stand-in for the Google Play games services achievements calls (GamesClient).
// It keeps what was unlocked and incremented, and opens an achievements screen as an intent.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {

	public final Set<String> unlocked = new HashSet<String>();
	public final Map<String, Integer> increments = new HashMap<String, Integer>();

	public void unlockAchievement(String id) {
		unlocked.add(id);
	}

	public void incrementAchievement(String id, int numSteps) {
		Integer pasos = increments.get(id);
		increments.put(id, (pasos == null ? 0 : pasos) + numSteps);
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}

package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper: makes the active Session when the activity
 * is created and keeps it in the saved state. The stand-in's login and dialogs need nothing from the
 * other lifecycle calls.
 */
public class UiLifecycleHelper {

	private final Activity activity;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		Session.callbackHelper = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.activa = Session.restore(activity, savedInstanceState);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
		Session.activa.save(outState);
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}
}

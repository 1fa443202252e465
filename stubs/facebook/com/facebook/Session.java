package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x Session: the player's Facebook session, with only the calls the
 * game makes. Nothing here contacts Facebook. Logging in is the stand-in's own sign-in: the player is
 * a fixed local test user, saved to a cache in the app's preferences, as a login token would be.
 */
public class Session {

	private static final String CACHE = "facebook_session";
	private static final String STATE = "com.facebook.Session.state";

	static Session activa;
	/** The UiLifecycleHelper's callback: it hears every change of the active session. */
	static StatusCallback callbackHelper;

	private final Context context;
	private SessionState state = SessionState.CREATED;
	private StatusCallback callback;
	GraphUser user;

	Session(Context context) {
		this.context = context;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		/** The stand-in's user grants every permission, so the list is not kept. */
		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static Session getActiveSession() {
		return activa;
	}

	/** Without the login UI only a cached session opens; otherwise null and nothing changes. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions, StatusCallback callback) {
		Session session = new Session(activity);
		if (!allowLoginUI && !session.cache().contains("id")) {
			return null;
		}
		activa = session;
		session.open(callback);
		return session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return openActiveSession(activity, allowLoginUI, null, callback);
	}

	public void openForRead(OpenRequest request) {
		open(request.callback);
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public void closeAndClearTokenInformation() {
		cache().edit().clear().commit();
		user = null;
		setState(SessionState.CLOSED);
	}

	/** The active session of a new activity: the one saved in its bundle, or a new one. */
	static Session restore(Context context, Bundle saved) {
		Session session = new Session(context);
		if (saved != null && saved.containsKey(STATE)) {
			session.state = SessionState.valueOf(saved.getString(STATE));
			if (session.isOpened()) {
				session.user = session.cachedUser();
			}
		}
		return session;
	}

	void save(Bundle outState) {
		outState.putString(STATE, state.name());
	}

	private void open(StatusCallback callback) {
		this.callback = callback;
		if (!cache().contains("id")) {
			signIn();
		}
		user = cachedUser();
		setState(SessionState.OPENED);
	}

	/** The stand-in's sign-in: no login screen, the player is the local test user. */
	private void signIn() {
		cache().edit().putString("id", "100001").putString("name", "Jugador Prueba").commit();
	}

	private GraphUser cachedUser() {
		return new GraphUser(cache().getString("id", null), cache().getString("name", null));
	}

	private SharedPreferences cache() {
		return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
	}

	private void setState(SessionState state) {
		this.state = state;
		if (callback != null) {
			callback.call(this, state, null);
		}
		callbackHelper.call(this, state, null);
	}
}

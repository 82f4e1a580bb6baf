/*
 * Replacement for the Instagram client library (net.londatiga.android.instagram), which no
 * registry serves: the signed-in user, kept in the app's SharedPreferences.
 */
package net.londatiga.android.instagram;

import android.content.Context;
import android.content.SharedPreferences;

public class InstagramSession {
	private static final String PREFERENCES = "Instagram_Preferences";
	private static final String ACCESS_TOKEN = "access_token";

	private final SharedPreferences preferences;

	public InstagramSession(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Signs the user in: stores its access token.
	 */
	public void store(InstagramUser user) {
		preferences.edit().putString(ACCESS_TOKEN, user.accessToken).commit();
	}

	/**
	 * The signed-in user, or null when nobody is signed in.
	 */
	public InstagramUser getUser() {
		if (!isActive()) {
			return null;
		}
		InstagramUser user = new InstagramUser();
		user.accessToken = preferences.getString(ACCESS_TOKEN, null);
		return user;
	}

	public boolean isActive() {
		return preferences.getString(ACCESS_TOKEN, null) != null;
	}
}

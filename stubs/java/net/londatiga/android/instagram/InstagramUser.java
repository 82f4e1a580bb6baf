/*
 * Replacement for the Instagram client library (net.londatiga.android.instagram), which no
 * registry serves: the signed-in user.
 */
package net.londatiga.android.instagram;

public class InstagramUser {
	public String accessToken;
}

/*
 * Replacement for the Instagram client library (net.londatiga.android.instagram), which no
 * registry serves: the API's endpoints.
 */
package net.londatiga.android.instagram.util;

public class Cons {

	public static String GetMediaFromShortcode(String shortcode) {
		return "/media/shortcode/" + shortcode;
	}
}

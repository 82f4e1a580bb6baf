/*
 * Replacement for the Instagram client library (net.londatiga.android.instagram), which no
 * registry serves: one media object of the API with its owner.
 */
package net.londatiga.android.instagram;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final String userName;
	private final String userPortrait;
	private final String thumbnailImage;
	private final String standardImage;
	private final String userPhotoLink;

	public UserInfo(JSONObject media) throws JSONException {
		JSONObject user = media.getJSONObject("user");
		JSONObject images = media.getJSONObject("images");
		userName = user.getString("username");
		userPortrait = user.optString("profile_picture");
		thumbnailImage = images.getJSONObject("thumbnail").getString("url");
		standardImage = images.getJSONObject("standard_resolution").getString("url");
		userPhotoLink = media.optString("link");
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPortrait() {
		return userPortrait;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public String getStandardImage() {
		return standardImage;
	}

	public String getUserPhotoLink() {
		return userPhotoLink;
	}
}

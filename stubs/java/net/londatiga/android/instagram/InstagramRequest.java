/*
 * Replacement for the Instagram client library (net.londatiga.android.instagram), which no
 * registry serves: a GET on the API with the user's token. The API base is the system property
 * instagram.api.base, Instagram's own when it is not set.
 */
package net.londatiga.android.instagram;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class InstagramRequest {
	public static final String API_BASE = "https://api.instagram.com/v1";

	private final String accessToken;

	public InstagramRequest(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * The body of the answer to a GET of endpoint; throws when the answer is not 200.
	 */
	public String get(String endpoint, Map<String, String> params) throws IOException {
		StringBuilder url = new StringBuilder(System.getProperty("instagram.api.base", API_BASE))
				.append(endpoint).append("?access_token=").append(URLEncoder.encode(accessToken, "UTF-8"));
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				url.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("GET " + endpoint + ": " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}
}

/*
 * Stand-in for Instagram's API server, which is not rebuilt: on 127.0.0.1 it answers
 * GET /media/shortcode/<code> with the record stubs/instagram-api/media/<code>.json and
 * GET /images/<file> with stubs/instagram-api/images/<file>; anything else gets 404. "{base}"
 * in a record becomes this server's address, so the image URLs it names are served here too.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class InstagramApiStandIn {
	private static final File DATA = new File("stubs/instagram-api");

	private final HttpServer server;

	/**
	 * Starts on a free port of 127.0.0.1.
	 */
	public InstagramApiStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * The API base to set as the system property instagram.api.base.
	 */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = null;
		if (path.startsWith("/media/shortcode/")) {
			file = new File(DATA, "media/" + path.substring("/media/shortcode/".length()) + ".json");
		} else if (path.startsWith("/images/")) {
			file = new File(DATA, "images/" + path.substring("/images/".length()));
		}
		byte[] body = file != null && file.isFile() && !path.contains("..") ? Files.readAllBytes(file.toPath()) : null;
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			if (file.getName().endsWith(".json")) {
				body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
			} else {
				exchange.getResponseHeaders().set("Content-Type", "image/png");
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}

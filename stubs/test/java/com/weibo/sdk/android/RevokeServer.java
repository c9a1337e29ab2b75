package com.weibo.sdk.android;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Weibo's token-revoke server, on this machine at the address the app's
 * wbLogoutUrl names: a POST with a non-empty access_token answers revokedAnswer, any other
 * request an error.
 */
public class RevokeServer {
	/** What a revoke answers; a test may set a body that is not JSON. */
	public volatile String revokedAnswer = "{\"result\":true}";
	private final HttpServer server;

	public RevokeServer(String url) throws IOException {
		URI uri = URI.create(url);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), exchange -> {
			String token = null;
			try (InputStream in = exchange.getRequestBody()) {
				for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] nameValue = pair.split("=", 2);
					if (nameValue.length == 2 && nameValue[0].equals("access_token")) {
						token = URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
					}
				}
			}
			boolean revoked = exchange.getRequestMethod().equals("POST") && token != null && !token.isEmpty();
			byte[] body = (revoked ? revokedAnswer : "{\"error\":\"invalid_access_token\"}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(revoked ? 200 : 400, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}

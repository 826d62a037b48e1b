/*
 * Stand-in for the maker's outside HTTP services that the game's small libraries reach at
 * AppConfig.services: the ad service (AdService: /ad/info and its image), the promo service
 * (tracking.ItemManager: /promo/items and the icons; KPS game icons at /ficons/), and the report
 * services (StatsReporter and ServiceApi: /stats/click; ItemManager: /tracking/click;
 * AnalyticsClient: /analytics/usage). Not the real services: it serves a fixed ad and promo list
 * with generated images, and records the reports it receives.
 */
package com.solbelor.service.server;

import com.solbelor.util.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The base address that start() records is built into the image and page links of the ad and promo
 * replies, and stop() clears AppConfig.services and the solbelor.services property so that a later
 * start() binds a new port. One Handler routes every path. On the report paths it parses the body
 * as a JSON object, appends it under its path in the shared reports map while holding that map's
 * lock, and answers {"status":0}. A body that is not a JSON object gets 400, and an unknown path
 * gets 404. reports() returns a copy, so later requests never change a list a caller already
 * holds.
 */
public final class ServiceServer {
	/** The ad that /ad/info serves: its version and the package name of the advertised game. */
	public static volatile int adVersion = 1;
	public static volatile String adPackage = "com.example.advertised";

	private static HttpServer server;
	private static String base;
	private static final Map<String, List<JSONObject>> reports = new HashMap<String, List<JSONObject>>();

	/** Starts the server once on 127.0.0.1 (a free port), points AppConfig.services at it and returns its address. */
	public static synchronized String start() {
		if (server != null) {
			return base;
		}
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", new Handler());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		AppConfig.services = base;
		System.setProperty("solbelor.services", base);
		return base;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			AppConfig.services = null;
			System.clearProperty("solbelor.services");
		}
	}

	/** The JSON bodies received at the path (for example "/analytics/usage"), oldest first. */
	public static List<JSONObject> reports(String path) {
		synchronized (reports) {
			List<JSONObject> list = reports.get(path);
			return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
		}
	}

	public static void clearReports() {
		synchronized (reports) {
			reports.clear();
		}
	}

	private static final class Handler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			try {
				if (path.equals("/ad/info")) {
					read(exchange);
					reply(exchange, "application/json", new JSONObject().put("version", adVersion)
							.put("imageLinks", new JSONArray().put(base + "/ad/image.jpg"))
							.put("marketLink", adPackage).toString().getBytes("UTF-8"));
				} else if (path.equals("/promo/items")) {
					read(exchange);
					JSONArray items = new JSONArray();
					for (int i = 1; i <= 2; i++) {
						items.put(new JSONObject().put("id", String.valueOf(i)).put("name", "Promoted game " + i)
								.put("description", "A game of the studio").put("packageName", "com.example.promo" + i)
								.put("url", base + "/promo/page/" + i).put("imageUrl", base + "/promo/icon/" + i + ".png"));
					}
					reply(exchange, "application/json", new JSONObject().put("items", items).toString().getBytes("UTF-8"));
				} else if (path.equals("/stats/click") || path.equals("/tracking/click")
						|| path.equals("/analytics/usage")) {
					JSONObject report = new JSONObject(read(exchange));
					synchronized (reports) {
						if (!reports.containsKey(path)) {
							reports.put(path, Collections.synchronizedList(new ArrayList<JSONObject>()));
						}
						reports.get(path).add(report);
					}
					reply(exchange, "application/json", "{\"status\":0}".getBytes("UTF-8"));
				} else if (path.equals("/ad/image.jpg")) {
					reply(exchange, "image/jpeg", image("jpg", 480, 320, new Color(0x8B3A0F)));
				} else if (path.startsWith("/promo/icon/") || path.startsWith("/ficons/")) {
					reply(exchange, "image/png", image("png", 72, 72, new Color(0xE07B00)));
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
			} catch (JSONException e) {
				exchange.sendResponseHeaders(400, -1);
			} finally {
				exchange.close();
			}
		}
	}

	private static String read(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A plain image of one color. */
	private static byte[] image(String format, int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}
}

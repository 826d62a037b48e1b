/*
 * Runs RpcService against a JDK HttpServer on a free loopback port. /api/echo answers with the
 * posted body wrapped as {"got": body}, and /api/broken answers 500 with no body. Before each test
 * the service is initialised and pointed at this server, so postRelative resolves names under
 * /api/. The server is stopped after each test.
 */
package com.solbelor.rpc;

import com.solbelor.rpc.error.RpcException;
import com.solbelor.rpc.service.RpcService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RpcServiceTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; it is read back from getAddress below to build
		// the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The body goes in unquoted as raw JSON, so the reply parses only when the posted body
			// is valid JSON itself.
			byte[] reply = ("{\"got\":" + body + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.createContext("/api/broken", exchange -> {
			// A length of -1 tells HttpServer there is no response body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
		RpcService.init("device-1");
		RpcService.getInstance().setBaseUrl(base);
	}

	@After
	public void stopServer() {
		// A delay of 0 closes the server at once instead of waiting for open exchanges to finish.
		server.stop(0);
	}

	@Test
	public void postsToTheServerAndReturnsItsJson() throws Exception {
		String reply = RpcService.getInstance().postRelative("echo", "{\"action\":\"login\"}");
		assertEquals("login", new JSONObject(reply).getJSONObject("got").getString("action"));
	}

	@Test
	public void reportsAnHttpErrorAsRpcException() {
		try {
			RpcService.getInstance().postRelative("broken", "{}");
			fail("an HTTP 500 must not pass");
		} catch (RpcException e) {
			// getClass is compared exactly, so a subclass of IOException as the cause would fail
			// the test.
			assertEquals(java.io.IOException.class, e.getCause().getClass());
		}
	}
}

/*
 * Stand-in for the IAP billing service that com.cynetix.iap.net.BillingClient reaches over a raw
 * socket (plain TCP, the client's frames: a 12-byte header of 2 command letters and the ASCII
 * length of the rest, the body, 0x17 at the end). Not the real billing: it charges nothing. It
 * registers every client, answers every purchase unpaid unless a test's own call to setPaid(true)
 * said otherwise, and records each command it receives.
 */
package com.cynetix.iap.server;

import com.cynetix.iap.net.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingServer {
	/** The commands received, oldest first: "IP", or the command and its product id ("LP gems25"). */
	public static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

	private static ServerSocket server;
	private static final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
	private static volatile boolean paid = false;
	private static int receipts = 0;

	/** For tests only: whether the purchases that follow are paid. Unpaid until a test says so. */
	public static void setPaid(boolean paid) {
		BillingServer.paid = paid;
	}

	/**
	 * Starts the server once on 127.0.0.1 (a free port), points the client's setting
	 * (ServerAddress.server, cynetix.iap.server) at it and returns its address, host:port.
	 */
	public static synchronized String start() {
		if (server == null) {
			try {
				server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			Thread accept = new Thread(new Runnable() {
				@Override
				public void run() {
					accept(server);
				}
			}, "billing-stand-in");
			accept.setDaemon(true);
			accept.start();
		}
		String address = "127.0.0.1:" + server.getLocalPort();
		ServerAddress.server = address;
		System.setProperty("cynetix.iap.server", address);
		return address;
	}

	/** Stops the server and closes its connections; the purchases that follow a new start are unpaid. */
	public static synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			server = null;
			synchronized (clients) {
				for (Socket s : clients) {
					try {
						s.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				clients.clear();
			}
			ServerAddress.server = null;
			System.clearProperty("cynetix.iap.server");
			paid = false;
		}
	}

	private static void accept(ServerSocket socket) {
		while (!socket.isClosed()) {
			try {
				final Socket client = socket.accept();
				clients.add(client);
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(client);
					}
				}, "billing-stand-in-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Answers each frame of the connection until the client closes it. */
	private static void serve(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			while (true) {
				byte[] header = new byte[12];
				in.readFully(header);
				String command = new String(header, 0, 2, "US-ASCII");
				int length = Integer.parseInt(new String(header, 2, 10, "US-ASCII").trim());
				byte[] body = new byte[length];
				in.readFully(body);
				out.write(answer(command, body));
				out.flush();
			}
		} catch (Exception e) {
			// the client closed the connection, or stop() did
		} finally {
			clients.remove(client);
			try {
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The reply frame to one request frame; body[i] is byte 12 + i of the request. */
	static byte[] answer(String command, byte[] body) throws IOException {
		if (command.equals("IP")) {
			commands.add(command);
			// registered: the period, the expiry date (14) and no extra data
			return reply(command, 0, "", concat(new byte[] { 1 }, field("20991231235959", 14), new byte[] { 0 }));
		}
		String product = text(body, 0, 10);
		commands.add(command + " " + product);
		if (command.equals("LP") || command.equals("EP")) {
			return paid ? reply(command, 0, "R" + nextReceipt(), new byte[0])
					: reply(command, 1, "unpaid", new byte[0]);
		}
		if (command.equals("PP")) {
			// the product name (30), the start date and the end date (10 each)
			return paid ? reply(command, 0, "", concat(field(product, 30), field("2000-01-01", 10), field("2099-12-31", 10)))
					: reply(command, 1, "unpaid", new byte[0]);
		}
		if (command.equals("BP") || command.equals("FP")) {
			return reply(command, 0, "", new byte[0]);
		}
		return reply(command, 1, "unknown command", new byte[0]);
	}

	/**
	 * A reply frame: the command, the ASCII length of the rest (10 bytes, NUL-padded), then the
	 * status, the length of the data, the data, the fields of the reply and 0x17.
	 */
	private static byte[] reply(String command, int status, String data, byte[] fields) throws IOException {
		byte[] dataBytes = data.getBytes("MS949");
		byte[] rest = concat(new byte[] { (byte) status, (byte) dataBytes.length }, dataBytes, fields, new byte[] { 0x17 });
		byte[] header = new byte[12];
		System.arraycopy(command.getBytes("US-ASCII"), 0, header, 0, 2);
		byte[] length = String.valueOf(rest.length).getBytes("US-ASCII");
		System.arraycopy(length, 0, header, 2, length.length);
		return concat(header, rest);
	}

	private static synchronized int nextReceipt() {
		return ++receipts;
	}

	private static String text(byte[] data, int offset, int length) throws IOException {
		int end = offset;
		while (end < Math.min(data.length, offset + length) && data[end] != 0) {
			end++;
		}
		return new String(data, offset, end - offset, "MS949").trim();
	}

	private static byte[] field(String value, int length) throws IOException {
		byte[] field = new byte[length];
		java.util.Arrays.fill(field, (byte) ' ');
		byte[] bytes = value.getBytes("MS949");
		System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, length));
		return field;
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}
}

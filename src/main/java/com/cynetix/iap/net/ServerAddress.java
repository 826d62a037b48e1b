/*
 * Holds the host and port that IapConnection connects to, with a system-property override that
 * replaces whatever the caller passes.
 */
package com.cynetix.iap.net;

/**
 * Connection의 서버 주소와 포트번호를 가지고 있는 Class
 * 클라이언트 등록요청/수정 요청 시 서버 주소와 포트번호를 설정
 */
public final class ServerAddress {
	/** 서버 주소 */
	private String host = null;

	/** 서버 포트번호 */
	private int port = -1;

	private final int fallbackPort;

	/**
	 * The setting cynetix.iap.server (system property), host:port: set, it takes the place of
	 * every address that the client names.
	 */
	public static String server = System.getProperty("cynetix.iap.server");

	/**
	 * @param host 연결할 서버의 호스트
	 * @param port 연결할 서버의 포트
	 */
	public ServerAddress(String host, int port) {
		fallbackPort = -1;

		this.host = host;
		this.port = port;
		// The value is split at its last ':', so host:9000 yields host "host" and port 9000. It
		// must contain a ':' followed by a decimal port, or the constructor throws. server is a
		// public, non-final static, so assigning it later changes every address built afterwards.
		if (server != null) {
			this.host = server.substring(0, server.lastIndexOf(':'));
			this.port = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
		}
	}

	/** 연결할 서버의 주소를 반환 */
	public final String getHost() {
		return host;
	}

	/** 연결할 서버의 포트를 반환 */
	public final int getPort() {
		return port;
	}

	/** 연결주소를 표시 */
	@Override
	public final String toString() {
		return new StringBuilder("Host: ")
		       .append(host)
		       .append(", Port: ")
		       .append(port)
		       .toString();
	}
}

/*
 * Config with a settable base URL, which stays null until set, that sends text/json in UTF-8.
 */
package com.solbelor.rpc.config;

public final class JsonRpcConfig extends RpcConfig {
	protected String baseUrl = null;

	@Override
	public final void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@Override
	public final String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public final String getContentType() {
		return "text/json";
	}

	@Override
	public final String getCharset() {
		return "UTF-8";
	}

	@Override
	public final int getTimeout() {
		// Milliseconds; HttpRpcChannel uses this for both connect and socket read timeouts, so
		// each is 50 seconds.
		return 50000;
	}
}

package com.solbelor.rpc.config;

/**
 * Base defaults; the base URL accessors throw unless a subclass such as JsonRpcConfig overrides them.
 */
public class RpcConfig {
	public String getBaseUrl() {
		throw new UnsupportedOperationException();
	}

	public void setBaseUrl(String baseUrl) {
		throw new UnsupportedOperationException();
	}

	public String getContentType() {
		return "application/solbelor";
	}

	public String getCharset() {
		return "UTF-8";
	}

	/**
	 * Passed to HttpConnectionParams, where zero means no timeout.
	 */
	public int getTimeout() {
		return 0;
	}
}

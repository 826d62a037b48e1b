package com.solbelor.rpc.config;

public final class JsonRpcConfig extends RpcConfig {
	protected String body = null;

	@Override
	public final void setBody(String body) {
		this.body = body;
	}

	@Override
	public final String getBody() {
		return body;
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
		// Milliseconds; HttpRpcChannel uses it for both the connect and the socket read timeout.
		return 50000;
	}
}

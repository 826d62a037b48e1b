/*
 * Text request transport, where postRelative resolves paths against the base URL given to
 * setBaseUrl.
 */
package com.solbelor.rpc;

public interface JsonRpcChannel {
	public void setBaseUrl(String baseUrl);

	public String post(String url, String data);

	public String postRelative(String method, String data);

	public String get(String uri);
}

/*
 * Process-wide entry point for RPC calls. init creates the single instance with a JsonRpcConfig
 * and an HttpRpcChannel over it, and getInstance returns that instance. post, postRelative and get
 * forward to the channel and wrap the URI and IO failures it throws undeclared in RpcException.
 * setBaseUrl must run first for postRelative to reach a real address.
 */
package com.solbelor.rpc.service;

import com.solbelor.rpc.JsonRpcChannel;
import com.solbelor.rpc.config.JsonRpcConfig;
import com.solbelor.rpc.error.RpcException;
import com.solbelor.rpc.http.HttpRpcChannel;

import java.io.IOException;
import java.net.URISyntaxException;

public final class RpcService {
	protected JsonRpcConfig config;
	protected JsonRpcChannel channel;

	protected String imeiId;

	public static RpcService getInstance() {
		// Calling this before init fails with IllegalArgumentException instead of returning null.
		if (instance == null)
			throw new IllegalArgumentException("PLEASE INIT FIRST");

		return instance;
	}

	private static RpcService instance;

	public static synchronized void init(String imeiId) {
		if (imeiId == null) {
			throw new IllegalArgumentException("ERROR IMEIID");
		}

		// Only the first call builds the instance and later ids are ignored, but a null id still
		// throws.
		if (instance == null) {
			JsonRpcConfig config = new JsonRpcConfig();
			instance = new RpcService(config, imeiId);
		}
	}

	private RpcService(JsonRpcConfig config, String imeiId) {
		this.config = config;
		this.imeiId = imeiId;

		channel = new HttpRpcChannel(config);
	}

	/**
	 * Both sides are updated because the channel reads the config's base URL only when it builds its
	 * client.
	 */
	public final void setBaseUrl(String baseUrl) {
		config.setBaseUrl(baseUrl);
		channel.setBaseUrl(baseUrl);
	}

	public final String postRelative(String relativeUrl, String data)
			throws RpcException {
		try {
			return channel.postRelative(relativeUrl, data);
		} catch (Exception e) {
			// the channel throws these checked exceptions undeclared
			if (e instanceof URISyntaxException || e instanceof IOException) {
				throw new RpcException(e);
			}
			// Any other exception propagates unchanged, without being wrapped.
			throw e;
		}
	}

	public final String post(String url, String data) throws RpcException {
		try {
			return channel.post(url, data);
		} catch (Exception e) {
			if (e instanceof URISyntaxException || e instanceof IOException) {
				throw new RpcException(e);
			}
			throw e;
		}
	}

	public final String get(String uri) throws RpcException {
		try {
			return channel.get(uri);
		} catch (Exception e) {
			if (e instanceof URISyntaxException || e instanceof IOException) {
				throw new RpcException(e);
			}
			throw e;
		}
	}
}

/*
 * Sends HTTP requests through one Apache HttpClient, built from an RpcConfig at construction. post
 * and get turn a full URI string into a request, set headers from the config, accept only status
 * 200 and return the body as a string; postRelative adds the cached base URL in front of the path.
 * Checked failures such as URISyntaxException and IOException escape unwrapped and undeclared, so
 * callers must catch them as Exception.
 */
package com.solbelor.rpc.http;

import com.solbelor.rpc.JsonRpcChannel;
import com.solbelor.rpc.config.RpcConfig;
import com.solbelor.util.GzipUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpRpcChannel implements JsonRpcChannel {

	protected RpcConfig				config;
	protected DefaultHttpClient		httpClient;
	/**
	 * Copy of the base URL that initClient takes from the config; with a new JsonRpcConfig it
	 * stays null until setBaseUrl runs.
	 */
	protected String				baseUrl;

	/**
	 * The config must override getBaseUrl, as JsonRpcConfig does, because initClient calls it
	 * during construction.
	 */
	public HttpRpcChannel(RpcConfig config) {
		this.config = config;
		initClient();
	}

	private void initClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Both timeouts come from the config in milliseconds, and 0 means wait without limit.
		HttpConnectionParams.setConnectionTimeout(params, config.getTimeout());
		HttpConnectionParams.setSoTimeout(params, config.getTimeout());
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, config.getCharset());
		HttpClientParams.setCookiePolicy(params,
				CookiePolicy.BROWSER_COMPATIBILITY);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ClientConnectionManager cm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		this.baseUrl = config.getBaseUrl();

		httpClient = new DefaultHttpClient(cm, params);

		// Each connection is closed after its response, so every request opens a new one.
		httpClient.setReuseStrategy(new NoConnectionReuseStrategy());
	}

	@Override
	public final void setBaseUrl(String baseUrl) {
		// The config's base URL is kept in step, so initClient run again later reads the same URL.
		config.setBaseUrl(baseUrl);
		this.baseUrl = baseUrl;

	}

	// Makes an http post request and returns the response body.
	// Checked exceptions are passed on undeclared.
	@Override
	public final String post(String uriStr, String data) {
		try {
			URI uri = new URI(uriStr);

			HttpPost request = new HttpPost(uri);

			String contentType = config.getContentType();
			String contentCharset = config.getCharset();

			// The gzip branch compresses the body in the config charset; JsonRpcConfig reports
			// text/json, so with that config the plain branch runs.
			if (contentType.equals("text/json-gzip")) {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(baos);

				gos.write(data.getBytes(contentCharset));
				// Closing the stream writes the gzip trailer, so it must come before toByteArray.
				gos.close();
				byte[] compressed = baos.toByteArray();

				request.setEntity(new ByteArrayEntity(compressed));
			} else {
				byte[] non_compressed = data.getBytes();
				request.setEntity(new ByteArrayEntity(non_compressed));
			}

			request.setHeader(HTTP.CONTENT_TYPE, contentType);
			request.setHeader("Content-Encoding", contentCharset);

			byte[] rawResponse = null;
			String result = null;

			if (httpClient == null) {
				initClient();
			}

			HttpResponse response;

			response = httpClient.execute(request);

			// Any status other than 200, including 204, aborts the request to release the
			// connection and becomes an IOException carrying the status line and code.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				request.abort();

				throw new java.io.IOException("Network Error:" + response.getStatusLine()
						+ "," + "Error Code:"
						+ response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();

			if (contentType.equals("text/json-gzip")) {
				rawResponse = EntityUtils.toByteArray(entity);
				result = GzipUtil.decompress(rawResponse, contentCharset);
			} else {

				result = EntityUtils.toString(entity, contentCharset);
			}

			return result;
		} catch (Throwable thrown) {
			// The RuntimeException type argument lets this compile as an unchecked throw, while
			// the original throwable is what actually propagates.
			throw HttpRpcChannel.<RuntimeException> rethrowUnchecked(thrown);
		}
	}

	// Posts to the given path relative to the base url.
	@Override
	public final String postRelative(String path, String data) {
		// Plain concatenation, so no slash is added: base "B/" with path "x" gives "B/x". Before
		// any base URL is set, the prefix is the text "null".
		String url = baseUrl + path;
		return post(url, data);
	}

	// Makes an http get request and returns the response body.
	// Checked exceptions are passed on undeclared.
	@Override
	public final String get(String uriStr) {
		try {
			URI uri = new URI(uriStr);

			HttpGet request = new HttpGet(uri);

			request.setHeader(HTTP.CONTENT_TYPE, config.getContentType());
			request.setHeader("Content-Encoding", config.getCharset());

			String result = null;
			if (httpClient == null) {
				initClient();
			}

			HttpResponse response;

			response = httpClient.execute(request);

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				request.abort();

				throw new java.io.IOException("Network Error:" + response.getStatusLine()
						+ "," + "Error Code:"
						+ response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();
			// Unlike post, this decodes with the entity's declared charset or the library default,
			// not with the config charset.
			result = EntityUtils.toString(entity);

			return result;
		} catch (Throwable thrown) {
			throw HttpRpcChannel.<RuntimeException> rethrowUnchecked(thrown);
		}
	}

	// Throws any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable thrown) throws T {
		// Erasure makes this cast a no-op at runtime, so checked throwables pass through as they
		// are; the return type only lets callers write throw.
		throw (T) thrown;
	}
}

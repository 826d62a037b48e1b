/*
 * An X509TrustManager whose client and server checks return without throwing for any chain, and
 * whose getAcceptedIssuers returns null.
 */
package com.cynetix.iap.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** 인증무시 */
public final class TrustAllCertificates implements X509TrustManager {
	@Override
	public final void checkClientTrusted(X509Certificate[] x509, String authType) {
	}
	@Override
	public final void checkServerTrusted(X509Certificate[] x509, String authType) {
	}
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}

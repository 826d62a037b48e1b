/*
 * Global library settings held as mutable statics, plus a rewrite of service addresses.
 */
package com.solbelor.util;

/** Settings of the maker's libraries. */
public final class AppConfig {
	/** Download links open the market first; false opens the studio's .apk link instead. */
	public static boolean useMarket = true;

	/**
	 * The one address of every outside service that the code reaches over HTTP (scheme, host and
	 * port, for example http://127.0.0.1:8123): the system property solbelor.services. Unset, the
	 * addresses that the code names are used as they are.
	 */
	public static String services = System.getProperty("solbelor.services");

	/** The given address with its scheme, host and port replaced by the services setting, when it is set. */
	public static String url(String address) {
		if (services == null) {
			return address;
		}
		int path = address.indexOf('/', address.indexOf("//") + 2);
		return services + (path < 0 ? "/" : address.substring(path));
	}
}

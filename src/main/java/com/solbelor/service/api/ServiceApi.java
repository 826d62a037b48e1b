/*
 * Singleton whose sendClick forwards a promo click to StatsReporter and wraps whatever that throws
 * in a ServiceException, so callers handle one checked exception type.
 */
package com.solbelor.service.api;

import com.solbelor.service.error.ServiceException;
import com.solbelor.stats.client.StatsReporter;

/** The promo service's side of the banner list. */
public final class ServiceApi {
	public static ServiceApi instance = new ServiceApi();

	/** Reports a click on a promoted game: the same click report as StatsReporter's, from another source. */
	public void sendClick(String appPackage, String deviceId, String itemId, int source, String displayLanguage,
			String country) throws ServiceException {
		try {
			// The device id becomes the report's user field and itemId becomes its target.
			StatsReporter.tracker.reportInstallClick(appPackage, deviceId, itemId, source, displayLanguage, country);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}

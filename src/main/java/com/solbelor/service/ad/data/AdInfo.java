/*
 * Plain holder that AdService fills; imageLinks is a raw List of Strings.
 */
package com.solbelor.service.ad.data;

import java.util.List;

/** The current ad: its version, its images and the package name of the advertised game. */
public final class AdInfo {
	public int version;
	public int imageCount;
	/** The image URLs (String). */
	public List imageLinks;
	public String marketLink;
}

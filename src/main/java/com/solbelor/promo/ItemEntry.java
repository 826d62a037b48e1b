/*
 * Pairs a service Item with its icon Bitmap; both fields are public and mutable.
 */
package com.solbelor.promo;

import android.graphics.Bitmap;

import com.solbelor.service.api.model.Item;

/** A promoted game of the banner list: its record from the service and its downloaded icon. */
public final class ItemEntry {
	public Item info;
	public Bitmap icon;
}

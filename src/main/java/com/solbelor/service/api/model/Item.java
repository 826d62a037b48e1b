/*
 * Mutable holder that ItemManager.getItems fills from the service's JSON, one field per key.
 */
package com.solbelor.service.api.model;

/** A promoted game, as the promo service lists it. */
public final class Item {
	public String id;
	public String name;
	public String description;
	public String packageName;
	public String url;
	public String imageUrl;
}

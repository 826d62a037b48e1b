/*
 * Client of the promo service with two calls. getItems posts the app, device, language and
 * country, then maps the returned items array to Item objects. recordClick posts a click from a
 * new thread, so the caller never waits. init must run before getItems, which reads the stored
 * context; recordClick uses the context it is given instead.
 */
package com.solbelor.tracking;

import android.content.Context;

import com.solbelor.service.api.model.Item;
import com.solbelor.util.ContextUtil;
import com.solbelor.util.ServiceClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The promo service: the list of promoted games, and the clicks on the advertised game. */
public final class ItemManager {
	/**
	 * Until init runs this is null, and getItems then throws NullPointerException inside its try
	 * and so returns null.
	 */
	private static Context context;

	/** Keeps the application context for the requests that follow. */
	public static void init(Context context) {
		ItemManager.context = context.getApplicationContext();
	}

	/** Reports, on a thread of its own, a click that opens the advertised game's page. */
	public static void recordClick(Context context, String packageName) {
		new ClickReport(context.getPackageName(), ContextUtil.getDeviceId(context), packageName).start();
	}

	/** The promoted games (blocking); null when the service can't be reached. */
	public static List<Item> getItems() {
		try {
			JSONArray list = ServiceClient.post("/promo/items", new JSONObject()
					.put("app", context.getPackageName()).put("device", ContextUtil.getDeviceId(context))
					.put("language", Locale.getDefault().getDisplayLanguage())
					.put("country", Locale.getDefault().getCountry())).getJSONArray("items");
			List<Item> items = new ArrayList<Item>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Item item = new Item();
				item.id = o.getString("id");
				item.name = o.getString("name");
				item.description = o.getString("description");
				item.packageName = o.getString("packageName");
				item.url = o.getString("url");
				item.imageUrl = o.getString("imageUrl");
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * One-shot thread; run catches every exception, so a failed report is only printed.
	 */
	private static final class ClickReport extends Thread {
		private final String app;
		private final String device;
		private final String target;

		ClickReport(String app, String device, String target) {
			this.app = app;
			this.device = device;
			this.target = target;
		}

		@Override
		public void run() {
			try {
				ServiceClient.post("/tracking/click",
						new JSONObject().put("app", app).put("device", device).put("target", target));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Fetches the current ad description: it posts the orientation flag to the service and copies the
 * reply's fields into a new AdInfo.
 */
package com.solbelor.service.ad;

import com.solbelor.service.ad.data.AdInfo;
import com.solbelor.util.ServiceClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** The ad service: which ad to show. */
public final class AdService {
	public static AdService instance = new AdService();

	public AdInfo fetchAdInfo(boolean portrait) throws IOException, JSONException {
		JSONObject reply = ServiceClient.post("/ad/info", new JSONObject().put("portrait", portrait));
		AdInfo info = new AdInfo();
		info.version = reply.getInt("version");
		info.marketLink = reply.getString("marketLink");
		JSONArray links = reply.getJSONArray("imageLinks");
		info.imageLinks = new ArrayList();
		for (int i = 0; i < links.length(); i++) {
			info.imageLinks.add(links.getString(i));
		}
		// imageCount is derived from the list, so it always equals imageLinks.size(); a reply
		// missing any of the keys read above throws JSONException.
		info.imageCount = info.imageLinks.size();
		return info;
	}
}

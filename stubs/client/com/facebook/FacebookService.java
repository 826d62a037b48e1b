/*
 * Stand-in for Facebook's side of the Facebook client that com.obderia.async.Connection uses: the
 * sign-in (the Facebook app or its web dialog) and the Graph API. Not the real service: it signs
 * in at once as a user who grants every permission asked, and records each Graph request it is
 * given instead of publishing it.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FacebookService {
	/** The access token of the stand-in's user. */
	public static final String ACCESS_TOKEN = "stand-in-token";

	/** A Graph request as it was received. */
	public static final class Post {
		public final String graphPath;
		public final String httpMethod;
		public final Bundle params;

		Post(String graphPath, String httpMethod, Bundle params) {
			this.graphPath = graphPath;
			this.httpMethod = httpMethod;
			this.params = params;
		}
	}

	/** Every Graph request received, oldest first. */
	public static final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());

	/** The permissions granted by the last sign-in. */
	public static volatile String[] grantedPermissions = new String[0];

	/** Signs in as the stand-in's user, who grants the permissions: the session's values. */
	public static Bundle authorize(Activity activity, String appId, String[] permissions) throws IOException {
		grantedPermissions = permissions.clone();
		Bundle values = new Bundle();
		values.putString("access_token", ACCESS_TOKEN);
		values.putString("expires_in", "0");
		return values;
	}

	/**
	 * Records the request and answers with the new object's id. Without the user's token it
	 * answers as Graph does to an unsigned request (an HTTP error, read as FileNotFoundException).
	 */
	public static String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		if (!ACCESS_TOKEN.equals(params.getString("access_token"))) {
			throw new FileNotFoundException("https://graph.facebook.com/" + graphPath);
		}
		posts.add(new Post(graphPath, httpMethod, new Bundle(params)));
		// The id is the number of requests recorded so far, "1" for the first, unlike Graph, which
		// returns the new object's own id.
		return "{\"id\":\"" + posts.size() + "\"}";
	}
}

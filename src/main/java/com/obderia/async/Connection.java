/*
 * Keeps one app's session state in memory. authorize and authorizeCallback both hand their result
 * to complete, which sorts it and, on success, keeps the access token that transfer then adds to
 * every request. The listener from the last authorize call is kept, so a later authorizeCallback
 * reports to it. Before any authorize call, callbacks are ignored.
 */
package com.obderia.async;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookService;

import java.io.IOException;

/**
 * A Facebook session of one app: authorizes the player, then sends Graph requests with the access
 * token it got. The service is reached through com.facebook.FacebookService.
 */
public class Connection {
  /** The request code of the sign-in activity, whose result authorizeCallback takes. */
  public static final int AUTHORIZE_REQUEST = 32665;

  private final String appId;
  /**
   * Null until a successful completion; while it is null, transfer sends requests without a token.
   */
  private String accessToken = null;
  private AuthorizeListener listener = null;

  public Connection(final String appId) {
    this.appId = appId;
  }

  /** Asks the player to sign in and grant the permissions; the listener hears the outcome. */
  public void authorize(final Activity activity, final String[] permissions,
      final AuthorizeListener listener) {
    this.listener = listener;
    final Bundle values;
    try {
      values = FacebookService.authorize(activity, appId, permissions);
    } catch (final IOException e) {
      // A failure to run the sign-in goes to onDialogError and never reaches complete, so the
      // token stays as it was.
      listener.onDialogError(new DialogError(e.getMessage()));
      return;
    }
    complete(values);
  }

  /** Takes the result of the sign-in activity, when it was one. */
  public void authorizeCallback(final int requestCode, final int resultCode, final Intent data) {
    if (requestCode != AUTHORIZE_REQUEST || listener == null) {
      return;
    }
    // A result code other than OK, or no intent, becomes a null bundle, which complete reports as
    // a cancel.
    complete(resultCode == Activity.RESULT_OK && data != null ? data.getExtras() : null);
  }

  /** A null result is a cancel; a result with "error" is the service's refusal. */
  private void complete(final Bundle values) {
    if (values == null) {
      listener.onCancel();
    } else if (values.getString("error") != null) {
      listener.onServiceError(new TransferException(values.getString("error")));
    } else if (values.getString("access_token") == null) {
      listener.onServiceError(new TransferException("no access token"));
    } else {
      accessToken = values.getString("access_token");
      listener.onComplete(values);
    }
  }

  /**
   * Sends a Graph request (a path such as "me/feed", its parameters, "GET" or "POST") with the
   * session's token and returns the service's reply.
   */
  public String transfer(final String graphPath, final Bundle params, final String httpMethod)
      throws IOException {
    // Writes into the caller's bundle, so the same params object gains format and access_token;
    // params must not be null.
    params.putString("format", "json");
    if (accessToken != null) {
      params.putString("access_token", accessToken);
    }
    return FacebookService.request(graphPath, params, httpMethod);
  }
}

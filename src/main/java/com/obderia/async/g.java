package com.obderia.async;

import android.os.Bundle;

/**
 * Hears the outcome of Connection.authorize: a(Bundle) the granted session's values, a(TransferException)
 * an error of the service, a(d) a failure of the sign-in itself, a() the player's cancel.
 */
public interface g {
  void a(Bundle values);

  void a(TransferException error);

  void a(d dialogError);

  void a();
}

package com.obderia.async;

/** The sign-in of Connection.authorize could not be shown or did not finish. */
public final class d extends Throwable {
  public d(final String message) {
    super(message);
  }
}

/*
 * A message-only Throwable that Connection hands to the listener instead of throwing.
 */
package com.obderia.async;

/** The sign-in of Connection.authorize could not be shown or did not finish. */
public final class DialogError extends Throwable {
  public DialogError(final String message) {
    super(message);
  }
}

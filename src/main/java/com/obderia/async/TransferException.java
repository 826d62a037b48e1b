/*
 * Extends Throwable, not Exception, so a catch of Exception does not catch it.
 */
package com.obderia.async;

public final class TransferException extends Throwable {
  private int code = 0;

  public TransferException(final String error) {
    super(error);
  }
}

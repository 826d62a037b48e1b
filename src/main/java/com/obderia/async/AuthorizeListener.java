/*
 * Connection calls one of these methods for each result it handles, on the thread that delivered
 * that result.
 */
package com.obderia.async;

import android.os.Bundle;

/**
 * Hears the outcome of Connection.authorize: onComplete the granted session's values,
 * onServiceError an error of the service, onDialogError a failure of the sign-in itself, onCancel
 * the player's cancel.
 */
public interface AuthorizeListener {
  void onComplete(Bundle values);

  void onServiceError(TransferException error);

  void onDialogError(DialogError dialogError);

  void onCancel();
}

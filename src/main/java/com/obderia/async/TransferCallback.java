/*
 * Reports each transfer's outcome through exactly one method, called on the worker thread.
 * File-not-found and malformed-URL errors are caught before general I/O errors.
 */
package com.obderia.async;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Receives the outcome of a transfer run on a worker thread.
 */
public interface TransferCallback {
  void onSuccess();

  void onMalformedUrl(final MalformedURLException e);

  void onIoError(final IOException e);

  void onFileNotFound(final FileNotFoundException e);
}

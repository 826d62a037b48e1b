/*
 * Checked exception that only wraps a cause; it has no message of its own.
 */
package com.solbelor.service.error;

/** A request to an outside service failed. */
public class ServiceException extends Exception {
	public ServiceException(Throwable cause) {
		super(cause);
	}
}

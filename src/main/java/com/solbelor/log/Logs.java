/*
 * Holds one mutable static Logger that callers share and may replace.
 */
package com.solbelor.log;

/** The shared logger of the maker's libraries. */
public final class Logs {
	public static Logger logger = new Logger();
}

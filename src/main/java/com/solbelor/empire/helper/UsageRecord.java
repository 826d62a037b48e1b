/*
 * Holds one usage table row in memory; recordType takes TYPE_START or TYPE_STOP.
 */
package com.solbelor.empire.helper;

public final class UsageRecord {
	final public static int TYPE_START = 1;
	final public static int TYPE_STOP = 2;

	public long id;
	public long dateTime;
	public int recordType;
	public String paramString = "";
}

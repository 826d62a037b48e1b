package com.solbelor.empire.model;

import java.util.List;

public final class MessageBundle
{
	/**
	 * Holds PlayerInfo entries parsed from the "messages" array.
	 */
	public List messages;
    public boolean hasNewNotices = false;    //INN; assume false if absent
    public boolean hasNewWarnings = false;   //INW; assume false if absent
}

/*
 * Receives network thread events; AsyncNetworkCenter calls onQuit, onAbort and onIllegalRequest.
 */
package com.solbelor.empire.model;

public interface NetworkCallback
{
    void onQuit();
    void onRefresh();
    void onSync();
    void onAbort();
	void onMessage(String code, String text);
	void onIllegalRequest();
}

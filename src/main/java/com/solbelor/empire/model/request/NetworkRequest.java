/*
 * One queued call: run posts payload, a JSON object text, to action; both flags start false.
 */
package com.solbelor.empire.model.request;

public final class NetworkRequest
{
    public String action;
    public String payload;
    public boolean stopOnFailure;
    public boolean needsProduct;

    public NetworkRequest()
    {
        this.stopOnFailure = false;
        this.needsProduct = false;
    }
}

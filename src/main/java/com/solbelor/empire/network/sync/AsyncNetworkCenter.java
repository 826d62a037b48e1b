/*
 * Runs one background thread that posts queued NetworkRequests through RpcService in rounds.
 * enqueue puts ordinary requests on pendingQueue. Clean, collect-clean and create-building
 * requests are buffered in NetworkState.pendingBuildOps, then flushed as one batched request when
 * the action changes or ten have built up. Each round moves pendingQueue into activeQueue under
 * the instance lock, flushes leftover build ops when nothing else is waiting, then posts the
 * active requests one at a time outside the lock. The stopped flag ends the thread, and
 * getInstance then starts a new one.
 */
package com.solbelor.empire.network.sync;

import com.solbelor.log.Logs;
import com.solbelor.empire.model.NetworkCallback;
import com.solbelor.empire.model.json.JsonCodec;
import com.solbelor.empire.model.request.NetworkRequest;
import com.solbelor.rpc.service.RpcService;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncNetworkCenter extends Thread
{
    private static AsyncNetworkCenter instance;
    /**
     * Only the run thread touches this, so it is iterated without the lock. A request stays here
     * until its post succeeds.
     */
    protected LinkedList activeQueue;
    /**
     * enqueue fills this and run drains it, both inside synchronized(this).
     */
    protected LinkedList pendingQueue;
    protected NetworkCallback callback;
    /**
     * Counts consecutive failed posts of the current request and is reset to 0 on each success.
     */
    protected int failureCount;
    /**
     * Volatile so that run, enqueue and getInstance see a stop set by another thread. Once true,
     * it is never cleared on this instance.
     */
    protected volatile boolean stopped;
    
    static {
        AsyncNetworkCenter.instance = null;
    }
    
    private AsyncNetworkCenter(final NetworkCallback callback) {
        this.activeQueue = new LinkedList();
        this.pendingQueue = new LinkedList();
        this.failureCount = 0;
        this.stopped = false;
        Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] Init Asynced Network Center");
        this.callback = callback;
    }
    
    /**
     * Only the first call creates and starts the thread; later calls return it and ignore their
     * callback, until the thread has stopped: then a new one is started.
     */
    public static synchronized AsyncNetworkCenter getInstance(final NetworkCallback networkCallback) {
        if (AsyncNetworkCenter.instance == null || AsyncNetworkCenter.instance.stopped) {
            (AsyncNetworkCenter.instance = new AsyncNetworkCenter(networkCallback)).start();
        }
        return AsyncNetworkCenter.instance;
    }
    
    /**
     * Only sets the flag. A round that is already posting runs its loop to the end, and the thread
     * exits at its next top-of-round check. Clearing instance lets the next getInstance start a
     * fresh thread.
     */
    public static void shutdown() {
        Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] Stop Asynced Network Center");
        if (AsyncNetworkCenter.instance != null) {
            AsyncNetworkCenter.instance.stopped = true;
            AsyncNetworkCenter.instance = null;
        }
    }
    
    /**
     * Sleeps, and holds no lock while waiting.
     */
    private static void busyWait(final long n) {
        // After an interrupt it sleeps again for the time left, so it returns only once the end
        // time is reached. A zero or negative n returns at once.
        long currentTimeMillis = System.currentTimeMillis();
        final long end = currentTimeMillis + n;
        for (; currentTimeMillis < end; currentTimeMillis = System.currentTimeMillis()) {
            try {
                Thread.sleep(end - currentTimeMillis);
            }
            catch (InterruptedException ex) {}
        }
    }
    
    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        while (!this.stopped) {
            long currentTimeMillis2;
            // wait at least half a second between rounds
            for (currentTimeMillis2 = currentTimeMillis; currentTimeMillis2 < currentTimeMillis + 500L; currentTimeMillis2 = System.currentTimeMillis()) {
                busyWait(currentTimeMillis + 500L - System.currentTimeMillis());
            }
            final RpcService instance = RpcService.getInstance();
            synchronized (this) {
                // Requests enqueued while this round is posting wait here for the next round.
                this.activeQueue.addAll(this.pendingQueue);
                this.pendingQueue.clear();
                if (this.activeQueue.size() == 0) {
                    try {
                        // nothing else to send: flush the batched building operations (a stopped
                        // thread leaves them to the one that replaces it)
                        if (!this.stopped && NetworkState.pendingBuildOps.size() > 0) {
                            final NetworkRequest networkRequest = new NetworkRequest();
                            networkRequest.payload = JsonCodec.requestsToJson(NetworkState.pendingBuildOps).toString();
                            // All buffered ops share lastAction, because enqueue flushes whenever
                            // the action changes, so lastAction picks the plural batch action for
                            // the whole list.
                            if (NetworkState.isCleanAction(NetworkState.lastAction)) {
                                networkRequest.action = "ecCleans";
                            }
                            else if (NetworkState.isCollectCleanAction(NetworkState.lastAction)) {
                                networkRequest.action = "ecCollectCleans";
                            }
                            else {
                                networkRequest.action = "ecCreateBuildings";
                            }
                            NetworkState.lastAction = "";
                            NetworkState.pendingBuildOps.clear();
                            this.activeQueue.add(networkRequest);
                        }
                    }
                    catch (Exception ex) {}
                }
            }
            final Iterator iterator = this.activeQueue.iterator();
            NetworkRequest networkRequest2 = null;
            int n = 0;
            // After a failure the iterator still points at the failed request, so a later
            // successful retry removes that same request.
            while (iterator.hasNext() || this.failureCount > 0) {
                // after a failure the same request is retried
                if (this.failureCount == 0 || networkRequest2 == null) {
                    networkRequest2 = (NetworkRequest)iterator.next();
                }
                // n counts successes in this round. Once 16, 24 and so on have succeeded, the
                // pause is 250 ms. Every other pause is 500 ms, retries and the pause after the
                // 8th included, since n > 8 excludes 8.
                if (n > 8 && n % 8 == 0) {
                    busyWait(250L);
                }
                else {
                    busyWait(500L);
                }
                try {
                    final JSONObject json = new JSONObject(instance.postRelative(networkRequest2.action, networkRequest2.payload));
                    // Any status other than 200 stops the thread at once, with no retry and no
                    // onAbort. Unsent requests stay in activeQueue. A reply without gameStatus
                    // throws instead and counts as a failure.
                    if (json.getInt("gameStatus") != 200) {
                        this.stopped = true;
                        Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] Client illegal request:" + networkRequest2.action);
                        this.callback.onIllegalRequest();
                        return;
                    }
                    this.failureCount = 0;
                    if (networkRequest2.needsProduct) {
                        // The server has already applied the request: a reply whose product does
                        // not parse must not make it count as failed (re-sent, then abort).
                        try {
                            JsonCodec.parseProduct(json.getJSONObject("product"));
                        }
                        catch (JSONException ex) {
                            Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] " + networkRequest2.action + " reply without product:" + ex.getMessage());
                        }
                        final NetworkCallback callback = this.callback;
                    }
                    iterator.remove();
                    final NetworkCallback callback2 = this.callback;
                    ++n;
                    // onQuit fires only after the quit request's post succeeds, and any later
                    // requests are still sent.
                    if (NetworkState.isQuitAction(networkRequest2.action)) {
                        this.callback.onQuit();
                    }
                }
                catch (Exception ex) {
                    // Any exception here counts as a failure of this request, whether it comes
                    // from the post, the JSON parse or a callback.
                    ++this.failureCount;
                    ex.printStackTrace();
                    Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] " + networkRequest2.action + " already reach " + this.failureCount + ", error reason:" + ex.getMessage());
                }
                // Three consecutive failures, or one of a stopOnFailure request, end the thread and
                // call onAbort.
                if ((networkRequest2.stopOnFailure && this.failureCount > 0) || this.failureCount >= 3) {
                    Logs.logger.log(AsyncNetworkCenter.class, "[ECNET] " + networkRequest2.action + " failed network operation reach the max,Will stop...");
                    this.stopped = true;
                    this.callback.onAbort();
                    return;
                }
            }
            // This carries forward the time the wait ended, not when the posts ended, so a round
            // whose posts took over 500 ms starts the next round with no wait.
            currentTimeMillis = currentTimeMillis2;
        }
    }
    
    /**
     * The stopped check runs before the lock and throws IOException once the thread has stopped.
     * Example: ten ecClean calls fill the buffer. An eleventh ecClean, or any other action, first
     * moves those ten to pendingQueue as one ecCleans request and is then buffered or queued
     * itself, so order is kept. A JSONException from requestsToJson leaves the buffer unchanged.
     */
    public final void enqueue(final NetworkRequest networkRequest) throws IOException, JSONException {
        if (this.stopped) {
            throw new IOException("Network operation buffer already failed to the max,please exit application to check");
        }
        synchronized (this) {
            final int size = NetworkState.pendingBuildOps.size();
            if (size > 0 && (size >= 10 || !networkRequest.action.equals(NetworkState.lastAction))) {
                final NetworkRequest networkRequest2 = new NetworkRequest();
                networkRequest2.payload = JsonCodec.requestsToJson(NetworkState.pendingBuildOps).toString();
                if (NetworkState.isCleanAction(NetworkState.lastAction)) {
                    networkRequest2.action = "ecCleans";
                }
                else if (NetworkState.isCollectCleanAction(NetworkState.lastAction)) {
                    networkRequest2.action = "ecCollectCleans";
                }
                else {
                    networkRequest2.action = "ecCreateBuildings";
                }
                NetworkState.lastAction = "";
                NetworkState.pendingBuildOps.clear();
                this.pendingQueue.add(networkRequest2);
            }
            if (NetworkState.isCleanAction(networkRequest.action) || NetworkState.isCollectCleanAction(networkRequest.action) || NetworkState.isCreateBuildingAction(networkRequest.action)) {
                NetworkState.pendingBuildOps.add(networkRequest);
                NetworkState.lastAction = networkRequest.action;
            }
            else {
                this.pendingQueue.add(networkRequest);
            }
        }
    }
}

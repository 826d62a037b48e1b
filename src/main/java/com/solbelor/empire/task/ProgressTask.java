/*
 * Tracks a timed job as a percentage from a start stamp and a duration, passing each new value to
 * the subclass through setProgress and reporting onStart and onFinish to an optional TaskCallback.
 * Callers drive it by calling update with the current time until it returns true; after stop(),
 * progress instead rises by 5 per call regardless of time.
 */
package com.solbelor.empire.task;

import com.solbelor.empire.task.callback.TaskCallback;

public abstract class ProgressTask {

    /* key variables */
    protected long startTime = 0;
    protected long duration = 0;

    /* switches */
    protected boolean finished = false;
    public boolean stopped = false;
    protected boolean enabled = false;

    /* states */
    public int state = 0;
    private float progress = 0;

    /* callback */
    private TaskCallback listener = null;

    public ProgressTask(long stamp, long cost) {
        startTime = stamp;
        duration = cost;
    }

    public final long getEndTime() {
        return startTime + duration;
    }

    protected final boolean update(long timestamp) {
        if (stopped) {
            progress += 5;
        } else {
            // Long arithmetic with integer division: start 1000, duration 4000, timestamp 3000
            // gives 2000*100/4000 = 50. The duration must not be 0.
            progress = (timestamp - startTime) * 100 / duration;
        }

        if (progress > 100) {
            progress = 100;
        }
        setProgress(progress);

        if (progress == 100) {
            finished = true;
            if (listener != null) {
                // Reaching 100 reports through onFinish.
                listener.onFinish();
            }
        }

        return finished;
    }

    public final void setListener(TaskCallback listener, boolean skiptime) {
        this.listener = listener;
        if (skiptime) {
            // With skiptime, onStart runs at once, inside the constructor chain of the
            // subclass.
            this.listener.onStart();
        }
    }

    protected abstract void setProgress(float progress);

    public final void stop() {
        this.stopped = true;
    }
}

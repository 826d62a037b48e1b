/*
 * Lets a ProgressTask notify its owner when a run starts and when it completes.
 */
package com.solbelor.empire.task.callback;

/**
 * Listener of a ProgressTask: onStart when it starts with skiptime, onFinish once it reaches
 * 100.
 */
public interface TaskCallback {
    void onStart();

    void onFinish();
}

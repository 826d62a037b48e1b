package com.solbelor.empire.task.callback;

/**
 * Listener of a ProgressTask: onComplete when it starts with skiptime, onCancel once it reaches
 * 100.
 */
public interface TaskCallback {
    void onComplete();

    void onCancel();
}

/*
 * Holds live NetworkTasks in a static list, creating one per scheduled product, advancing all of
 * them in update and dropping those that report finished. updateAlarm then arms one wake-up alarm
 * at the earliest end time among the remaining tasks, using the Context stored by init, so init
 * must run before updateAlarm. The task list and the expired-index buffer are shared static state,
 * and create and update lock on the list.
 */
package com.solbelor.empire.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solbelor.empire.store.Product;
import com.solbelor.empire.task.net.NetworkTask;

import java.util.ArrayList;
import java.util.LinkedList;

public final class TaskManager {

    private static LinkedList<ProgressTask> tasks = new LinkedList<ProgressTask>();
    private static ArrayList<Integer> expiredIndexs = new ArrayList<Integer>();

    private static Context context;

    public static final void init(Context ctx) {
        TaskManager.tasks.clear();
        TaskManager.expiredIndexs.clear();
        TaskManager.context = ctx;
    }

    public static NetworkTask schedule(Product data) {
        // A task created with the current time also fires onStart immediately. A given stamp
        // restores a task without rerunning it.
        return create(System.currentTimeMillis(), data, true);
    }

    public static NetworkTask schedule(long stamp, Product data) {
        return create(stamp, data, false);
    }

    private static NetworkTask create(long stamp, Product data, boolean skipTime) {
        NetworkTask result = new NetworkTask(stamp, data, skipTime);

        synchronized (tasks) {
            tasks.add(result);
        }
        return result;
    }

    public static void update(long timestamp) {

        synchronized (tasks) {
            // update all tasks
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                if (tasks.get(i).update(timestamp)) {
                    // Indices are collected in ascending order and removed only after the loop, so
                    // positions stay valid while iterating.
                    expiredIndexs.add(i);
                }
            }

            // clear all expired tasks. Remember, we used end-to-front method here
            for (int i = expiredIndexs.size() - 1; i >= 0; i--) {
                // Removing from the highest index down keeps lower indices valid. With expired {1,
                // 3}, removing 3 then 1 hits both tasks, while removing 1 first would shift the
                // old 3 to 2. The unboxed int selects remove(int index), not remove(Object).
                int temp = expiredIndexs.get(i);
                if (temp < tasks.size()) {
                    tasks.remove(temp);
                }
            }
            expiredIndexs.clear();
        }
    }

    public static void updateAlarm() {
        if (tasks.size() > 0) {

            long min = tasks.get(0).getEndTime();
            int index = 0;
            int size = tasks.size();
            for (int i = 1; i < size; i++) {
                if (tasks.get(i).getEndTime() < min) {
                    index = i;
                    min = tasks.get(i).getEndTime();
                }
            }

            ProgressTask task = tasks.get(index);
            Intent intent = new Intent("com.solbelor.empire.halloween.task.TASK_ALARM");
            // The action and request code 0 match the receiver's cancel, so both refer to one
            // alarm. AlarmManager.set replaces an earlier alarm with a matching intent.
            PendingIntent sender =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, task.getEndTime(), sender);
        }
    }
}

package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.TaskRunner;

final class TaskLoadThread extends Thread
{
    final TaskDialog owner;
    private final boolean reload;

    TaskLoadThread(final TaskDialog _owner, final boolean reload)
    {
        super();
        this.owner = _owner;
        this.reload = reload;
    }

    @Override
    public final void run()
    {
        // Runs off the UI thread. fetchTask gets !reload, so OK passes true and skip passes false.
        // setTask installs the fetched task, and its onTaskChanged closes the loading dialog.
        TaskRunner.setTask(TaskRunner.fetchTask(!reload));
    }
}

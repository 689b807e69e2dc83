/*
 * Runnable that reloads task information on its fragment, on whichever thread or handler runs it.
 */
package com.dorlatra.internetbar.task;

class TaskRefreshRunnable implements Runnable {
    final TaskFragment fragment;

    TaskRefreshRunnable(TaskFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        this.fragment.loadTaskInfo();
    }
}

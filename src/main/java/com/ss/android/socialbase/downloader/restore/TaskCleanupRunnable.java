/*
 * For one task id, removes the stored task record first, then deletes the task's files.
 */
package com.ss.android.socialbase.downloader.restore;

class TaskCleanupRunnable implements Runnable {
    private final TaskStore store;
    private final int taskId;

    TaskCleanupRunnable(TaskStore store, int taskId) {
        this.store = store;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        store.removeTask(taskId);
        store.deleteTaskFiles(taskId);
    }
}

/*
 * Builds a ContentValues holding only status 1 and passes it with the task id to
 * store.updateTaskValues, so only that column of the stored record changes.
 */
package com.ss.android.socialbase.downloader.restore;

import android.content.ContentValues;

class StatusResetRunnable implements Runnable {
    private final TaskStore store;
    private final int taskId;

    StatusResetRunnable(TaskStore store, int taskId) {
        this.store = store;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(1));
        store.updateTaskValues(taskId, values);
    }
}

/*
 * Wraps one store.saveTask call for a single DownloadInfo in a Runnable, so the record is written
 * whenever the Runnable is run.
 */
package com.ss.android.socialbase.downloader.restore;

class InfoUpdateRunnable implements Runnable {
    private final TaskStore store;
    private final com.ss.android.socialbase.downloader.model.DownloadInfo task;

    InfoUpdateRunnable(TaskStore store, com.ss.android.socialbase.downloader.model.DownloadInfo task) {
        this.store = store;
        this.task = task;
    }

    @Override
    public void run() {
        store.saveTask(task);
    }
}

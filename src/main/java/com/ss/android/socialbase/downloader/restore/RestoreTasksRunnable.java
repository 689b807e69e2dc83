/*
 * Rebuilds the in-memory task map from every row of the downloader table. Each row becomes a
 * DownloadInfo. Rows with no save path or name, or that fail the status, file, byte-count and
 * resumability checks, are collected as invalid ids. The rest go into tasks, re-keyed when the
 * IdGenerator returns a different id. After the cursor closes, the store reconciles the invalid,
 * re-keyed, loaded and pending tasks, non-retainable tasks are pruned under the shared lock, and
 * finishListener is notified.
 */
package com.ss.android.socialbase.downloader.restore;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.IdGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class RestoreTasksRunnable implements Runnable {
    private final TaskStore store;
    private final SparseArray tasks;
    private final Object lock;
    private final SparseArray pendingTasks;
    private final FinishListener finishListener;

    RestoreTasksRunnable(TaskStore store, SparseArray tasks, Object lock, SparseArray pendingTasks, FinishListener finishListener) {
        this.store = store;
        this.tasks = tasks;
        this.lock = lock;
        this.pendingTasks = pendingTasks;
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        // The database must be opened before querying; if it is still null, the run ends here and
        // finishListener is not called.
        store.initDatabase();
        if (TaskStore.database == null) {
            return;
        }

        IdGenerator resolver = com.ss.android.socialbase.downloader.downloader.DownloadComponents.getIdGenerator();
        SparseArray downloadingTasks = new SparseArray();
        List invalidTaskIds = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = TaskStore.database.rawQuery("SELECT * FROM " + "downloader", null);

            while (cursor.moveToNext()) {
                com.ss.android.socialbase.downloader.model.DownloadInfo info = new com.ss.android.socialbase.downloader.model.DownloadInfo(cursor);

                // Stale statuses are rewritten to -5 before validation, so the checks below see -5
                // rather than the stored value.
                if (info.isStatusStale()) {
                    info.setStatus(-5);
                }

                // A record is dropped when its file is gone or its state cannot be resumed
                boolean invalid = false;
                if (!TextUtils.isEmpty(info.getSavePath()) && !TextUtils.isEmpty(info.getName())) {
                    File tempFile = new File(info.getSavePath(), info.getName());
                    // Each gate applies to one case only: status -3 needs the file at
                    // savePath/name to exist, status 1 needs more than zero downloaded bytes, and
                    // every status other than -3 must be resumable.
                    if ((info.getStatus() != -3 || tempFile.exists())
                            && (info.getStatus() != 1 || info.getDownloadedBytes() > 0L)
                            && (info.getStatus() == -3 || info.isResumable())) {
                        invalid = false;
                    } else {
                        invalid = true;
                    }
                } else {
                    invalid = true;
                }

                if (invalid) {
                    invalidTaskIds.add(Integer.valueOf(info.getId()));
                } else {
                    // Re-key the task when the generated id no longer matches the stored one
                    int oldId = info.getId();
                    // Without a generator newId is 0, so any record with a non-zero id is re-keyed
                    // to 0. Example: stored id 7 and generated id 12 give downloadingTasks[7] and
                    // tasks[12], both holding the same info.
                    int newId = resolver != null ? resolver.generateId(info.getUrl(), info.getSavePath()) : 0;
                    if (newId != oldId) {
                        info.setId(newId);
                        downloadingTasks.put(oldId, info);
                    }

                    if (tasks != null) {
                        synchronized (lock) {
                            // Writes are guarded by the caller-supplied lock; info.getId() here is
                            // already the new id when re-keying happened.
                            tasks.put(info.getId(), info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops reading, but the finally block still runs, so rows loaded before the
            // error are synced and the listener still fires.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after the cursor is closed, even after an exception, with the invalid ids and
            // the map keyed by old ids built above.
            store.syncRestoredTasks(invalidTaskIds, downloadingTasks, tasks, pendingTasks, lock);

            if (tasks != null) {
                synchronized (lock) {
                    // Drop tasks that are not retainable from both collections
                    List<Integer> toRemove = new ArrayList<>();
                    for (int i = 0; i < tasks.size(); i++) {
                        int spacing = tasks.keyAt(i);
                        // Entries under key 0 are never pruned here.
                        if (spacing != 0) {
                            com.ss.android.socialbase.downloader.model.DownloadInfo task = (com.ss.android.socialbase.downloader.model.DownloadInfo) tasks.get(spacing);
                            if (task != null && !task.isRetainable()) {
                                toRemove.add(Integer.valueOf(task.getId()));
                                pendingTasks.remove(task.getId());
                            }
                        }
                    }
                    // Removal waits until the scan ends because removing from a SparseArray while
                    // indexing by position would shift later entries and skip some.
                    for (Integer id : toRemove) {
                        tasks.remove(id);
                    }
                }
            }

            // Called last, once syncing and pruning are done.
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }
}

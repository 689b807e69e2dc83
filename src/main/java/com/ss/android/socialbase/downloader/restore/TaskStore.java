/*
 * Persists DownloadInfo rows in a SQLite table through a lazily opened, class-wide database, and
 * mirrors the tasks it has seen in an in-memory map. Every write except syncRestoredTasks first
 * calls initDatabase, and does nothing if the database cannot be opened. saveTask,
 * updateTaskValues and syncRestoredTasks fill or refresh the map. deleteTaskFiles reads the map
 * and removes the entry, while removeTask touches only the table, so a task's file can still be
 * deleted after its row is gone.
 */
package com.ss.android.socialbase.downloader.restore;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;

/**
 * Keeps the download tasks in the "downloader" table so they survive the process.
 */
public class TaskStore {

    static final String DATABASE_NAME = "downloader.db";
    static final String TABLE = "downloader";
    private static final int DATABASE_VERSION = 1;

    /** Open once initDatabase has run; null when the database cannot be opened. */
    static SQLiteDatabase database;

    private final Context context;
    /** The stored tasks by id, so a task's files can still be found after its row is gone. */
    private final SparseArray<DownloadInfo> known = new SparseArray<>();

    public TaskStore(Context context) {
        // The open helper keeps this context, so the application context is preferred over a
        // short-lived one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens only when no open database exists; a failed open leaves database null, and the next
     * call tries again.
     */
    synchronized void initDatabase() {
        if (database != null && database.isOpen()) {
            return;
        }
        try {
            database = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Column names come from DownloadInfo, so the row and the object share one
                    // layout; _id as the primary key makes the replace-on-conflict inserts act as
                    // upserts by task id.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                            + DownloadInfo.COLUMN_ID + " INTEGER PRIMARY KEY, "
                            + DownloadInfo.COLUMN_URL + " TEXT, "
                            + DownloadInfo.COLUMN_SAVE_PATH + " TEXT, "
                            + DownloadInfo.COLUMN_NAME + " TEXT, "
                            + DownloadInfo.COLUMN_STATUS + " INTEGER, "
                            + DownloadInfo.COLUMN_CUR_BYTES + " INTEGER, "
                            + DownloadInfo.COLUMN_TOTAL_BYTES + " INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        } catch (Exception e) {
            database = null;
        }
    }

    void saveTask(DownloadInfo task) {
        initDatabase();
        if (database == null || task == null) {
            return;
        }
        // CONFLICT_REPLACE overwrites any row with the same id, so saving a task twice keeps one
        // row; the map entry is updated only after the row is written.
        database.insertWithOnConflict(TABLE, null, task.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        synchronized (known) {
            known.put(task.getId(), task);
        }
    }

    void updateTaskValues(int taskId, ContentValues values) {
        initDatabase();
        if (database == null) {
            return;
        }
        // Only the given columns change, and a taskId with no row changes nothing.
        database.update(TABLE, values, DownloadInfo.COLUMN_ID + " = ?", new String[]{String.valueOf(taskId)});
        synchronized (known) {
            DownloadInfo task = known.get(taskId);
            // Of the values, only status is copied into the known object, so its in-memory byte
            // counts stay as they were.
            if (task != null && values.containsKey(DownloadInfo.COLUMN_STATUS)) {
                task.setStatus(values.getAsInteger(DownloadInfo.COLUMN_STATUS));
            }
        }
    }

    void removeTask(int taskId) {
        initDatabase();
        if (database == null) {
            return;
        }
        // The known entry stays, so deleteTaskFiles can still find the task's file whether it runs
        // before or after this call.
        database.delete(TABLE, DownloadInfo.COLUMN_ID + " = ?", new String[]{String.valueOf(taskId)});
    }

    /** Deletes the downloaded file of a task this store has seen, and forgets the task. */
    void deleteTaskFiles(int taskId) {
        DownloadInfo task;
        synchronized (known) {
            task = known.get(taskId);
            // The task is forgotten under the lock before the file work, even when it turns out to
            // have no path or name.
            known.remove(taskId);
        }
        if (task == null || task.getSavePath() == null || task.getName() == null) {
            return;
        }
        // The file is the name inside savePath; a failed delete is not reported.
        File file = new File(task.getSavePath(), task.getName());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the outcome of a restore back: the invalid rows go, each re-keyed task moves from
     * its old id (the key in rekeyedTasks) to its new one, in the table and among the pending
     * tasks; the remaining tasks become known.
     */
    void syncRestoredTasks(List invalidTaskIds, SparseArray rekeyedTasks, SparseArray tasks,
                           SparseArray pendingTasks, Object lock) {
        // initDatabase is not called here, so this does nothing until an earlier call has opened
        // the database.
        if (database == null) {
            return;
        }
        // One transaction: either all deletions and moves reach the table, or, when an exception
        // leaves it unmarked, endTransaction rolls them all back.
        database.beginTransaction();
        try {
            for (Object id : invalidTaskIds) {
                database.delete(TABLE, DownloadInfo.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
            }
            // Each value must be a DownloadInfo whose getId already returns the new id; the key is
            // the old id.
            for (int i = 0; i < rekeyedTasks.size(); i++) {
                int oldId = rekeyedTasks.keyAt(i);
                DownloadInfo task = (DownloadInfo) rekeyedTasks.valueAt(i);
                // Deleting the old row before inserting under the new id moves the row; for
                // example, a task re-keyed from 17 to 42 leaves only row 42.
                database.delete(TABLE, DownloadInfo.COLUMN_ID + " = ?", new String[]{String.valueOf(oldId)});
                database.insertWithOnConflict(TABLE, null, task.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                if (pendingTasks != null) {
                    // pendingTasks is guarded by the caller's lock; the pending entry keeps its
                    // value and moves from the old id to the new one.
                    synchronized (lock) {
                        Object pending = pendingTasks.get(oldId);
                        if (pending != null) {
                            pendingTasks.remove(oldId);
                            pendingTasks.put(task.getId(), pending);
                        }
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        if (tasks != null) {
            // known is filled after the transaction from the caller's tasks, whose values must be
            // DownloadInfo; lock is always taken before known.
            synchronized (lock) {
                synchronized (known) {
                    for (int i = 0; i < tasks.size(); i++) {
                        known.put(tasks.keyAt(i), (DownloadInfo) tasks.valueAt(i));
                    }
                }
            }
        }
    }
}

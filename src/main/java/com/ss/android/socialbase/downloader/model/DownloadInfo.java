/*
 * Maps one task between a database row and an object. The Cursor constructor reads every column by
 * name, and toContentValues writes them back under the same names, so a saved task reads back
 * field for field. Status codes split into negative stopped states and positive queued or running
 * states. The predicates below use the status, url and byte counts to decide whether a restored
 * task is stale, can resume or should be kept.
 */
package com.ss.android.socialbase.downloader.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * One download task as the task store keeps it: a row of the "downloader" table.
 */
public class DownloadInfo {

    /**
     * Negative codes mean no transfer is running; positive codes 1 to 4 mark the steps of a task
     * that is queued or running.
     */
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCEEDED = -3;
    public static final int STATUS_CANCELED = -4;
    /** Was running when the process ended; can be resumed. */
    public static final int STATUS_INTERRUPTED = -5;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_DOWNLOADING = 4;

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_SAVE_PATH = "savePath";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_CUR_BYTES = "curBytes";
    public static final String COLUMN_TOTAL_BYTES = "totalBytes";

    private int id;
    private String url;
    private String savePath;
    private String name;
    private int status;
    private long downloadedBytes;
    private long totalBytes;

    public DownloadInfo(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // the query must select all seven columns.
        id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
        url = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL));
        savePath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SAVE_PATH));
        name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
        status = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STATUS));
        downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CUR_BYTES));
        totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_BYTES));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, id);
        values.put(COLUMN_URL, url);
        values.put(COLUMN_SAVE_PATH, savePath);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_STATUS, status);
        values.put(COLUMN_CUR_BYTES, downloadedBytes);
        values.put(COLUMN_TOTAL_BYTES, totalBytes);
        return values;
    }

    /** The status says running, which a task just read back from storage cannot be. */
    public boolean isStatusStale() {
        // PENDING is not among these, so a queued task that is read back is not treated as stale.
        return status == STATUS_STARTED || status == STATUS_CONNECTED || status == STATUS_DOWNLOADING;
    }

    /** It has a source, was not cancelled, and its downloaded part is not longer than the whole. */
    public boolean isResumable() {
        // A total of 0 or less means the size is unknown and the byte check is skipped. For
        // example, 500 of 400 bytes is not resumable, while 500 of 0 is.
        return !TextUtils.isEmpty(url) && status != STATUS_CANCELED
                && (totalBytes <= 0 || downloadedBytes <= totalBytes);
    }

    /** Worth keeping among the live tasks: neither failed nor cancelled. */
    public boolean isRetainable() {
        // Paused, succeeded, interrupted, pending and every running status all count as
        // retainable.
        return status != STATUS_FAILED && status != STATUS_CANCELED;
    }

    public int getId() {
        return id;
    }

    /**
     * Lets a restored task take a new id; the row stored under the old id must then be moved, as
     * TaskStore.syncRestoredTasks does.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }
}

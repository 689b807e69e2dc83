/*
 * Opens the SQLite database that holds cached column-tag lists: one row per cache id, with an
 * optional user id and the tag list stored as JSON text. When the version changes, the table is
 * dropped and recreated, so an upgrade discards every cached row.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ColumnDBHelper extends SQLiteOpenHelper {

    public static final String TAG = "ColumnDBHelper";

    public static final String DB_NAME = "dfttsdk-db";

    public static final String TABLE_NAME = "COLUMN_TAG_DB";

    public ColumnDBHelper(Context context) {
        // Reads the static version field when the helper is built; a value higher than the stored
        // one runs onUpgrade on the next open.
        super(context, DB_NAME, null, version);
    }

    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + "CACHE_ID TEXT PRIMARY KEY NOT NULL, "
            + "USER_ID TEXT, "
            + "COLUMN_TAG_JSON_LIST TEXT" + ")";

    static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static int version = 1;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_SQL);
        db.execSQL(CREATE_TABLE_SQL);
    }
}

/*
 * Opens the favourites SQLite database and creates its single table. The table is keyed by MD5 and
 * has text columns for cache id, user id, IME, news URL, URL id, type and title. An upgrade drops
 * and recreates the table, losing every saved favourite.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "dfttsdk-favorite-db";

    public static final String TAG = "FavoriteDBHelper";

    public static final String TABLE_NAME = "DFTT_FAVORITE";

    public FavoriteDBHelper(Context context) {
        // Reads the static version field when the helper is built; a value higher than the stored
        // one runs onUpgrade on the next open.
        super(context, DB_NAME, null, version);
    }

    /**
     * 收藏库
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + "MD5 TEXT PRIMARY KEY NOT NULL, "
            + "CACHE_ID TEXT, "
            + "USER_ID TEXT, "
            + "IME TEXT, "
            + "NEWS_URL TEXT , "
            + "NEWS_URL_ID TEXT, "
            + "NEWS_TYPE TEXT,"
            + "NEWS_URL_TITLE TEXT"
            + ")";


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

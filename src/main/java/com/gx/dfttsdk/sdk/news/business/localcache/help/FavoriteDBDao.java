/*
 * Reads and writes news favourites in the favourites SQLite table: one row per article keyed by
 * its MD5, grouped by a cache id. Each method gets the database from its helper, runs one
 * statement and closes the database in finally. Writes that run in a transaction commit only when
 * the statement changed at least one row. SQLite errors are printed and turned into a default
 * result (-1, false, an empty list or no change) rather than thrown.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.DfttFavorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDBDao {

    private static final String TAG = FavoriteDBDao.class.getSimpleName();

    private FavoriteDBHelper dbHelper;

    public FavoriteDBDao(Context context) {
        dbHelper = new FavoriteDBHelper(context);
    }

    /**
     * 插入一条缓存信息
     *
     * @param dfttFavorite 具体信息
     * @return 插入的记录在表中与该表rowId，如果插入失败返回 -1
     */
    public long insertFavorite(DfttFavorite dfttFavorite) {
        // A null favourite returns -1 without opening the database.
        if (dfttFavorite == null) {
            return -1;
        }
        long rowId = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("MD5", dfttFavorite.getMd5());
            values.put("CACHE_ID", dfttFavorite.getCacheId());
            values.put("IME", dfttFavorite.getIme());
            values.put("USER_ID", dfttFavorite.getUserId());
            values.put("NEWS_TYPE", dfttFavorite.getNewsType());
            values.put("NEWS_URL", dfttFavorite.getNewsUrl());
            values.put("NEWS_URL_ID", dfttFavorite.getNewsUrlId());
            values.put("NEWS_URL_TITLE", dfttFavorite.getNewsUrlTitle());

            // MD5 is the primary key, so saving an article that is already stored gives -1 instead
            // of replacing the row, and nothing is committed.
            rowId = db.insert(FavoriteDBHelper.TABLE_NAME, null, values);
            if (rowId == -1) {
                Logger.verbose("insert fail");
            } else {
                Logger.verbose("insert success ");
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran and rolls back
            // otherwise. Closing here means every later call reopens the database.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return rowId;
    }

    /**
     * 删除所有缓存
     */
    public void removeAllFavorites() {
        Logger.info(TAG, "remove");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // On an empty table zero rows are deleted; this is logged as a failure and rolled
            // back, which changes nothing.
            int results = db.delete(FavoriteDBHelper.TABLE_NAME, null, null);
            if (results == 0) {
                Logger.info(TAG, "删除失败");
            } else {
                Logger.info(TAG, "删除成功");
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 判断文章是否已经收藏
     */
    public boolean isFavorite(String md5) {

        // A blank md5 returns false without opening the database.
        if (StringUtils2.isEmpty(md5)) {
            Logger.info("cacheId or newsUrl is null, please check your args!");
            return false;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(FavoriteDBHelper.TABLE_NAME, null, "MD5 = ?", new String[]{md5}, null, null, null);
            // Any matching row means the article is saved; since MD5 is the primary key, at most
            // one can match.
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // Errors while closing are swallowed so that they cannot replace the method's result.
            try {
                if (cursor != null) {
                    cursor.close();
                }

                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 据 cacheId 查询缓存信息
     */
    public List<DfttFavorite> queryFavorites(String cacheId) {
        // Returns an empty list for a blank cacheId or on a SQLite error.
        List<DfttFavorite> favoriteList = new ArrayList<>();

        if (StringUtils2.isEmpty(cacheId)) {
            Logger.info("cacheId is null, please check your args!");
            return favoriteList;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query(FavoriteDBHelper.TABLE_NAME, null, "CACHE_ID = ?", new String[]{cacheId}, null, null, null);
            if (cursor != null && !cursor.isClosed()) {

                // Builds one DfttFavorite per row by matching each column name to its setter; any
                // column not listed in the switch is skipped.
                int columnsCount = cursor.getColumnCount();
                while (cursor.moveToNext()) {
                    DfttFavorite dfttFavorite = new DfttFavorite();
                    for (int i = 0; i < columnsCount; i++) {
                        switch (cursor.getColumnName(i)) {
                            case "MD5":
                                dfttFavorite.setMd5(cursor.getString(cursor.getColumnIndex("MD5")));
                                break;
                            case "CACHE_ID":
                                dfttFavorite.setCacheId(cursor.getString(cursor.getColumnIndex("CACHE_ID")));
                                break;
                            case "IME":
                                dfttFavorite.setIme(cursor.getString(cursor.getColumnIndex("IME")));
                                break;
                            case "USER_ID":
                                dfttFavorite.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                                break;
                            case "NEWS_TYPE":
                                dfttFavorite.setNewsType(cursor.getString(cursor.getColumnIndex("NEWS_TYPE")));
                                break;
                            case "NEWS_URL":
                                dfttFavorite.setNewsUrl(cursor.getString(cursor.getColumnIndex("NEWS_URL")));
                                break;
                            case "NEWS_URL_ID":
                                dfttFavorite.setNewsUrlId(cursor.getString(cursor.getColumnIndex("NEWS_URL_ID")));
                                break;
                            case "NEWS_URL_TITLE":
                                dfttFavorite.setNewsUrlTitle(cursor.getString(cursor.getColumnIndex("NEWS_URL_TITLE")));
                                break;
                            default:
                                break;
                        }
                    }
                    favoriteList.add(dfttFavorite);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }

                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return favoriteList;
    }

    /**
     * 据 cacheId 和 MD5 更新缓存信息
     */
    public void updateFavorite(DfttFavorite dfttFavorite) {
        // Finds the row by both CACHE_ID and MD5 and overwrites the other fields; MD5 itself is
        // never changed. dfttFavorite must be non-null, because it is read without a check.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("CACHE_ID", dfttFavorite.getCacheId());
            values.put("IME", dfttFavorite.getIme());
            values.put("USER_ID", dfttFavorite.getUserId());
            values.put("NEWS_TYPE", dfttFavorite.getNewsType());
            values.put("NEWS_URL", dfttFavorite.getNewsUrl());
            values.put("NEWS_URL_ID", dfttFavorite.getNewsUrlId());
            values.put("NEWS_URL_TITLE", dfttFavorite.getNewsUrlTitle());
            int results = db.update(FavoriteDBHelper.TABLE_NAME, values, "CACHE_ID= ? and MD5 = ?", new String[]{dfttFavorite.getCacheId(), dfttFavorite.getMd5()});
            // When no row matches, nothing is marked successful, so the transaction rolls back and
            // the table stays as it was.
            if (results != 0) {
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 据 cacheId 删除缓存信息
     */
    public void removeByCacheId(String cacheId) {
        Logger.info("remove");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // Deletes every favourite that shares this cache id; zero matches is logged as a
            // failure and rolled back.
            int results = db.delete(FavoriteDBHelper.TABLE_NAME, "CACHE_ID = ?", new String[]{cacheId});
            Logger.info(TAG, "results:" + results);
            if (results == 0) {
                Logger.info("删除失败");
            } else {
                Logger.info("删除成功");
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 据 id（MD5 的前 16 位十六进制，见 IdUtils）判断是否已经收藏
     */
    public boolean exists(Long id) {
        if (id == null) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // The id is written as 16 zero-padded lowercase hex digits and used as a LIKE prefix.
            // For example, 255 becomes 00000000000000ff%, which matches any MD5 that starts with
            // those digits.
            cursor = db.query(FavoriteDBHelper.TABLE_NAME, null, "MD5 LIKE ?", new String[]{String.format("%016x", id) + "%"}, null, null, null);
            return cursor.moveToNext();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return false;
    }

    /**
     * 据新闻地址删除收藏
     */
    public void delete(String newsUrl) {
        // Removes every row whose NEWS_URL equals newsUrl, without a transaction and without
        // reporting how many rows went.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete(FavoriteDBHelper.TABLE_NAME, "NEWS_URL = ?", new String[]{newsUrl});
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}

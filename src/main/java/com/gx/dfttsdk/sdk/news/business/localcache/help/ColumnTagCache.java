/*
 * Stores and reads column-tag cache rows in the SQLite table COLUMN_TAG_DB. Each row holds a cache
 * id, a user id and a JSON string of tags. A lazily created singleton owns one ColumnDBHelper, and
 * every database method opens the shared connection through a reference counter and closes it
 * through that counter again in a finally block. Most methods also hold a one-permit semaphore and
 * run inside a transaction. Static helpers turn a row's JSON back into ColumnTag objects. Queries
 * copy each row's cache id into oldCacheId so that updateList can later find the row by its
 * previous id even after the cache id changes.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagDB;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagTrans;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 栏目标签缓存的数据库操作
 */
public class ColumnTagCache {
    /**
     * Log tag passed only by deleteAll and deleteByCacheId; other log calls use Logger's default.
     */
    private static final String TAG = "a";
    /**
     * Singleton created by getInstance; the Context given on later calls is ignored.
     */
    private static ColumnTagCache instance;
    private ColumnDBHelper dbHelper;

    /**
     * 记录数据库打开数量,确保在关闭时能够正确关闭
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * 当前打开的数据库
     */
    private SQLiteDatabase database;
    /**
     * One permit, so at most one holder runs a transaction at a time. Insert, insertList, both
     * queries, updateList, update and deleteByCacheId take it and release it in their finally
     * blocks; exists and deleteAll do not take it.
     */
    private Semaphore dbLock = new Semaphore(1);

    /**
     * Only one instance is ever built, so there is one helper and therefore one underlying
     * database file handle for the whole process.
     */
    private ColumnTagCache(Context context) {
        if (dbHelper == null) {
            dbHelper = new ColumnDBHelper(context);
        }
    }

    /**
     * Double-checked creation: the unsynchronized check skips locking once the instance exists,
     * and the second check inside the lock stops two racing callers from both constructing it.
     */
    public static ColumnTagCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ColumnTagCache.class) {
                if (instance == null) {
                    instance = new ColumnTagCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty input or when title or source is empty; otherwise every field is
     * copied across. For example, a trans with title "News" and an empty source yields null, and
     * getColumnTagList then drops it.
     */
    public static synchronized ColumnTag toColumnTag(ColumnTagTrans columnTagTrans) {
        ColumnTag columnTag = new ColumnTag();
        if (ObjectUtils.isEmpty(columnTagTrans)) {
            return null;
        }

        if (StringUtils2.isEmpty(columnTagTrans.getTitle())
                || StringUtils2.isEmpty(columnTagTrans.getSource())) {
            return null;
        }

        columnTag.setId(columnTagTrans.getId());
        columnTag.setParentId(columnTagTrans.getParentId());
        columnTag.setParentPosition(columnTagTrans.getParentPosition());
        columnTag.setRowId(columnTagTrans.getRowId());
        columnTag.setRowKey(columnTagTrans.getRowKey());
        columnTag.setTitle(columnTagTrans.getTitle());
        columnTag.setType(columnTagTrans.getType());
        columnTag.setDesc(columnTagTrans.getDesc());
        columnTag.setCreateTime(columnTagTrans.getCreateTime());
        columnTag.setSelected(columnTagTrans.isSelected());
        columnTag.setResponse(columnTagTrans.isResponse());
        columnTag.setSource(columnTagTrans.getSource());
        columnTag.setSubscription(columnTagTrans.isSubscription());
        columnTag.setUp(columnTagTrans.isUp());
        columnTag.setFromLocalCache(columnTagTrans.isFromLocalCache());
        return columnTag;
    }

    /**
     * Never returns null. It returns an empty list when the row is empty or no JSON parser is
     * configured in NewsMemoryConfig. For example, a JSON array of three entries where one lacks a
     * source gives a list of two tags.
     */
    public static synchronized ArrayList<ColumnTag> getColumnTagList(ColumnTagDB columnTagDB) {
        IJsonParse jsonParseImpl = NewsMemoryConfig.getInstance().getJsonParseImpl();
        ArrayList<ColumnTag> results = new ArrayList<>();
        if (ObjectUtils.isEmpty(columnTagDB)) {
            return results;
        }

        String jsonArray = columnTagDB.getColumnTagJsonList();
        if (null != jsonParseImpl) {
            // The anonymous TypeToken subclass keeps the generic element type, so the parser
            // builds ColumnTagTrans objects rather than untyped maps.
            Type type = new TypeToken<ArrayList<ColumnTagTrans>>() {
            }.getType();
            ArrayList<ColumnTagTrans> columnTagTrans = jsonParseImpl.fromJson(jsonArray, type);

            // A null parse result, such as from empty or invalid JSON, is treated as an empty
            // list, so the loop below runs zero times.
            if (null == columnTagTrans) {
                columnTagTrans = new ArrayList<>();
            }
            // 将<ColumnTagTrans>转换为<ColumnTag>
            for (ColumnTagTrans columnTagTran : columnTagTrans) {
                ColumnTag columnTag = toColumnTag(columnTagTran);
                if (ObjectUtils.isEmpty(columnTag)) {
                    continue;
                }
                results.add(columnTag);
            }
        }

        return results;
    }

    /**
     * Reference-counted open. Only the caller that moves the count from 0 to 1 opens a writable
     * database; later callers get the same instance. For example, open (0→1, opens), open (1→2,
     * reuses), close (2→1, stays open), close (1→0, closes).
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (openCount.incrementAndGet() == 1) {
            Logger.debug("数据库开启");
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Counterpart of openDatabase and openReadDatabase. It closes the shared database only when
     * the last holder releases it, so every successful open must be paired with exactly one call
     * here.
     */
    private synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            if (null != database) {
                database.close();
                Logger.debug("数据库关闭");
            }
        }
    }

    /**
     * Returns the new row id, or -1 when the argument is null, the database cannot be opened or
     * the insert fails. The transaction is marked successful only when the insert produced a row
     * id.
     */
    public synchronized long insert(ColumnTagDB columnTagDB) {
        long results = -1;
        if (columnTagDB == null) {
            return results;
        }

        database = openDatabase();
        if (database == null) {
            return results;
        }
        try {
            dbLock.acquire();
            // The transaction starts only after the permit is held, so transactions from different
            // methods never interleave on the shared connection.
            database.beginTransaction();

            ContentValues contentValues = new ContentValues();
            contentValues.put("CACHE_ID", columnTagDB.getCacheId());
            contentValues.put("USER_ID", columnTagDB.getUserId());
            contentValues.put("COLUMN_TAG_JSON_LIST",
                    columnTagDB.getColumnTagJsonList());

            // SQLiteDatabase.insert reports failure as -1 instead of throwing, so that value
            // decides whether the transaction is committed.
            results = database.insert("COLUMN_TAG_DB", null, contentValues);
            if (results == -1L) {
                Logger.info("insert fail");
            } else {
                Logger.info("insert success ");
                database.setTransactionSuccessful();
            }

        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Teardown order: ending the transaction commits or rolls back, then the permit is
            // released, then the open count drops. Any exception during cleanup is swallowed.
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
        return results;
    }

    /**
     * Inserts all rows in one transaction and returns how many individual inserts produced a row
     * id; an empty or null list returns 0 without opening the database.
     */
    public synchronized long insertList(List<ColumnTagDB> columnTagDBList) {
        if (ObjectUtils.isEmpty(columnTagDBList)) {
            return 0;
        }

        long results = 0;
        database = openDatabase();
        if (database == null) {
            return results;
        }
        int size = columnTagDBList.size();
        try {
            dbLock.acquire();
            database.beginTransaction();

            for (int i = 0; i < size; i++) {
                ColumnTagDB columnTagDB = columnTagDBList.get(i);

                ContentValues contentValues = new ContentValues();
                contentValues.put("CACHE_ID", columnTagDB.getCacheId());
                contentValues.put("USER_ID", columnTagDB.getUserId());
                contentValues.put("COLUMN_TAG_JSON_LIST",
                        columnTagDB.getColumnTagJsonList());

                long flag = database.insert("COLUMN_TAG_DB", null, contentValues);
                if (flag == -1L) {
                    Logger.info("insert fail");
                } else {
                    results++;
                    Logger.info("insert success ");
                }
                // This is true only after the last row when every insert succeeded. For example,
                // with 3 rows where the second fails, results ends at 2 and never equals 3, so the
                // transaction is not marked successful, yet the method still returns 2.
                if (results == size) {
                    database.setTransactionSuccessful();
                }
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (database != null) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
        return results;
    }

    /**
     * Shares openCount with openDatabase. If the database is already open, this returns the
     * current instance, which may be the writable one, and it must be balanced by closeDatabase.
     */
    public synchronized SQLiteDatabase openReadDatabase() {
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getReadableDatabase();
        }
        return database;
    }

    /**
     * Returns every row whose CACHE_ID equals cacheId, or an empty list for an empty id, an
     * unopenable database or a SQLite error.
     */
    public synchronized List<ColumnTagDB> queryByCacheId(String cacheId) {
        List<ColumnTagDB> columnTagDBListList = new ArrayList<>();
        if (StringUtils2.isEmpty(cacheId)) {
            Logger.debug("cacheId is null, please check your args!");
            return columnTagDBListList;
        }
        database = openReadDatabase();
        if (database == null) {
            return columnTagDBListList;
        }

        Cursor cursor = null;
        try {
            dbLock.acquire();
            // The read runs inside a transaction, and the finally block ends it only when one is
            // still active.
            database.beginTransaction();
            cursor = database.query("COLUMN_TAG_DB", null,
                    "CACHE_ID = ?", new String[]{cacheId}, null, null, null);
            if (cursor != null && !cursor.isClosed()) {
                int columnCount = cursor.getColumnCount();
                while (cursor.moveToNext()) {
                    ColumnTagDB columnTagDB = new ColumnTagDB();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = cursor.getColumnName(i);
                        // Fields are chosen by column name, so the order of columns in the table
                        // does not matter and unknown columns are skipped.
                        switch (columnName) {
                            case "CACHE_ID":
                                columnTagDB.setCacheId(cursor.getString(cursor
                                        .getColumnIndex("CACHE_ID")));
                                // Remembers the id as read, which updateList uses as its WHERE
                                // value even if the caller later changes cacheId.
                                columnTagDB.setOldCacheId(columnTagDB.getCacheId());
                                break;
                            case "USER_ID":
                                columnTagDB.setUserId(cursor.getString(cursor
                                        .getColumnIndex("USER_ID")));
                                break;
                            case "COLUMN_TAG_JSON_LIST":
                                columnTagDB.setColumnTagJsonList(cursor.getString(cursor
                                        .getColumnIndex("COLUMN_TAG_JSON_LIST")));
                                break;

                            default:
                                break;
                        }
                    }

                    columnTagDBListList.add(columnTagDB);
                }
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (null != database && database.inTransaction()) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }

        return columnTagDBListList;
    }

    /**
     * Updates each row found by its oldCacheId, so CACHE_ID itself may be rewritten. The returned
     * count is the number of list entries whose update touched at least one row.
     */
    public synchronized long updateList(List<ColumnTagDB> columnTagDBListList) {
        if (ObjectUtils.isEmpty(columnTagDBListList)) {
            return 0;
        }
        long results = 0;
        database = openDatabase();
        if (database == null) {
            return results;
        }
        long size = columnTagDBListList.size();
        try {
            dbLock.acquire();
            database.beginTransaction();

            for (int i = 0; i < size; i++) {
                ColumnTagDB columnTagDB = columnTagDBListList.get(i);

                ContentValues contentValues = new ContentValues();
                contentValues.put("CACHE_ID", columnTagDB.getCacheId());
                contentValues.put("USER_ID", columnTagDB.getUserId());
                contentValues.put("COLUMN_TAG_JSON_LIST",
                        columnTagDB.getColumnTagJsonList());
                // The match uses the id recorded when the row was read, not the possibly edited
                // cacheId. An entry never filled in by a query has whatever oldCacheId the caller
                // set.
                String[] cacheId = new String[]{columnTagDB.getOldCacheId()};
                long flag = database.update(
                        "COLUMN_TAG_DB",
                        contentValues,
                        "CACHE_ID= ?",
                        cacheId
                );

                // update returns the number of affected rows, so 0 means no row had that old id.
                // For example, with 2 entries where one matches nothing, results ends at 1, the
                // transaction is not marked successful, and 1 is returned.
                if (flag <= 0) {
                    Logger.info("update fail");
                } else {
                    results++;
                    Logger.info("update success ");
                }
                if (results == size) {
                    database.setTransactionSuccessful();
                }
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (database != null) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }

        return results;
    }

    /**
     * Same row mapping as queryByCacheId, but it reads every row and names the three columns
     * explicitly.
     */
    public synchronized List<ColumnTagDB> queryAll() {
        List<ColumnTagDB> columnTagDBListList = new ArrayList<>();
        database = openReadDatabase();
        if (database == null) {
            return columnTagDBListList;
        }

        Cursor cursor = null;
        try {
            dbLock.acquire();
            database.beginTransaction();
            cursor = database.query("COLUMN_TAG_DB", new String[]{
                    "CACHE_ID", "USER_ID",
                    "COLUMN_TAG_JSON_LIST"}, null, null, null, null, null);
            if (null != cursor && !cursor.isClosed()) {
                int columnCount = cursor.getColumnCount();
                while (cursor.moveToNext()) {
                    ColumnTagDB columnTagDB = new ColumnTagDB();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = cursor.getColumnName(i);
                        switch (columnName) {
                            case "CACHE_ID":
                                columnTagDB.setCacheId(cursor.getString(cursor
                                        .getColumnIndex("CACHE_ID")));
                                columnTagDB.setOldCacheId(columnTagDB.getCacheId());
                                break;
                            case "USER_ID":
                                columnTagDB.setUserId(cursor.getString(cursor
                                        .getColumnIndex("USER_ID")));
                                break;
                            case "COLUMN_TAG_JSON_LIST":
                                columnTagDB.setColumnTagJsonList(cursor.getString(cursor
                                        .getColumnIndex("COLUMN_TAG_JSON_LIST")));
                                break;

                            default:
                                break;
                        }
                    }
                    columnTagDBListList.add(columnTagDB);
                }
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (null != database && database.inTransaction()) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }

        return columnTagDBListList;
    }

    /**
     * Unlike updateList, this matches on the current cacheId, so it rewrites user id and JSON for
     * that id but cannot move a row to a new id. The transaction is marked successful when at
     * least one row changed.
     */
    public synchronized void update(ColumnTagDB columnTagDB) {
        database = openDatabase();
        if (database == null) {
            return;
        }
        try {
            dbLock.acquire();
            database.beginTransaction();

            ContentValues contentValues = new ContentValues();
            contentValues.put("CACHE_ID", columnTagDB.getCacheId());
            contentValues.put("USER_ID", columnTagDB.getUserId());
            contentValues.put("COLUMN_TAG_JSON_LIST",
                    columnTagDB.getColumnTagJsonList());
            String[] cacheId = new String[]{columnTagDB.getCacheId()};
            long flag = database.update(
                    "COLUMN_TAG_DB",
                    contentValues,
                    "CACHE_ID= ?",
                    cacheId
            );

            if (flag != 0) {
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (database != null) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports whether any row has this CACHE_ID. It opens the writable database but takes neither
     * the permit nor a transaction, and any exception inside the query yields false.
     */
    public synchronized boolean exists(String cacheId) {
        if (TextUtils.isEmpty(cacheId)) {
            return false;
        }
        Logger.debug("find ");
        database = openDatabase();
        if (database == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = database.query("COLUMN_TAG_DB", null,
                    "CACHE_ID = ?",
                    new String[]{cacheId},
                    null, null, null);

            if (null != cursor && !cursor.isClosed()) {
                if (cursor.moveToNext()) {
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed and the open count is decremented on this path too.
                    return true;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Removes every row without taking the permit. An already empty table deletes 0 rows, so the
     * transaction is left unmarked, which changes nothing.
     */
    public synchronized void deleteAll() {
        Logger.debug(TAG, "remove");
        database = openDatabase();
        if (database == null) {
            return;
        }

        int results;
        try {
            database.beginTransaction();

            // Passing a null WHERE clause makes SQLiteDatabase.delete remove all rows and return
            // their count.
            results = database.delete("COLUMN_TAG_DB", null, null);

            if (results == 0) {
                Logger.debug(TAG, "删除失败");
            } else {
                Logger.debug(TAG, "删除成功");
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Deletes rows with this CACHE_ID and marks the transaction successful only when at least one
     * row was removed.
     */
    public synchronized void deleteByCacheId(String cacheId) {
        Logger.debug("remove");
        database = openDatabase();
        if (database == null) {
            return;
        }

        int results;
        try {
            dbLock.acquire();
            database.beginTransaction();

            results = database.delete("COLUMN_TAG_DB",
                    "CACHE_ID = ?",
                    new String[]{cacheId});
            Logger.debug(TAG, "results:" + results);
            if (results == 0) {
                Logger.debug("删除失败");
            } else {
                Logger.debug("删除成功");
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException sqlE) {
            sqlE.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Offers static helpers over the ColumnTagCache2 singleton for the locally stored column (channel)
 * lists: reading them, saving and clearing the origin list, filling a user's entry when it is
 * missing, and a one-time migration of cache keys. Origin columns are stored under the fixed key
 * "dfttsdk_db_origin_columns". The migration's completion is tracked by a boolean preference, so
 * it runs only until it has succeeded once.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.util;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.ColumnTagDB;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;

import java.util.LinkedList;
import java.util.List;

/**
 * note:本地频道缓存
 */
public class LocalColumnCache {
    /**
     * 迁移缓存KEY
     */
    public static void migrateCacheIds(Context context) {
        // The context is needed to read and write the completion flag, so nothing is done without
        // one.
        if (ObjectUtils.isEmpty((Object) context)) {
            return;
        }

        // Once this flag is true, the migration never runs again.
        boolean issueExecuted = PrefsUtils.getBoolean(context, "gxcoreframework_db_column_cache_key_prefix_update", false);
        if (issueExecuted) {
            return;
        }
        ColumnTagCache2 cache2 = ColumnTagCache2.getInstance();
        List<ColumnTagDB> dbList = cache2.queryColumnTagDBList();
        if (ObjectUtils.isEmpty(dbList)) {
            return;
        }
        Logger.debug(dbList);
        long count = dbList.size();
        // Each non-empty row gets a cacheId rebuilt from its own userId. Empty rows are skipped
        // but still counted in count.
        for (int i = 0; i < count; i++) {
            ColumnTagDB dbInfo = dbList.get(i);
            if (ObjectUtils.isEmpty(dbInfo)) {
                continue;
            }
            String newCacheId = cache2.buildCacheKey(dbInfo.getUserId());
            dbInfo.setCacheId(newCacheId);
        }
        long updateCount = cache2.updateColumnTagDBList(dbList);
        // The flag is stored as true only when every row was updated. For example, if 4 of 5 rows
        // update, false is stored and the migration runs again on the next call.
        boolean result = count == updateCount;
        PrefsUtils.putBoolean(context, "gxcoreframework_db_column_cache_key_prefix_update", result);
        Logger.debug(cache2.queryColumnTagDBList());
    }

    /**
     * The check goes through getAllColumnTags, so it uses the same empty-string key.
     */
    public static boolean isColumnTagCacheEmpty() {
        List<ColumnTag> columnTagList = getAllColumnTags();
        return ObjectUtils.isEmpty(columnTagList);
    }

    public static List<ColumnTag> getAllColumnTags() {
        ColumnTagCache2 columnTagCache2 = ColumnTagCache2.getInstance();
        // Reads the tags stored under the empty-string key.
        return columnTagCache2.getColumnTags("");
    }

    public static void saveOriginColumns(LinkedList<ColumnTag> linkedList)
    {
        // An empty list is ignored, so existing origin columns are not overwritten with nothing.
        if (ObjectUtils.isEmpty(linkedList)) {
            return;
        }

        ColumnTagCache2 columnTagCache2 = ColumnTagCache2.getInstance();
        columnTagCache2.saveColumnTags(linkedList, "dfttsdk_db_origin_columns");
    }

    public static void clearOriginColumns(String userId) {
        // A blank userId stops the call. Otherwise the userId serves only as this guard.
        if (StringUtils2.isEmpty((CharSequence) StringUtils2.trim(userId))) {
            return;
        }
        ColumnTagCache2 columnTagCache2 = ColumnTagCache2.getInstance();
        // Passes the tags stored under the origin key together with null to updateColumnTags.
        columnTagCache2.updateColumnTags(columnTagCache2.getColumnTags("dfttsdk_db_origin_columns"), null);
    }

    public static void cacheIfMissing(String userId) {
        if (StringUtils2.isEmpty((CharSequence) StringUtils2.trim(userId))) {
            return;
        }
        ColumnTagCache2 columnTagCache2 = ColumnTagCache2.getInstance();
        // Only when this user has no stored tags are the tags stored under a null key written
        // through updateColumnTagList.
        List<ColumnTag> list = columnTagCache2.getColumnTags(userId);
        if (ObjectUtils.isEmpty(list)) {
            columnTagCache2.updateColumnTagList(columnTagCache2.getColumnTags((String) null));
        }
    }

    public static List<ColumnTag> getColumnTags(String ime) {
        ColumnTagCache2 columnTagCache2 = ColumnTagCache2.getInstance();
        // Uses the cache's query method with the given key, unlike getAllColumnTags, which uses
        // getColumnTags with an empty key.
        return columnTagCache2.queryColumnTags(ime);
    }

    /** Same as {@link #saveOriginColumns}. */
    public static void save(LinkedList<ColumnTag> linkedList) {
        saveOriginColumns(linkedList);
    }

    /** Whether the user changed the channel list locally. */
    public static boolean isLocalChanged() {
        return PreferenceCache.isChannelUpdated();
    }
}

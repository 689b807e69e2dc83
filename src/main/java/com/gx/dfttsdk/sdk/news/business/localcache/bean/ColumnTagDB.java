/*
 * Holds one stored row of a user's column list: an old and a current cache key, the user id, and
 * the columns serialized as JSON text. LocalColumnCache.migrateCacheIds rewrites cacheId from
 * userId.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.bean;

/**
 * 作用描述：
 *      本地栏目存储实体
 */
public class ColumnTagDB {

    /**旧缓存ID**/
    private String oldCacheId;
    /**缓存ID**/
    private String cacheId;
    /**用户id**/
    private String userId;

    /**栏目集合json**/
    private String columnTagJsonList;

    public ColumnTagDB() {

    }

    /**
     * Sets all four fields at once. No argument is checked, so any of them may be null.
     */
    public ColumnTagDB(String oldCacheId, String cacheId, String userId, String columnTagJsonList)
    {
        this.oldCacheId = oldCacheId;
        this.cacheId = cacheId;
        this.userId = userId;
        this.columnTagJsonList = columnTagJsonList;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getColumnTagJsonList() {
        return columnTagJsonList;
    }

    public String getOldCacheId() {
        return oldCacheId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Called by the cache-key migration to replace the key built from the row's user id.
     */
    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setColumnTagJsonList(String columnTagJsonList) {
        this.columnTagJsonList = columnTagJsonList;
    }

    public void setOldCacheId(String oldCacheId) {
        this.oldCacheId = oldCacheId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

/*
 * Keeps each user's favorite news items in the local database through a process-wide singleton
 * that owns a FavoriteDBDao. A cache key is built from the user id. A row's cache id comes from
 * IdUtils.fromString applied to that key joined with the news URL, so the same URL can be stored
 * once per user. Public methods first call init, which recreates the SDK handle or the DAO if
 * either is null. The overloads without a user id fall back to the SDK's current user id.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.IdUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.localcache.bean.DfttFavorite;
import com.gx.dfttsdk.sdk.news.business.localcache.util.FavoriteUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCacheManager {


    private static FavoriteCacheManager instance;
    private FavoriteDBDao favoriteDao;
    DFTTSdkNews sdk = DFTTSdkNews.getInstance();

    private FavoriteCacheManager() {
        favoriteDao = new FavoriteDBDao(sdk.getContext());
    }

    /**
     * Double-checked locking creates the single instance; the constructor reads the context from
     * DFTTSdkNews, so that context must be available before the first call.
     */
    public static FavoriteCacheManager getInstance() {
        if (instance == null) {
            synchronized (FavoriteCacheManager.class) {
                if (instance == null) {
                    instance = new FavoriteCacheManager();
                }
            }
        }
        return instance;
    }

    public List<DfttFavorite> getFavorites(String userId) {

        init();

        if (favoriteDao == null) {
            return new ArrayList<>();
        }

        String cacheKey = buildCacheKey(userId);

        return favoriteDao.queryFavorites(cacheKey);

    }


    public void addFavorite(News news) {

        init();

        // The SDK's current user id may be empty, in which case buildCacheKey yields the shared
        // bare prefix.
        String userId = sdk.getUserId();
        addFavorite(news, userId);

    }

    public void addFavorite(News news, String userId) {

        init();

        if (ObjectUtils.isEmpty(news)) {
            return;
        }

        // A news item without a URL is ignored because the URL is part of the row id.
        if (StringUtils2.isEmpty(news.getUrl())) {
            return;
        }

        String cacheKey = buildCacheKey(userId);

        DfttFavorite dbObject;

        dbObject = FavoriteUtils.createFavorite(sdk.getContext(), news);

        if (favoriteDao != null) {

            // The id must be computed exactly as isFavorite computes it, from the key plus the
            // URL, or lookups will miss; for example, user "42" and URL u give
            // IdUtils.fromString("sdk_db_cache_key_prefix_42" + u).
            Long cacheID = IdUtils.fromString(cacheKey + news.getUrl());

            // An existing row is updated rather than inserted again, so re-adding the same URL for
            // a user refreshes the stored record instead of creating a second one.
            if (favoriteDao.exists(cacheID)) {

                favoriteDao.updateFavorite(dbObject);

            } else {

                favoriteDao.insertFavorite(dbObject);

            }

        }

    }

    public boolean isFavorite(String url, String userId) {

        init();

        Logger.debug("find ");

        String cacheKey = buildCacheKey(userId);

        // Returns true only when a row exists under the id built from this user's key and the
        // exact URL string.
        return favoriteDao.exists(IdUtils.fromString(cacheKey + url));

    }

    public List<DfttFavorite> getFavorites() {
        // getFavorites(String) builds the cache key itself
        return getFavorites(sdk.getUserId());
    }

    public boolean isFavorite(String url) {
        init();
        return isFavorite(url, sdk.getUserId());
    }

    /**
     * Restores sdk and favoriteDao only when they are null, so repeated calls reuse the same DAO
     * instance.
     */
    public void init() {

        if (sdk == null) {
            sdk = DFTTSdkNews.getInstance();
        }

        if (favoriteDao == null) {
            favoriteDao = new FavoriteDBDao(sdk.getContext());
        }

    }

    public void clearFavorites(String userId) {

        init();

        String cacheKey = buildCacheKey(userId);

        if (favoriteDao == null) {
            return;
        }

        if (StringUtils2.isEmpty(cacheKey)) {

            favoriteDao.removeAllFavorites();

        }

        // Deletes the rows stored under this user's cache key.
        favoriteDao.removeByCacheId(cacheKey);
    }

    public void removeFavorite(String newsUrl) {

        init();

        if (StringUtils2.isEmpty(newsUrl)) {
            return;
        }

        // Passes the URL itself to delete, whereas clearFavorites removes by cache key.
        favoriteDao.delete(newsUrl);

    }

    /**
     * A userId that is empty after trimming maps to the bare prefix. Otherwise the untrimmed id is
     * appended, so " 7" gives "sdk_db_cache_key_prefix_ 7", which differs from the key for "7".
     */
    public String buildCacheKey(String userId) {

        String mCacheKey;

        /* 这块是给用户分配一个key */
        if (StringUtils2.isEmpty(StringUtils2.trim(userId))) {
            mCacheKey = "sdk_db_cache_key_prefix_";
        } else {
            mCacheKey = "sdk_db_cache_key_prefix_" + userId;
        }

        return mCacheKey;

    }

}

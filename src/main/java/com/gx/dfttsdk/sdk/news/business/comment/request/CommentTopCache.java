/*
 * Keeps per-user pinned-comment records in preferences. One entry maps a key built from the stored
 * user's id and the comment's row id to that row id. A second entry under a prefixed key holds the
 * pin time, which isTopExpired compares against a three-hour window.
 */
package com.gx.dfttsdk.sdk.news.business.comment.request;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;

/**
 * 评论置顶本地缓存
 */
public class CommentTopCache {

    private static final String KEY_PREFIX = "dftt_save_top";
    private static final String SEPARATOR_UNDERLINE = "_";
    private static final String SEPARATOR_JING = "#";
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, that is three hours.
     */
    private static final long TIME_EXPIRE = 3 * 60 * 60 * 1000;

    /**
     * Returns an empty string when no user is stored or the user has no id, so key building never
     * gets null from here.
     */
    public static String getSiteId(Context context) {
        SuperType superType = PreferenceCache.loadUser(context);
        if (ObjectUtils.isEmpty(superType)) {
            return "";
        }
        return StringUtils2.isEmpty(superType.getId()) ? "" : superType.getId();
    }

    public static void saveComment(Context context, Comment comment) {
        String siteId = "";
        SuperType superType = PreferenceCache.loadUser(context);
        if (ObjectUtils.isEmpty(superType)) {
            // Unlike the reading methods, nothing is saved when no user is stored, instead of
            // falling back to an empty id.
            return;
        }else {
            siteId = superType.getId();
        }
        String rowId = comment.getRowId();
        if (ObjectUtils.isEmpty(rowId)) {
            return;
        }
        String key = siteId + SEPARATOR_UNDERLINE + rowId;
        PreferenceCache.saveCommentTop(context, key, rowId);
    }

    public static String getSavedComment(Context context, Comment comment) {
        String siteId = getSiteId(context);
        String rowId = comment.getRowId();
        // Without a row id, returns an empty string and does not read preferences.
        if (ObjectUtils.isEmpty(rowId)) {
            return "";
        }
        String key = siteId + SEPARATOR_UNDERLINE + rowId;
        return PreferenceCache.getCommentTop(context, key);
    }

    /**
     * 记录评论置顶时间
     */
    public static void recordTopTime(Context context, Comment comment) {
        String siteId = getSiteId(context);
        long time = System.currentTimeMillis();
        // For user id 12 and row 34 the key is dftt_save_top_12_34, separate from the 12_34 key
        // used by saveComment.
        PreferenceCache.saveLong(context, KEY_PREFIX + SEPARATOR_UNDERLINE + siteId + SEPARATOR_UNDERLINE + comment.getRowId(), time);
    }

    /**
     * 判断置顶的评论是否过期
     */
    public static boolean isTopExpired(Context context, Comment comment) {
        String siteId = getSiteId(context);
        long recordedTime = PreferenceCache.getLong2(context, KEY_PREFIX + SEPARATOR_UNDERLINE + siteId + SEPARATOR_UNDERLINE + comment.getRowId());
        long currentTime = System.currentTimeMillis();
        // Strictly greater than: if recorded at time t, t + 10,800,000 ms is not yet expired,
        // while t + 10,800,001 ms is.
        return (currentTime - recordedTime) > TIME_EXPIRE;
    }

    public static boolean isSameSite(Context context, Comment comment) {
        if (ObjectUtils.isEmpty(comment)) return false;
        // Compares the comment sender's id with the stored user's id, which is an empty string
        // when no user is stored.
        return StringUtils2.isEquals(comment.getSendUser().getId(), getSiteId(context));
    }
}

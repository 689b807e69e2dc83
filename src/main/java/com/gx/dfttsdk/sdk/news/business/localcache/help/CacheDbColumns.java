/*
 * Holds the column-name constants for the local cache tables, so table creation and queries share
 * one spelling for each column.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.help;

public class CacheDbColumns {

    /**
     * "_id" follows the Android convention for the primary key column of a table row.
     */
    public final static String ID_COLUMN = "_id";
    public final static String CACHE_ID_COLUMN = "CACHE_ID";
    public final static String USER_ID_COLUMN = "USER_ID";
    public final static String COLUMN_TAG_JSON_LIST_COLUMN =
            "COLUMN_TAG_JSON_LIST";
    public final static String MD5_COLUMN = "MD5";
    public final static String IME_COLUMN = "IME";

    public final static String NEWS_URL_ID_COLUMN = "NEWS_URL_ID";
    public final static String NEWS_TYPE_COLUMN = "NEWS_TYPE";
    public final static String NEWS_URL_COLUMN = "NEWS_URL";
    public final static String NEWS_URL_TITLE_COLUMN = "NEWS_URL_TITLE";
}

/*
 * Holds the string names that news screens share. These are Intent extra keys used when opening a
 * news detail page, markers for which list the page was opened from, and the query parameter names
 * NewsUrlBuilder writes into detail page URLs.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

public class NewsExtraKeys {

    /** 资讯跳转时传递的参数 Key */
    public static final String NEWS_INFO_KEY = "NEWS_INFO";
    /** 资讯跳转时传递的参数 Key，标记来源频道。 */
    public static final String FROM_TYPE_KEY = "FROM_TYPE";

    /** json字串 */
    public static final String NEWS_JSON_KEY = "NEWS_JSON";
    /** 用以区分新闻从H5列表还是原生列表 */
    public static final String FROM_PAGE_KEY = "from_page";
    /** 原生列表 */
    public static final String NATIVE_LIST_KEY = "NATIVE_LIST";

    /** 跳转到h5列表推荐页 */
    public static final String H5_RECOMMEND_KEY = "H5_RECOMMEND";
    /** 跳转到h5列表收藏页 */
    public static final String H5_FAVORITE_KEY = "H5_FAVORATE";

    public static final String EMPTY_KEY_H = "";
    public static final String EMPTY_KEY_I = "";
    public static final String EMPTY_KEY_K = "";
    public static final String EMPTY_KEY_N = "";
    /**
     * Query parameter names used by NewsUrlBuilder; changing a value renames that parameter in
     * every detail URL it builds.
     */
    public static final String NEWS_TYPE_KEY = "newstype";
    public static final String EMPTY_KEY_Q = "";
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String INDEX_KEY = "idx";
    public static final String BATCH_IDX_KEY = "batchidx";
    public static final String BATCH_ID_KEY = "batchid";
    public static final String IS_ADV_KEY = "isadv";
    public static final String NTYPE_KEY = "ntype";
    public static final String IS_HOT_KEY = "ishot";
    public static final String IS_PUSH_KEY = "ispush";
    public static final String RECOMMEND_TYPE_KEY = "recommendtype";
    public static final String PUSH_TS_KEY = "pushts";
    public static final String PUSH_LABEL_KEY = "pushlabel";
    public static final String TYPE_KEY = "type";
    public static final String ROW_KEY_KEY = "rowkey";
    /**
     * Bare scheme names, without the ':' separator.
     */
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
}

/*
 * Holds route paths and parameter key strings for three news detail screens: normal, topic and H5.
 */
package com.gx.dfttsdk.constants;

public final class NewsRoutes {
    // News模块相关
    public static final String NEWS_PACKAGE = "com.gx.dfttsdk.sdk.news";
    /**
     * Each detail route constant has a matching parameter key constant below it.
     */
    public static final String NEWS_DETAILS_NORMAL_PATH = "/shdfttsdk_news/details_normal";
    public static final String NEWS_DETAILS_NORMAL_PARAM = "SHDFTTSDK_NEWS_DETAILS_NORMAL_PARAM_NEWS_INFO";
    public static final String NEWS_DETAILS_TOPIC_PATH = "/shdfttsdk_news/details_topic";
    public static final String NEWS_DETAILS_TOPIC_PARAM = "SHDFTTSDK_NEWS_DETAILS_TOPIC_PARAM_NEWS_INFO";
    public static final String NEWS_DETAILS_H5_PATH = "/shdfttsdk_news/details_h5";
    public static final String NEWS_DETAILS_H5_PARAM = "SHDFTTSDK_NEWS_DETAILS_H5_PARAM_NEWS_INFO";
    /**
     * Fully qualified class name built by appending the H5 activity's relative name to
     * NEWS_PACKAGE.
     */
    public static final String NEWS_DETAILS_H5_ACTIVITY = NEWS_PACKAGE + ".business.news.ui.NewsDetailsH5Activity";
}

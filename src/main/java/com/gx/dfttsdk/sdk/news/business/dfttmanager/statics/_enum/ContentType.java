/*
 * Lists three content kinds: news items, videos and ads.
 */
package com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum;

public enum ContentType {
    NEWS,
    VIDEO,
    ADS
}

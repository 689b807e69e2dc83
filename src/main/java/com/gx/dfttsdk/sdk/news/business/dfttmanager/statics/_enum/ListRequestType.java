/*
 * Tells a list refresh apart from a request to load more.
 */
package com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum;

public enum ListRequestType {
    REFRESH,
    LOAD_MORE
}

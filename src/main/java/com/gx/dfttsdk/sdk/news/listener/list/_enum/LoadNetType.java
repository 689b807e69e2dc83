/*
 * Tells which list network load occurred: pull-to-refresh or load-more.
 */
package com.gx.dfttsdk.sdk.news.listener.list._enum;

public enum LoadNetType {

    REFRESH,//下拉刷新
    LOAD_MORE,//上拉加载

}

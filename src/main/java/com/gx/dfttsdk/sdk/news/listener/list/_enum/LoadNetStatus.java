/*
 * Load outcome reported to list listeners; END is its only constant.
 */
package com.gx.dfttsdk.sdk.news.listener.list._enum;

public enum LoadNetStatus {

    END,//上拉加载或下拉刷新结束

}

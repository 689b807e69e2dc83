/*
 * Lets the host restyle a details WebView when the day or night mode is switched.
 */
package com.gx.dfttsdk.sdk.news.listener.info;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 详情切换JS样式监听者
 */
public interface OnNewsInfoDetailsJSStyleChangeListener {

    public void onDayJSStyleMode(Activity activity, WebView webView);

    public void onNightJSStyleMode(Activity activity, WebView webView);

}

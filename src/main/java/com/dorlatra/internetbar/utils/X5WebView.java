/*
 * A WebView subclass whose constructor turns on JavaScript and DOM storage, so every instance is
 * ready for pages that rely on them.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of the app's portal pages (tasks, turntable), on the X5 engine; those pages need
 * JavaScript.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}

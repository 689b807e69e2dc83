/*
 * The constructor configures the given web view, installs a client that routes each clicked URL
 * through openOutside, and loads the first page from the context's intent. openOutside leaves http
 * and https links to the web view and hands every other scheme to the system as a view intent.
 */
package com.dorlatra.internetbar.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a page screen's web view: JavaScript and storage on, web links stay in the view, other
 * schemes go to the app that handles them. The page is the "url" extra of the screen's intent.
 */
public class WebHelper {
    private final WebView webView;
    private final Context context;

    @SuppressLint("SetJavaScriptEnabled")
    public WebHelper(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself; true means the link was
                // handled here.
                return openOutside(url);
            }
        });
        // Only an activity has an intent to read; any other context, or a missing or empty extra,
        // leaves the view blank until a page is loaded.
        String url = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("url") : null;
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    /**
     * True when url is not a web page and was handed to another app (or dropped when none takes it).
     */
    boolean openOutside(String url) {
        // A null URL is also left to the web view.
        if (url == null || url.startsWith("http://") || url.startsWith("https://"))
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an activity needs NEW_TASK; without
            // it, startActivity throws.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No app for this scheme: the page stays where it is.
        }
        // True even when the start failed, so the web view never tries to load a scheme it cannot
        // show.
        return true;
    }
}

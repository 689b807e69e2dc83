/*
 * Keeps link navigation inside the detail WebView and reports each load's start, finish and
 * failure to one listener. After any error, failed stays true and the later onPageFinished calls
 * are not reported until resetState, so a failed load never also looks finished. The listener may
 * be null, and then the callbacks only run the WebViewClient defaults.
 */
package com.gx.dfttsdk.sdk.news.common.widget.customer_webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the news detail page: keeps links in the page, and tells the page-load
 * listener once per load when the page starts, finishes, or fails (a failure is not followed by a
 * "finished" report until {@link #resetState()}).
 */
public class DetailWebViewClient extends WebViewClient {

    /** Hears the page's loads. */
    public interface OnPageLoadListener {
        void onLoadStarted(String url);

        void onLoadFinished(String url);

        void onLoadFailed(String url);
    }

    private OnPageLoadListener listener;
    /**
     * Sticky: set by onReceivedError and cleared only by resetState, not by a new onPageStarted.
     */
    private boolean failed;

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.listener = listener;
    }

    /** Forgets a failure, so the next load reports afresh. */
    public void resetState() {
        failed = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onLoadStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The WebView still calls onPageFinished after an error, so the failed check keeps the
        // listener from hearing both outcomes.
        if (!failed && listener != null) {
            listener.onLoadFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        if (listener != null) {
            listener.onLoadFailed(failingUrl);
        }
    }
}

/*
 * Maps the events of a web page load onto a NumberProgressWrapper. The methods are not overrides,
 * so whoever owns the WebView must forward the page events to them. The view, URL, favicon and
 * error details are ignored.
 */
package com.gx.dfttsdk.sdk.news.common.widget.progressbar;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Follows a web page's loading with a progress bar: shown when the page starts, moved with its
 * progress, hidden when it is finished or fails.
 */
public class PageProgressController {

    private NumberProgressWrapper wrapper;

    public PageProgressController(NumberProgressWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (wrapper != null) {
            wrapper.show();
        }
    }

    public void onProgressChanged(WebView view, int progress) {
        if (wrapper == null) {
            return;
        }
        wrapper.setProgress(progress);
        // The bar is hidden at 100 as well as when the page finishes, since either can come first;
        // hiding twice only sets GONE again.
        if (progress >= 100) {
            wrapper.hide();
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (wrapper != null) {
            wrapper.hide();
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (wrapper != null) {
            wrapper.hide();
        }
    }

    /**
     * After release, every callback does nothing; the wrapper is released too, which drops its
     * bar.
     */
    public void release() {
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
    }
}

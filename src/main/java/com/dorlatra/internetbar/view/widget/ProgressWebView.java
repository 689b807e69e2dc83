/*
 * Adds a horizontal progress bar as a child of the web view and drives it from the chrome client's
 * progress callback, hiding it at 100. The web client keeps every clicked link in this view by
 * loading it itself. loadPage, and openUrl, which only calls it, reset and show the bar before
 * loading, so each new page starts from an empty bar.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar at its top; links open inside it.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Full width and six pixels tall; the height is raw pixels, not dp, so the bar looks
        // thinner on denser screens.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // view, whatever its scheme.
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, matching setMax above, and the bar hides once it
                // reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public void loadPage(String url) {
        // Reset before loading, so the bar does not show the previous page's full progress until
        // the first callback arrives.
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        loadUrl(url);
    }

    public void openUrl(String url) {
        loadPage(url);
    }
}

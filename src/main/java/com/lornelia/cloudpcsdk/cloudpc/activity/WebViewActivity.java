/*
 * Opens a WebView on a URL passed as an Intent extra, with an optional title extra for the title
 * bar. When no title is passed, the page's own title fills the bar once loading finishes. Back
 * steps through the page history before closing the activity.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.sunmoonlib.view.TitleBar;

/**
 * SDK 内的网页页（充值、预售、交易记录、客服等）；标题为空时用网页自己的标题
 */
public class WebViewActivity extends Activity {

    private static final String Key_Title = "WebView_Title";
    private static final String Key_Url = "WebView_Url";

    private WebView webView;
    private TitleBar titleBar;

    public static void start(Context context, String title, String url) {
        launch(context, title, url);
    }

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Key_Title, title);
        intent.putExtra(Key_Url, url);
        // Needed because callers may pass a non-Activity context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_webview);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webViewAct_webView);
        final String title = getIntent().getStringExtra(Key_Title);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, so with no title extra the bar follows the
                // latest page's title, while a passed title is never overwritten.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    titleBar.setTitle(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra(Key_Url);
        // A null or empty URL leaves the view blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed here because the view belongs to this activity and is not used after it ends.
        webView.destroy();
        super.onDestroy();
    }
}

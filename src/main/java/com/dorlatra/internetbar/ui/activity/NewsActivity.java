/*
 * Hosts a web view wrapped by a helper, and the back key steps through the page history before the
 * activity is left.
 */
package com.dorlatra.internetbar.ui.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.web.WebHelper;

public class NewsActivity extends BaseActivity {


    @Bind(R.id.wv_webview)
    WebView mWebView;
    WebHelper webHelper;

    @Override
    public void initData() {
       // mWebView must already be bound when initData runs, because the helper is given the view
       // directly.
       webHelper = new WebHelper(mWebView,context);
    }

    @Override
    public void onPageResume() {

    }

    @Override
    public void setupToolbar() {

    }


    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }


    @Override
    public void onBackPressed() {

        // Back first walks the web history; the activity closes only when there is no earlier
        // page.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

}

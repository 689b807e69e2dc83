/*
 * Screen that shows a fixed help web page in a ProgressWebView, using the feedback layout and a
 * fixed toolbar title. It injects nothing and its stopTracking is empty. configViews loads the
 * page into the view bound by its ViewBinder.
 */
package com.dorlatra.internetbar.ui.activity;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

public class LockScreenActivity extends BaseActivity {
    @Bind(R.id.feedbackView)
    ProgressWebView feedbackView;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("视频锁屏");
        toolbar.setNavigationIcon(R.drawable.ic_back_up);
    }

    @Override
    public void stopTracking() {
    }

    @Override
    public void configViews() {
        feedbackView.loadPage("http://videotheme.example/API/help.aspx");
    }
}

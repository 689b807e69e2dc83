/*
 * Shows a feedback page in a ProgressWebView. Nothing is injected and no listeners are set;
 * initData alone loads the page for the current user.
 */
package com.dorlatra.internetbar.ui.activity;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

/**
 * 意见反馈
 * Activity
 */
public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.feedbackView)
    ProgressWebView feedbackView;

    @Override
    public void initToolbar() {
        toolbar.setTitle("意见反馈");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    public void initData() {
        // The page is chosen per user by appending the stored user name from UserInfo to the query
        // string.
        feedbackView.openUrl("http://videotheme.vendor.example/API/FeedBackList.aspx?username=" + UserInfo.getSPUserName());
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // Reuses the info-detail layout, which must contain a view with the feedbackView id
        // because the binder requires it.
        return R.layout.activity_info_detail;
    }


}

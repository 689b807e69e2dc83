package com.dorlatra.internetbar.ui.activity;

import butterknife.Bind;

import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

/**
 * 意见反馈
 * Activity
 */
public class FeedbackActivity extends BaseActivity {

    @Bind(2131296918)
    ProgressWebView feedbackView;

    @Override
    public void initToolbar() {
        toolbar.setTitle("意见反馈");
        toolbar.setNavigationIcon(2131231197);

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    public void initData() {
        feedbackView.openUrl("http://videotheme.vendor.example/API/FeedBackList.aspx?username=" + UserInfo.getSPUserName());
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return 2131427373;
    }


}

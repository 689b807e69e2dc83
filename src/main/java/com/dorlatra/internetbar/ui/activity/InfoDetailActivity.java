/*
 * Shows one Information item's detail page in a ProgressWebView. initData reads the Information
 * passed as the serializable "Information" intent extra. loadData attaches the injected
 * CommitPresenter and loads the item's detail URL, and the toolbar title and options menu are also
 * read from that same object. initData therefore has to run before loadData, onCreateOptionsMenu
 * and onResume, and the presenter is detached again in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.Menu;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.CommitPresenter;
import com.dorlatra.internetbar.view.InfoDetailView;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

public class InfoDetailActivity extends BaseActivity<CommitPresenter> implements InfoDetailView {
    Information information;
    @Bind(value = {R.id.feedbackView}) ProgressWebView feedbackView;

    public InfoDetailActivity() {
        super();
    }

    @Override
    public void loadData() {
        if(this.presenter != null) {
            this.presenter.attachView(this);
        }

        // Relies on initData having already set information from the intent.
        this.feedbackView.loadPage(this.information.getDetailUrl());
    }

    @Override
    public void initData() {
        this.information = (Information)this.getIntent().getSerializableExtra("Information");
    }

    @Override
    public void initToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu variant depends on whether the item is already collected, read once when the
        // menu is created.
        if(this.information.isCollect()) {
            this.getMenuInflater().inflate(R.mipmap.menu_info_detail_collected, menu);
        }
        else {
            this.getMenuInflater().inflate(R.mipmap.menu_info_detail, menu);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.presenter != null) {
            this.presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume, from the item's des text.
        this.toolbar.setTitle(this.information.getDes());
    }
}

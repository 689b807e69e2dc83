/*
 * Every screen goes through one fixed onCreate sequence: layout, ButterKnife binding and the
 * toolbar by id come first. Then the four injection hooks run with the app component, then the
 * toolbar, view, data, listener and set-up hooks. loadData follows only for screens that inject
 * through injectDependencies, and the two ready hooks run last. The class also reports resume and
 * pause to the analytics SDK and treats the toolbar's home item as back. It keeps one lazily made
 * loading dialog behind several method names that all show or hide it.
 */
package com.dorlatra.internetbar.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Base of the app's screens. It sets the layout, binds the views, lets the screen inject its
 * presenter, then runs the screen's set-up hooks. The screens were written against several
 * generations of hook names; each is called at its place and does nothing unless overridden.
 */
public abstract class BaseActivity<T extends MvpPresenter> extends AppCompatActivity {

    /**
     * Set by the injectors; mPresenter is the same object under the name the newer screens use.
     */
    @Inject
    public T presenter;
    protected T mPresenter;
    public Toolbar toolbar;
    /**
     * context and mContext both point at this activity; they are set first in onCreate, so every
     * hook can use either.
     */
    public Context context;
    protected Context mContext;
    /**
     * Made on the first showLoading and reused after that; dismissed in onDestroy.
     */
    private ProgressDialog loadingDialog;
    /**
     * Stays true only when a subclass overrides injectDependencies without calling super.
     */
    private boolean loadsInLoadData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        // The layout is set and bound before any hook runs, so hooks can use the bound views and
        // the toolbar.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        AppComponent appComponent = BaseApplication.getInstance().getAppComponent();
        // All four injection hooks get the same component; a screen overrides the one it uses.
        injectComponent(appComponent);
        setupComponent(appComponent);
        injectDependencies(appComponent);
        setupActivityComponent(appComponent);
        // A screen that set mPresenter itself keeps it; otherwise it takes the injected presenter,
        // which stays null if nothing injected it.
        if (mPresenter == null)
            mPresenter = presenter;

        if (toolbar != null) {
            initToolbar();
            initToolBar();
            setupToolbar();
            // An action bar already set by a toolbar hook is kept; otherwise this toolbar becomes
            // the action bar.
            if (getSupportActionBar() == null)
                setSupportActionBar(toolbar);
        }
        initView();
        initViews();
        initData();
        initDatas();
        initListener();
        initSdks();
        stopTracking();
        configViews();
        // Only the screens that inject through injectDependencies load in loadData; for the list
        // screens loadData is the next page.
        if (loadsInLoadData)
            loadData();
        onReady();
        onBaseReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        onPageResume();
        onPageReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the activity goes, so the dialog is not left on a
        // destroyed window.
        dismissLoading();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected void injectComponent(AppComponent appComponent) {
    }

    protected void setupComponent(AppComponent appComponent) {
    }

    /**
     * Not overridden: the screen injects through another hook and does not load in loadData.
     */
    protected void injectDependencies(AppComponent appComponent) {
        loadsInLoadData = false;
    }

    protected void setupActivityComponent(AppComponent appComponent) {
    }

    protected void initToolbar() {
    }

    protected void initToolBar() {
    }

    protected void setupToolbar() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initDatas() {
    }

    protected void initListener() {
    }

    protected void initSdks() {
    }

    protected void stopTracking() {
    }

    protected void configViews() {
    }

    protected void loadData() {
    }

    protected void onReady() {
    }

    protected void onBaseReady() {
    }

    protected void onPageResume() {
    }

    protected void onPageReady() {
    }

    /**
     * The toolbar's navigation icon arrives here as home: it leaves the screen as back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        // No dialog is shown over a screen that is finishing.
        if (isFinishing())
            return;
        // Cancelable, so back closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.app_loading));
            loadingDialog.setCancelable(true);
        }
        // Calls made while the dialog is showing do nothing.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * dismissLoading, dismissDialog and hideProgress are other names for hideLoading, and
     * showProgress is another name for showLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void dismissDialog() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * A failed request: the loading dialog goes and the user is told the network failed.
     */
    public void showError() {
        hideLoading();
        ToastUtils.showLongToast(getString(R.string.net_error));
    }
}

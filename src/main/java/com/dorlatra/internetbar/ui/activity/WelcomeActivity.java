/*
 * Starts the app. Until the flag stored under KEY_AGREED is true, it shows the agreement panel and
 * waits for a choice; after that it posts startTask to run once WELCOME_DELAY has passed.
 * jumpToNext opens FullScreenAdActivity and finishes this screen, guarded by the jumped flag. The
 * pending task is removed on back press and on destroy, so it cannot run after the user leaves.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.WelcomePresenter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.IWelcomeView;

/**
 * 欢迎页：首次启动先请用户同意用户协议和隐私政策，之后每次停留片刻进入开屏广告。
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    /**
     * How long the welcome picture stays, in milliseconds.
     */
    static final int WELCOME_DELAY = 1500;
    static final String KEY_AGREED = "welcome_agreed";

    LinearLayout llAgreement;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * startTask runs on the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable startTask = new WelcomeStartRunnable(this);
    private boolean jumped = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        if (SpUtils.getInstance().getBoolean(KEY_AGREED, false)) {
            llAgreement.setVisibility(View.GONE);
            // For example, a user who has already agreed sees the welcome picture for 1500 ms
            // before startTask runs.
            handler.postDelayed(startTask, WELCOME_DELAY);
        } else {
            llAgreement.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_welcome_laws:
                AppHelper.openUrl(this, AppConfig.lawsUrl, true);
                break;
            case R.id.tv_welcome_privacy:
                AppHelper.openUrl(this, AppConfig.privacyUrl, true);
                break;
            // Declining stores nothing, so the agreement panel appears again on the next launch.
            case R.id.bt_welcome_disagree:
                finish();
                break;
            case R.id.bt_welcome_agree:
                // The flag is stored before leaving, so later launches skip the panel and take the
                // delayed path in initData.
                SpUtils.getInstance().putBoolean(KEY_AGREED, true);
                llAgreement.setVisibility(View.GONE);
                jumpToNext();
                break;
        }
    }

    /**
     * On to the splash ad, once.
     */
    public void jumpToNext() {
        // jumped turns any second call into a no-op, and isFinishing skips the start when this
        // screen is already closing, for example after a disagree.
        if (jumped || isFinishing())
            return;
        jumped = true;
        startActivity(new Intent(this, FullScreenAdActivity.class));
        finish();
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(startTask);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startTask);
        presenter.detachView();
        super.onDestroy();
    }
}

/*
 * VIP privilege screen with four banner images sized to the screen width and an action button. The
 * button's text, colour and the tip's visibility show whether the grade is already active. Status
 * is refreshed on each page resume, and tapping the button asks the presenter to show the VIP
 * dialog. The presenter is attached in initData and detached in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.VipOpenPresenter;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.VipView;
import com.umeng.analytics.MobclickAgent;

/**
 * 会员特权
 *
 */

public class PrivilegeUpgradeActivity extends BaseActivity<VipOpenPresenter> implements VipView {


    @Bind(R.id.tv_go)
    TextView tv_go;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    @Bind(R.id.iv1)
    ImageView iv1;

    @Bind(R.id.iv2)
    ImageView iv2;

    @Bind(R.id.iv3)
    ImageView iv3;

    @Bind(R.id.iv4)
    ImageView iv4;


    @Override
    public void refreshVipStatus() {
        // When active, the button is greyed and the tip is hidden with INVISIBLE, so the layout
        // keeps its space. Otherwise the tip shows and the button gets its drawable background.
        if (AppHelper.isGradeActive()){
            tv_go.setText("您已开通电脑游戏VIP特权");
            tv_go.setBackgroundColor(0xffc2c2c2);
            tv_tips.setVisibility(View.INVISIBLE);
        }else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_go.setText("立即开通");
            tv_go.setBackgroundResource(R.drawable.bg_open_vip);
        }
    }

    @Override
    public void initData() {
        presenter.attachView(this);
        // banner images scale with the screen width
        int screenWidth = AppConfig.screenWidth;
        // Multiplying before dividing keeps the ratio from truncating to 0. A width of 1080 gives
        // 327, and 720 gives 720*327/1080 = 218.
        AppHelper.setViewSize(iv1, screenWidth, screenWidth * 327 / 1080);
        screenWidth = AppConfig.screenWidth;
        // The other three banners use 336/1080: a width of 1080 gives 336, and 720 gives
        // 720*336/1080 = 224.
        AppHelper.setViewSize(iv2, screenWidth, screenWidth * 336 / 1080);

        screenWidth = AppConfig.screenWidth;
        AppHelper.setViewSize(iv3, screenWidth, screenWidth * 336 / 1080);

        screenWidth = AppConfig.screenWidth;
        AppHelper.setViewSize(iv4, screenWidth, screenWidth * 336 / 1080);
    }


    @Override
    public void onPageResume() {
        // Turns off Umeng's automatic per-activity duration tracking, then refreshes so the button
        // shows the current status every time the page returns.
        MobclickAgent.openActivityDurationTrack(false);
       refreshVipStatus();
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("特权升级");
        toolbar.setNavigationIcon(R.drawable.back_black);
        ViewCompat.setElevation(toolbar, 0);
    }



    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder()
                .setComponent(appComponent).build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.privilege_upgrade_activity;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, which refreshVipStatus and onViewClicked read.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }



    @OnClick({R.id.tv_go})
    public void onViewClicked(View view) {

        // Only tv_go triggers an action; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_go:
              presenter.showVipDialog();
                break;
            default:
                break;
        }
    }


}

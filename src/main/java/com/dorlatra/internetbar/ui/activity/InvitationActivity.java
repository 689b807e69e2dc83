/*
 * Shows two invitation tabs in a RedTabScrollView, titled "邀请好友" and "我的师徒", each backed by its
 * own InvitationFragment. loadData attaches the injected InviteCodePresenter and builds the pager
 * adapter from the fragment list. The presenter callbacks mostly just dismiss the loading
 * indicator, with a failure toast from showError and nothing done on invite success. selectTab
 * lets other code switch tabs by position.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.InviteWndInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.InviteCodePresenter;
import com.dorlatra.internetbar.ui.fragment.InvitationFragment1;
import com.dorlatra.internetbar.ui.fragment.InvitationFragment2;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.InvitationView;
import com.dorlatra.internetbar.view.widget.RedTabScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseActivity<InviteCodePresenter> implements InvitationView {
    @Bind(value = {R.id.tabscrollview}) RedTabScrollView tabscrollview;

    public InvitationActivity() {
        super();
    }

    @Override
    public void showError() {
        this.dismissLoading();
        ToastUtils.showLongToast(this.getString(R.string.acct_request_failed));
    }

    @Override
    public void loadData() {
        this.presenter.attachView(this);
        // Titles and fragments are paired by position, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{"邀请好友", "我的师徒"};
        this.tabscrollview.setTitles(titles);
        List fragments = new ArrayList();
        fragments.add(new InvitationFragment1());
        fragments.add(new InvitationFragment2());
        // The adapter takes the support fragment manager and the two fragments; the tab strip's
        // view pager then pages between them.
        InvitationPagerAdapter adapter = new InvitationPagerAdapter(this, this.getSupportFragmentManager(), fragments);
        this.tabscrollview.getViewPager().setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Turns off MobclickAgent's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void initToolbar() {
        this.toolbar.setTitle(this.getResources().getString(R.string.engage_invitation_title));
        this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        // Zero elevation removes the toolbar's shadow.
        ViewCompat.setElevation(this.toolbar, 0f);
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void showInviteInfo(InviteWndInfo info) {
        this.dismissLoading();
    }

    @Override
    public void complete() {
        this.dismissLoading();
    }

    @Override
    public void onInviteSuccess(Common common) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills tabscrollview through InvitationActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in loadData.
        this.presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void selectTab(int position) {
        // position indexes the two-fragment list: 0 for the first tab, 1 for the second.
        this.tabscrollview.getViewPager().setCurrentItem(position);
    }
}

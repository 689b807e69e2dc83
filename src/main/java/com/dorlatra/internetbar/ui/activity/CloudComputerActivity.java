/*
 * Hosts the cloud PC home view. The injected presenter is attached and loaded in initDatas and
 * calls back through showView, showError and refreshView. showView logs into the SDK once,
 * remembered by the "hasInitCloudComputer" flag, and then adds a HomeView1 to ll_content. A
 * failure reveals ll_empty_view, and a tap on it runs showView again. The home view's onResume is
 * forwarded when the activity resumes and when setVisibility receives VISIBLE, and the presenter
 * is detached in onDestroy.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.cloudpc.wiget.view.HomeView1;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.CloudPCActivityPresenter;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ICloudPCActivityView;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class CloudComputerActivity extends BaseActivity<CloudPCActivityPresenter> implements ICloudPCActivityView {

    @Inject
    CloudPCActivityPresenter mPresenter;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.ll_content)
    FrameLayout ll_content;
    private HomeView1 homeView;

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloudcp;
    }

    @Override
    public void initDatas() {
        // Turns off automatic activity duration tracking in the analytics agent.
        MobclickAgent.openActivityDurationTrack(false);
        // The view is attached before load() so the presenter's callbacks have a target.
        mPresenter.attachView(this);
        mPresenter.load();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a UiComponent on the app component and injects mPresenter into this activity.
        UiComponent.builder()
                .setComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void showError() {
        shownnNetError();
    }

    private void shownnNetError() {
        ll_empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {

    }

    @OnClick(R.id.ll_empty_view)
    public void clickEmptyView() {
        // The retry starts first and the empty view is hidden right after. If the login fails, its
        // callback calls showError, which reveals the empty view again.
        showView();
        ll_empty_view.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeView != null) {
            homeView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showView() {
        boolean hasInitCloudComputer = SpUtils.getInstance().getBoolean("hasInitCloudComputer", false);
        // The login branch adds the home view inside the SDK callback. The logged-in branch adds
        // it immediately.
        if (!hasInitCloudComputer) {
            PartnerUserInfo info = new PartnerUserInfo();
            info.setUserName(UserInfo.getSPDalongUserName());
            info.setNickName(SpUtils.getInstance().getString("mNickName"));
            info.setUserImgUrl(SpUtils.getInstance().getString("mHeadUrl"));
            info.setUserPhoneNum(SpUtils.getInstance().getString("mPhone"));
            CloudpcSdkProvider.loginSdk(mContext, info, false, new CloudpcSdkProvider.LoginCallBack() {
                @Override
                public void onResult(boolean isSuccess, String errorCode, UserDetail userDetail) {
                    // On success the flag is saved so later calls skip the login. On failure the
                    // empty view is shown and the error code appears as snackbar text.
                    if (isSuccess) {
                        SpUtils.getInstance().putBoolean("hasInitCloudComputer", isSuccess);
                        if (homeView == null) {
                            homeView = new HomeView1(CloudComputerActivity.this);
                        }
                        ll_content.addView(homeView);
                        complete();
                    } else {
                        showError();
                        ToastUtils.showSnackbar(CloudComputerActivity.this, errorCode);
                    }
                }
            });
        } else {
            if (homeView == null) {
                homeView = new HomeView1(this);
            }
            ll_content.addView(homeView);
            complete();
        }
        // If the login callback has not yet created homeView, this step is skipped.
        if (homeView != null) {
            homeView.onResume();
        }
    }

    @Override
    public void refreshView() {
        if (homeView != null) {
            // An existing home view is removed only while it still has a parent. A fresh instance
            // then replaces it, with no SDK login.
            if (homeView.getParent() != null) {
                ll_content.removeView(homeView);
            }
        }
        homeView = new HomeView1(CloudComputerActivity.this);
        ll_content.addView(homeView);
    }

    /**
     * Only VISIBLE has an effect: it resumes the home view if one exists. This method does not
     * change any view's visibility.
     */
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (homeView != null)
                homeView.onResume();
        }
    }
}

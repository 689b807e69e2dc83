/*
 * Presenter for a user screen built on CloudpcSdkProvider. load logs the stored user into the SDK
 * until a login succeeds, remembered by a stored flag, and then asks the SDK for user details to
 * show in an IUserView. The charge, pre-sell, network-delay, settings, points, trade-record and
 * service-info page methods open SDK pages when AppUtils.isLogin reports a logged-in user, and
 * otherwise start LoginActivity through goLogin. goServiceCenterPage opens a help page without
 * that check.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.utils.AppUtils;
import com.dorlatra.internetbar.utils.Constant;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.IUserView;

import javax.inject.Inject;

public class UserPresenter extends RxPresenter<IUserView> {
    private Context context;

    @Inject
    public UserPresenter(Context context) {
        this.context = context;
    }

    public void load() {
        if (AppUtils.isLogin()) {
            // The hasInitCloudComputer flag, default false, keeps the SDK login running until one
            // succeeds. It is only set true in the login callback, so a failed login is retried on
            // the next load.
            boolean hasInitCloudComputer = SpUtils.getInstance().getBoolean("hasInitCloudComputer", false);
            if (!hasInitCloudComputer) {
                PartnerUserInfo info = new PartnerUserInfo();
                //用户登录唯一标识
                info.setUserName(UserInfo.getSPDalongUserName());
                //用户昵称
                info.setNickName(SpUtils.getInstance().getString("mNickName"));
                //用户头像
                info.setUserImgUrl(SpUtils.getInstance().getString("mHeadUrl"));
                //用户手机号码
                info.setUserPhoneNum(SpUtils.getInstance().getString("mPhone"));

                CloudpcSdkProvider.loginSdk(context, info, false, new CloudpcSdkProvider.LoginCallBack() {
                    @Override
                    public void onResult(boolean success
                            , String msg, UserDetail userDetail) {
                        if (success) {
                            //如果达龙云电脑sdk登录成功则保存该条记录
                            SpUtils.getInstance().putBoolean("hasInitCloudComputer", success);
                        }
                    }
                });

            }
            try {
                // getUserInfo is called right after loginSdk is issued, not from its callback, so
                // this code does not order the two. Any exception thrown synchronously here is
                // caught and dropped.
                CloudpcSdkProvider.getUserInfo(context, true, new CloudpcSdkProvider.CallBack() {
                    @Override
                    public void onResult(boolean success
                            , String msg, UserDetail userDetail) {
                        // Details reach the view only when the call succeeded, returned non-null
                        // details and a view is set; otherwise nothing is shown.
                        if (mView != null && success && userDetail != null) {
                            mView.loadUserInfo(userDetail);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public void goLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // startActivity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
        // and Android throws without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void exitLogin() {
        // Unlike the callbacks in load, mView is used here without a null check, so a view must be
        // set before calling this while logged in.
        if (AppUtils.isLogin()) {
            mView.exitLogin();
        } else {
            ToastUtils.showLongToast("已退出登录");
        }
    }

    public void goChargePage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toChargePage(context);
        } else {
            goLogin();
        }
    }

    public void goPreSellPage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toPreSellPage(context);
        } else {
            goLogin();
        }
    }

    public void goTestNetDelayPage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toTestNetDelayPage(context);
        } else {
            goLogin();
        }
    }

    public void goNewSettingPage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toNewSettingPage(context);
        } else {
            goLogin();
        }
    }

    public void goUserPointsPage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toUserPointsPage(context);
        } else {
            goLogin();
        }
    }

    public void goTradeRecodePage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toTradeRecodePage(context);
        } else {
            goLogin();
        }
    }

    public void goServiceCenterPage() {
        // Opens Constant.HelpUrl via AppUtils.goLandActivity with no login check, so it also works
        // for users who are not logged in.
        AppUtils.goLandActivity(context, Constant.HelpUrl, true);
    }

    public void goServiceInfoPage() {
        if (AppUtils.isLogin()) {
            CloudpcSdkProvider.toServiceInfoPage(context, Constant.cloudPCGameCode);
        } else {
            goLogin();
        }
    }
}

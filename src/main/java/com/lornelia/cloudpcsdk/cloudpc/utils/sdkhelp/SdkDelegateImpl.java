/*
 * Runs an app-key legality check before any account call. It then either logs in with the partner
 * openId or checks the account for a registration code. Both paths share resultOf, which on
 * success fetches the user profile and turns it into a Profile for the SdkCallback. The caller
 * gets one result: failure with the error text and a null profile, or success with the filled
 * Profile.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.app.Activity;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.Profile;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.dlpay.DLFunctionsProvider;

/**
 * 在 app-key 检查通过后，用合作方的 openId 登录（首次即注册）或按注册码注册，再取用户资料
 */
class SdkDelegateImpl implements SdkDelegate {

    private final Activity activity;

    SdkDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadSdk(final String openId, String channel, final SdkCallback callback) {
        CheckHelper.getInstance().checkLegality(activity, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(activity).partnerLogin(new DLPartnerUserInfo.Builder(openId).build(), resultOf(callback));
            }

            @Override
            public void onFail(String error) {
                callback.onResult(SdkCallback.Status_Faild, error, null);
            }
        });
    }

    @Override
    public void register(final String code, final SdkCallback callback) {
        CheckHelper.getInstance().checkLegality(activity, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The registration code is wrapped in a DLPartnerUserInfo builder in place of an
                // openId.
                DLFunctionsProvider.getInstance(activity).checkPaternerAccount(new DLPartnerUserInfo.Builder(code).build(), resultOf(callback));
            }

            @Override
            public void onFail(String error) {
                callback.onResult(SdkCallback.Status_Faild, error, null);
            }
        });
    }

    /**
     * 登录或注册成功后取用户资料并交给 callback
     */
    private DLPcCallBack.LoginCallBack resultOf(final SdkCallback callback) {
        return new DLPcCallBack.LoginCallBack() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // A failed login or registration ends here, so getUserInfo is called only after
                // success.
                if (!isSuccess) {
                    callback.onResult(SdkCallback.Status_Faild, msg, null);
                    return;
                }
                DLFunctionsProvider.getInstance(activity).getUserInfo(false, new DLPcCallBack.PartnerUserInfoCallBack() {
                    @Override
                    public void onResult(boolean isUpdate, String message, UserDetail detail) {
                        // A missing detail counts as failure even when isUpdate is true.
                        if (!isUpdate || detail == null) {
                            callback.onResult(SdkCallback.Status_Faild, message, null);
                            return;
                        }
                        Profile profile = new Profile();
                        profile.setNickName(detail.getNickName());
                        profile.setAvator(detail.getUserAvatar());
                        // Fields map across by meaning: yundou becomes money and the user grade
                        // becomes vip.
                        profile.setMoney(detail.getYundou());
                        profile.setVip(detail.getUserGrade());
                        callback.onResult(SdkCallback.Status_Success, message, profile);
                    }
                });
            }
        };
    }
}

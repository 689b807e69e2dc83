/*
 * Runs account requests for the SDK provider. Each request can show a loading dialog, which is
 * dismissed in the callback before the result is passed on. Partner-account calls create a new
 * FunctionsProvider per request, while getUserInfo goes through the shared DLFunctionsProvider
 * instance. loginSdk chains a partner login, a saved partner user record and a partner-info fetch,
 * so on success the caller hears only after all three.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.provider.dlpay.DLFunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay.FunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;

/**
 * CloudpcSdkProvider 的请求，在 app-key 检查通过后执行；合作方账号的请求走 FunctionsProvider，
 * SDK 自身账号的信息走 DLFunctionsProvider
 */
class SdkRequest {

    private final Context context;

    SdkRequest(Context context) {
        this.context = context;
    }

    /**
     * A loading helper is always created so callers can dismiss it unconditionally; it is shown
     * only when isShowDialog is true.
     */
    private DlLoadingUtil showLoading(boolean isShowDialog) {
        DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowDialog) {
            loading.show();
        }
        return loading;
    }

    /**
     * On failure the callback gets false and null data, and the partner user is not saved.
     */
    void loginSdk(final DLPartnerUserInfo userInfo, final boolean isShowDialog, final CloudpcSdkProvider.LoginCallBack callBack) {
        final DlLoadingUtil loading = showLoading(isShowDialog);
        new FunctionsProvider(context).partnerLogin(userInfo, new DLPcCallBack.LoginCallBack() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                loading.dismiss();
                if (!isSuccess) {
                    callBack.onResult(false, msg, null);
                    return;
                }
                // The partner user is stored only after a successful login, before the profile
                // fetch.
                DLPartnerUserInfoUtils.getInstance(context).setPartnerUserData(userInfo);
                // The login counts as successful whatever this fetch returns; its message and
                // detail are passed through as they come.
                getPartnerUserInfo(false, false, new CloudpcSdkProvider.CallBack() {
                    @Override
                    public void onResult(boolean success, String message, UserDetail data) {
                        callBack.onResult(true, message, data);
                    }
                });
            }
        });
    }

    void login(String userName, String password, boolean isShowDialog, final CloudpcSdkProvider.SimpleCallback callback) {
        final DlLoadingUtil loading = showLoading(isShowDialog);
        new FunctionsProvider(context).login(userName, password, new DLPcCallBack.SimpleCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                loading.dismiss();
                callback.onResult(isSuccess, msg);
            }
        });
    }

    /**
     * No loading dialog is shown here. Success is also reported as the number 1 and failure as 0.
     */
    void partnerOpenVip(String uid, String token, final CloudpcSdkProvider.OpenPartnerVipCallBack callBack) {
        new FunctionsProvider(context).partnerOpenVipStatus(uid, token, new DLPcCallBack.OpenPartnerVipCallBack() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                callBack.onResult(isSuccess, msg, isSuccess ? 1 : 0);
            }
        });
    }

    /**
     * needTime is passed through to DLFunctionsProvider.getUserInfo, and the result flag is its
     * isUpdate value.
     */
    void getUserInfo(boolean isShowDialog, boolean needTime, final CloudpcSdkProvider.CallBack callBack) {
        final DlLoadingUtil loading = showLoading(isShowDialog);
        DLFunctionsProvider.getInstance(context).getUserInfo(needTime, new DLPcCallBack.PartnerUserInfoCallBack() {
            @Override
            public void onResult(boolean isUpdate, String msg, UserDetail userDetail) {
                loading.dismiss();
                callBack.onResult(isUpdate, msg, userDetail);
            }
        });
    }

    /**
     * Same flow as getUserInfo, but the data comes from the partner account through
     * FunctionsProvider.
     */
    void getPartnerUserInfo(boolean isShowDialog, boolean needTime, final CloudpcSdkProvider.CallBack callBack) {
        final DlLoadingUtil loading = showLoading(isShowDialog);
        new FunctionsProvider(context).getPartnerUserInfo(needTime, new DLPcCallBack.PartnerUserInfoCallBack() {
            @Override
            public void onResult(boolean isUpdate, String msg, UserDetail userDetail) {
                loading.dismiss();
                callBack.onResult(isUpdate, msg, userDetail);
            }
        });
    }

    /**
     * Logs out through FunctionsProvider and passes on its success flag and message once the
     * loading helper is dismissed.
     */
    void loginOut(boolean isShowDialog, final CloudpcSdkProvider.SimpleCallback callBack) {
        final DlLoadingUtil loading = showLoading(isShowDialog);
        new FunctionsProvider(context).loginOut(new DLPcCallBack.SimpleCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                loading.dismiss();
                callBack.onResult(isSuccess, msg);
            }
        });
    }

    /**
     * The context parameter is used for the request, while the loading dialog is built from the
     * context given to the constructor.
     */
    void getConnectStatus(Context context, String productCode, boolean showLoadingView, final CloudpcSdkProvider.GetConnectStatusCallback callback) {
        final DlLoadingUtil loading = showLoading(showLoadingView);
        new FunctionsProvider(context).getConncectStatus(context, productCode, new DLPcCallBack.ServiceUseStatusCallback() {
            @Override
            public void onResult(int status, String data) {
                loading.dismiss();
                callback.onResult(status, data);
            }
        });
    }
}

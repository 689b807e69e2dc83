/*
 * Exposes the SDK's public operations through one shared instance plus static page launchers.
 * Nearly every call follows the same order: it returns early with a no-network toast, creates a
 * loading that is shown only while the flag from setShowLoading is true, then asks
 * CheckHelper.checkLegality and does the real work in onSuccess. Network operations go to
 * DLFunctionsProvider and wrap its callback, so the loading is dismissed before the caller's
 * callback runs. onFail also dismisses the loading and reports failure. When the device is offline
 * the caller's callback is never invoked, so callers must not wait on it.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.BindPhoneActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.MultipleServiceStatus;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServicePrice;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.DlConnectService;
import com.lornelia.cloudpcsdk.cloudpc.module.webview.PayProxy;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.provider.dlpay.DLFunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.ApiUrls;
import com.lornelia.cloudpcsdk.cloudpc.utils.CountdownTimer;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SdkConfig;
import com.lornelia.gamestream.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DLPcApi {
    private static DLPcApi instance;

    private DLPcApi() {
    }

    /**
     * Checks for null again inside the lock, so two threads arriving together build only one
     * instance.
     */
    public static DLPcApi getInstance() {
        if (null == instance) {
            synchronized (DLPcProviderApi.class) {
                if (null == instance) {
                    instance = new DLPcApi();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转充值页面
     *
     * @param context 上下文
     */
    public static void toChargePage(final Context context) {
        String title;
        String url;

        // Only the yunWangBa product appends the pay channel to the charge URL; other products
        // open addMoneyChannelUrl unchanged. For example, channel X gives addMoneyChannelUrl
        // followed by X.
        if (SdkConfig.getProductName().equals(SdkConfig.ProductNames.yunWangBaProduct)) {
            //云网吧充值
            String mobliePayChannel = null;
            // A missing PayProxy or a missing pay channel aborts with a toast, and no page opens.
            if (PayProxy.getInstance() == null || PayProxy.getInstance().getPayChannel() == null) {
                ToastUtil.getInstance().show("渠道号为空");
                return;
            } else {
                mobliePayChannel = PayProxy.getInstance().getPayChannel();
            }
            title = DLUtils.getString(context, R.string.dl_member_charge);
            url = ApiUrls.addMoneyChannelUrl + mobliePayChannel;
        } else {
            title = DLUtils.getString(context, R.string.dl_member_charge);
            url = ApiUrls.addMoneyChannelUrl;
        }

        // needCheck is true, so the legality check runs before the web view opens.
        toUrlPage(context,title, url,true);
    }

    /**
     * 跳转预售页面
     *
     * @param context 上下文
     */
    public static void toPreSellPage(final Context context) {
        toUrlPage(context,DLUtils.getString(context, R.string.dl_get_authority),ApiUrls.preSellPayUrl,true);
    }


    /**
     * 跳转交易记录页面
     *
     * @param context 上下文
     */
    public static void toTradeRecodePage(final Context context) {
        toUrlPage(context,DLUtils.getString(context, R.string.dl_tradeRecode),ApiUrls.tradingRecordUrl,true);
    }


    /**
     * 跳转指定地址的webview页面
     * @param context 上下文
     * @param title 标题
     * @param url url
     */
    public static void toUrlPage(final Context context,final String title,final String url,boolean needCheck) {
        // Has no network check and no loading of its own. needCheck goes straight to
        // checkLegality. Success opens WebViewActivity; any failure shows the server-busy toast,
        // and the reason is dropped.
        CheckHelper.getInstance().checkLegality(context, needCheck, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                WebViewActivity.launch(context, title, url);
            }

            @Override
            public void onFail(String reason) {
                ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_server_busy));
            }
        });
    }

    /**
     * 跳转用户中心页面
     *
     * @param context 上下文
     */
    public static void toUserPointsPage(final Context context) {
        toUrlPage(context,DLUtils.getString(context, R.string.dl_userPoints),ApiUrls.gradeCreditsIndexUrl,true);
    }

    /**
     * 绑定手机号接口
     *
     * @param context 上下文
     */
    public DLPcApi bindPhoneNumber(final Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return this;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        // Both branches dismiss the loading first, before launching the activity or showing the
        // toast.
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                loading.dismiss();
                BindPhoneActivity.launch(context);
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_server_busy));
            }
        });


        return this;
    }

    /**
     * 联运第三方账号校验接口
     *
     * @param context        上下文
     * @param dlPartnerUserInfo 第三方用户状态信息
     * @param callBack       接口回调
     */
    public DLPcApi checkPartnerAccount(final Context context, final DLPartnerUserInfo dlPartnerUserInfo, final DLPcCallBack.LoginCallBack callBack) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return this;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        // Passes false for needCheck, as getPrice and loginSdk do, while most other calls pass
        // true; what the flag changes is decided inside CheckHelper.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                // The loading stays up across the provider call and is dismissed in the wrapped
                // callback just before callBack receives the result.
                DLFunctionsProvider.getInstance(context).checkPaternerAccount(dlPartnerUserInfo, new DLPcCallBack.LoginCallBack() {
                    @Override
                    public void onResult(boolean success, String hintCode) {
                        loading.dismiss();
                        callBack.onResult(success, hintCode);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // The legality failure reason is passed in the hint-code position of the result.
                callBack.onResult(false, reason);
            }
        });

        return this;
    }

    /**
     * 连接服务接口
     *
     * @param context        上下文
     * @param productCode    product
     * @param gameMarkList   游戏标识列表
     * @param callBack       接口回调
     */
    public DLPcApi connectService(final Context context, final String productCode, final String gameMarkList, final DLPcCallBack.ConnectServiceCallBack callBack) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return this;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        // On the success path this listener's onFinish is the only place the loading is dismissed.
        // onSuccess below never dismisses it; only onFail dismisses it early.
        new CountdownTimer(10, new CountdownTimer.CountdownListener() {
            @Override
            public void onFinish() {
                loading.dismiss();
            }

            @Override
            public void onTick(int remainingSeconds) {

            }
        });
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                // The null checks come only after legality passes, so a null productCode still
                // shows the loading and runs the check first.
                DLUtils.checkNotNull(productCode);
                DLUtils.checkNotNull(context);
                // The partner user name and token are saved under key_sdk_uid and key_sdk_token
                // and also set on DlConnectService. The service code is set to an empty string and
                // the name comes from dl_service.
                SPController.getInstance().setStringValue("key_sdk_uid", DLPartnerUserInfoUtils.getInstance((context)).getUserName());
                SPController.getInstance().setStringValue("key_sdk_token", DLPartnerUserInfoUtils.getInstance((context)).getUserToken());
                // callBack is handed to DlConnectService without wrapping, so connect results
                // reach the caller directly from there.
                DlConnectService.getInstance(context)
                        .setServiceCode("")
                        .setServiceName(context.getString(R.string.dl_service))
                        .setUid(DLPartnerUserInfoUtils.getInstance((context)).getUserName())
                        .setToken(DLPartnerUserInfoUtils.getInstance((context)).getUserToken())
                        .setGameMarkList(gameMarkList)
                        .setProductCode(productCode)
                        .setConnectService(callBack)
                        .connect();
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // Failure reports 270 together with the legality reason.
                callBack.onResult(false, 270, reason);
            }
        });
        return this;
    }

    /**
     * 退出服务接口
     *
     * @param context      上下文
     * @param productType  保留字段
     * @param productCode  product
     * @param callBack     接口回调
     */
    public void exitService(final Context context, final String productType, final String productCode, final DLPcCallBack.ExitServiceCallBack callBack) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                // productType is forwarded unchanged, and the loading is dismissed in the wrapper
                // before callBack runs.
                DLFunctionsProvider.getInstance(context).exitService(productType, productCode, new DLPcCallBack.ExitServiceCallBack() {
                    @Override
                    public void onResult(boolean success, String desc) {
                        loading.dismiss();
                        callBack.onResult(success, desc);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                callBack.onResult(false, reason);
            }
        });
    }

    /**
     * 获取连接时状态接口
     * @param context 上下文
     * @param productCode productCode
     * @param callback 接口回调
     */
    public void getConnectStatus(final Context context,final String productCode, final DLPcCallBack.ServiceUseStatusCallback callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).getConnectState(productCode, new DLPcCallBack.ServiceUseStatusCallback() {
                    @Override
                    public void onResult(int status, String desc) {
                        loading.dismiss();
                        callback.onResult(status, desc);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // On failure, status 0 is reported and the reason is passed as desc.
                callback.onResult(0, reason);
            }
        });

    }

    /**
     * 获取多个服务状态
     * @param context 上下文
     * @param productCodes productCodes
     * @param callback 接口回调
     */
    public void getMultipleServiceStatus(final Context context, final ArrayList<String> productCodes, final DLPcCallBack.MultipleServiceStatusCallBack callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).getMultipleServiceStatus(productCodes, new DLPcCallBack.MultipleServiceStatusCallBack() {
                    @Override
                    public void onResult(boolean success, List<MultipleServiceStatus.DataBean> dataBeans) {
                        loading.dismiss();
                        callback.onResult(success, dataBeans);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // Failure drops the reason and sends a null list, so callbacks must handle null
                // dataBeans.
                callback.onResult(false, null);
            }
        });

    }

    /**
     * 获取价格信息
     * @param context 上下文
     * @param productCodes productCodes
     * @param callback 接口回调
     */
    public void getPrice(final Context context,final List<String> productCodes,final DLPcCallBack.PriceCallBack callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).getPrice(productCodes, new DLPcCallBack.PriceCallBack() {
                    @Override
                    public void onResult(boolean success, ServicePrice price) {
                        loading.dismiss();
                        callback.onResult(success,price);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // Failure sends a null price and no reason.
                callback.onResult(false, null);
            }
        });

    }

    /**
     * 获取用户信息接口
     * @param context 上下文
     * @param callback 接口回调
     */
    public void getUserInfo(final Context context, final DLPcCallBack.PartnerUserInfoCallBack callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                // Passes true as the provider's first argument; the result, including detail, is
                // forwarded unchanged.
                DLFunctionsProvider.getInstance(context).getUserInfo(true, new DLPcCallBack.PartnerUserInfoCallBack() {
                    @Override
                    public void onResult(boolean success, String desc, UserDetail detail) {
                        loading.dismiss();
                        callback.onResult(success, desc, detail);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                // detail is always null on this failure path.
                callback.onResult(false, reason,null);

            }
        });
    }

    /**
     * 获取联运用户登录状态
     * @return boolean
     */
    public boolean isLogin() {
        // True only when UserSession's stored type equals member. Putting the constant first means
        // a null type counts as logged out instead of throwing.
        return "member".equals(UserSession.getUserType());

    }

    /**
     * 获取接口loading状态
     * @return boolean
     */
    public boolean isShowLoading() {
        // Defaults to true from the field initializer and is read at the start of every call.
        return mShowLoading;
    }

    /**
     * 用户登出接口(清空数据)
     * @param context 上下文
     * @param callback 接口回调
     */
    public void loginOut(final Context context, final DLPcCallBack.SimpleCallback callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Whatever clearing is done happens in the provider; this layer only relays
                // success and desc.
                DLFunctionsProvider.getInstance(context).loginOut(new DLPcCallBack.SimpleCallback() {
                    @Override
                    public void onResult(boolean success, String desc) {
                        loading.dismiss();
                        callback.onResult(success, desc);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                callback.onResult(false, reason);
            }
        });
    }

    /**
     * 联运用户自主体系登录接口
     * @param context 上下文
     * @param dlPartnerUserInfo 登录信息
     * @param callback 接口回调
     */
    public DLPcApi loginSdk(@NonNull final Context context, @NonNull final DLPartnerUserInfo dlPartnerUserInfo, final DLPcCallBack.LoginCallBack callback) {
        // The user name is checked before the network check and before any loading is created.
        DLUtils.checkNotNull(dlPartnerUserInfo.getUserName(), DLText.PARAMS.USERINFO_NAME);
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return this;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).partnerLogin(dlPartnerUserInfo, new DLPcCallBack.LoginCallBack() {
                    @Override
                    public void onResult(boolean success, String desc) {
                        loading.dismiss();
                        // Partner user data is saved only on success, so a failed login leaves the
                        // previously stored DLPartnerUserInfoUtils data in place.
                        if (success) {
                            DLPartnerUserInfoUtils.getInstance(context).setPartnerUserData(dlPartnerUserInfo);
                        }
                        callback.onResult(success, desc);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                callback.onResult(false, reason);
            }
        });
        return this;
    }


    /**
     * SDK 初始化接口
     * @param context 上下文
     */
    public DLPcApi onCreate(@NonNull final Context context) {
        // Only a stored member session triggers a silent re-login, using the phone and password
        // saved in PrefsHelper, with empty-string defaults. Visitors skip it entirely. There is no
        // network check, loading or legality check here.
        if ("member".equals(UserSession.getUserType())) {
            String phone = (String) PrefsHelper.get(context, "UserPhoneNum", "");
            String psw = (String) PrefsHelper.get(context, "UserPsw", "");
            DLFunctionsProvider.getInstance(context).login(phone, psw, new DLPcCallBack.SimpleCallback() {
                @Override
                public void onResult(boolean success, String desc) {
                    if(success) {
                        // Success is reported through the common callback set on DLConfig, and
                        // only when one is present.
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_LOGIN_SUCCESS, DLText.HINT.LOGIN_SUCCESS);
                        }
                    } else {
                        // A failed re-login downgrades the session to visitor, so isLogin returns
                        // false from then on.
                        UserSession.setUserType("visitor");
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_LOGIN_FAIL, DLText.HINT.LOGIN_FAIL);
                        } else if (DLConfig.getInstance().isDebugLog()) {
                            Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.PARAMS.CONNOMCALLBACK);
                        }
                    }
                }
            });
        }
        return this;
    }


    /**
     * 重启服务接口
     * @param context 上下文
     * @param productType 保留字段
     * @param productCode productCode
     * @param callback 接口回调
     */
    public void restart(final Context context, final String productType, final String productCode, final DLPcCallBack.RestartCallBack callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).restart(productType, productCode, new DLPcCallBack.RestartCallBack() {
                    @Override
                    public void onResult(boolean success, String reason) {
                        loading.dismiss();
                        callback.onResult(success, reason);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                callback.onResult(false, reason);
            }
        });
    }

    /**
     * Shared by every call on the singleton, so one setShowLoading(false) hides loadings
     * everywhere until it is set back.
     */
    private boolean mShowLoading = true;


    public DLPcApi setShowLoading(boolean showLoading) {
        mShowLoading = showLoading;
        return this;
    }

    /**
     * 跳转设置页面
     * @param context 上下文
     */
    public void toNewSettingPage(final Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_no_net));
            return;
        }
        final DlLoadingUtil loading = DlLoadingUtil.generate(context);
        if (isShowLoading()) {
            loading.show();
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {

            @Override
            public void onSuccess() {
                loading.dismiss();
                // FLAG_ACTIVITY_NEW_TASK lets context be a non-Activity context, which Android
                // requires when starting an activity from outside a task.
                Intent intent = new Intent(context, NewSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String reason) {
                loading.dismiss();
                ToastUtil.getInstance().show(DLUtils.getString(context, R.string.dl_server_busy));
            }
        });
    }

}

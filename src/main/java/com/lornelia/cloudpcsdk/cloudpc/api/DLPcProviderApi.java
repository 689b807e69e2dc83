/*
 * Exposes the SDK's public cloud-PC operations: login and logout, user info, service status,
 * connecting, and opening pages, all through one lazily created singleton. Most methods first
 * check PartnerDataStore.isDlPay2(); when it is true the call is handed to DLPcApi, otherwise a
 * local flow runs. The local flows share one shape: show a DlLoadingUtil view, run
 * CheckHelper.checkLegality, call FunctionsProvider or ConnectService, dismiss the view, and
 * forward the result to the caller's callback. Login state is the UserSession user type, where
 * "member" counts as logged in. Partner user data saved by a successful loginSdk later supplies
 * the uid and token for connecting and for opening the package service.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.TestServerListActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.ConnectService;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay.FunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.gamestream.core.utils.ToastUtil;

/****************************************
     云电脑 对外部提供的方法

 1.设置是否在网络请求的时候显示加载页面
 2.退出登录接口
 3.登录
 4.查询用户信息
 5.查询服务使用状态
 6.开通包时服务
 7.连接服务
 8.打开云电脑设置页面
 ****************************************
 *
 */
@Keep
public class DLPcProviderApi {
    /**
     * The single shared instance, created on the first getInstance call and returned on every
     * later one.
     */
    private static DLPcProviderApi instance;
    /**
     * Loading flag reported by isShowLoading. Only setShowLoading outside dlpay2 mode changes it,
     * so it starts at and otherwise keeps true.
     */
    private boolean mShowLoading = true;
    /**
     * Log tag used by the auto-login messages in onCreate and the debug line in isLogin.
     */
    private String TAG = "[DLPcProviderApi]";

    private DLPcProviderApi() {

    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static DLPcProviderApi getInstance() {
        if (instance == null) {
            synchronized (DLPcProviderApi.class) {
                if (instance == null) {
                    instance = new DLPcProviderApi();
                }
            }
        }
        return instance;
    }

    /******************************************************************************************************
     ******************************************* 以下接口为类初始化以及需要的回调 *******************************************
     ******************************************************************************************************/

    /**
     * 类初始化：检查网络，会员状态下自动登录，结果通过CommonCallBack回调
     *
     * @param context
     */
    public DLPcProviderApi onCreate(@NonNull Context context) {
        // The network check comes before everything else. With no network the method shows a toast
        // and returns. It neither delegates nor auto-logs in, and the common callback is not
        // called.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.getInstance().show(context.getString(R.string.dl_no_net));
            return this;
        }
        // In dlpay2 mode initialisation is left entirely to DLPcApi, so the member auto-login
        // below is skipped.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().onCreate(context);
            return this;
        }
        // Only a stored "member" session triggers auto-login. Any other user type returns at once
        // and no callback fires.
        if ("member".equals(UserSession.getUserType())) {
            //自登录
            String phone = (String) PrefsHelper.get(context, "UserPhoneNum", "");
            String password = (String) PrefsHelper.get(context, "UserPsw", "");
            new FunctionsProvider(context).login(phone, password, new DLPcCallBack.SimpleCallback() {
                @Override
                public void onResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        LogUtil.log(TAG, "自登陆成功！！");
                        // onCreate takes no callback, so the result goes to the global
                        // CommonCallBack held by DLConfig.Helper. If none is registered the result
                        // is dropped and only logged when debug logging is on.
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            DLConfig.Helper.getInstance().getCommonCallBack().onResult(
                                    DLPcCallBack.CommonCallBack.STATUS_LOGIN_SUCCESS, DLText.HINT.LOGIN_SUCCESS);
                        } else {
                            if (DLConfig.getInstance().isDebugLog()) {
                                Log.e(DLConfig.Helper.getInstance().getTAG(), "commonCallBack is null");
                            }
                        }
                    } else {
                        LogUtil.log(TAG, "自登陆失败！！");
                        // A failed auto-login downgrades the session to "visitor". After that
                        // isLogin returns false, and a later onCreate skips auto-login.
                        UserSession.setUserType("visitor");
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_LOGIN_FAIL, DLText.HINT.LOGIN_FAIL);
                        } else {
                            if (DLConfig.getInstance().isDebugLog()) {
                                Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.PARAMS.CONNOMCALLBACK);
                            }
                        }
                    }
                }
            });
        }
        return this;
    }

    /******************************************************************************************************
     ********************************************* 可对底层接口进行的一些设置 ********************************************
     ******************************************************************************************************/

    /**
     * 是否显示网络请求Loading
     *
     * @param showLoading
     * @return
     */
    public DLPcProviderApi setShowLoading(boolean showLoading) {
        // In dlpay2 mode the setting goes to DLPcApi and mShowLoading is left as it was.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().setShowLoading(showLoading);
            return this;
        }
        this.mShowLoading = showLoading;
        return this;
    }

    /**
     * 获取是否显示网络请求Loading
     *
     * @return
     */
    public boolean isShowLoading() {
        // Returns the local field even in dlpay2 mode. For example, after setShowLoading(false) in
        // that mode this still returns the default true.
        return mShowLoading;
    }

    /******************************************************************************************************
     ************************************************ 用户登陆接口 ************************************************
     ******************************************************************************************************/

    /**
     * 【登录】
     *
     * @param context
     * @param userInfo
     * @param callBack
     */
    public void loginSdk(@NonNull Context context, @NonNull DLPartnerUserInfo
                         userInfo, DLPcCallBack.LoginCallBack callBack) {
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().loginSdk(context, userInfo, callBack);
            return;
        }
        // The empty user name check runs before any loading view is shown. The callback gets false
        // at once and nothing else is called.
        if (CheckHelper.getInstance().checkEmptyParams(userInfo.getUserName(),
                DLText.PARAMS.USERINFO_NAME)) {
            callBack.onResult(false, "用户名为空");
            return;
        }
        DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
        loadingUtil.show();
        // This call passes false as checkLegality's second argument, where every other guarded
        // method in this class passes true. The loading view stays visible until one of the two
        // branches dismisses it.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                new FunctionsProvider(context).partnerLogin(userInfo, new DLPcCallBack.LoginCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        // Partner user data is saved only on success. connectService,
                        // overNightService and partnerOpenVipStatus later read the user name and
                        // token back from this store.
                        if (isSuccess) {
                            //存储用户数据
                            DLPartnerUserInfoUtils.getInstance(context).setPartnerUserData(userInfo);
                        }
                        // The view is dismissed on both outcomes before the caller is notified.
                        loadingUtil.dismiss();
                        callBack.onResult(isSuccess, msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                loadingUtil.dismiss();
                callBack.onResult(false, msg);
            }
        });
    }

    /**
     * 是否处于登录状态
     *
     * @return 登录状态
     * true-登录,false-未登录
     */
    public boolean isLogin() {
        // Unlike most methods, isLogin has no dlpay2 branch. The answer depends only on the
        // UserSession user type, which onCreate sets to "visitor" when auto-login fails.
        if (DLConfig.getInstance().isDebugLog()) {
            Log.e(TAG, "[isLogin]" + 7 + " 会员状态：" + UserSession.getUserType());
        }
        if ("member".equals(UserSession.getUserType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 退出登陆
     * @param context
     * @param callBack
     */
    public void loginOut(Context context, @NonNull DLPcCallBack.SimpleCallback callBack) {
        // In dlpay2 mode logout is handed to DLPcApi and no loading view is created here.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().loginOut(context, callBack);
            return;
        }

        DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
        loadingUtil.show();
        // Whether the legality check passes or fails, the loading view is dismissed and the
        // caller's callback runs once, with false on the failure path.
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                new FunctionsProvider(context).loginOut(new DLPcCallBack.SimpleCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        loadingUtil.dismiss();
                        callBack.onResult(isSuccess, msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                loadingUtil.dismiss();
                callBack.onResult(false, msg);
            }
        });
    }

    /******************************************************************************************************
     *********************************************** 获取相关数据的接口 ***********************************************
     ******************************************************************************************************/

    /**
     * 【获取用户信息】
     *
     * @param context  上下文
     * @param callBack 回调
     */
    public void getPartnerUserInfo(Context context, @NonNull DLPcCallBack.PartnerUserInfoCallBack callBack) {
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().getUserInfo(context, callBack);
            return;
        }
        // Same shape as loginOut. The legality check gates the request, and the view is cleared on
        // every path that reaches FunctionsProvider or onFail.
        DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
        loadingUtil.show();
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                new FunctionsProvider(context).getPartnerUserInfo(true, new DLPcCallBack.PartnerUserInfoCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String msg, UserDetail userDetail) {
                        loadingUtil.dismiss();
                        callBack.onResult(isSuccess, msg, userDetail);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                loadingUtil.dismiss();
                // A failed legality check gives a null UserDetail, so callers must handle null
                // alongside isSuccess false.
                callBack.onResult(false, msg, null);
            }
        });
    }

    /******************************************************************************************************
     ********************************************* 服务相关接口(包时、单个游戏、充值) **********************************************
     ******************************************************************************************************/

    /**
     * 【获取服务使用状态】
     *
     * @param context     上下文
     * @param productCode 服务码
     * @param callBack    回调
     */
    public void getConnectStatus(Context context, @NonNull String productCode, DLPcCallBack.ServiceUseStatusCallback callBack) {
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().getConnectStatus(context, productCode, callBack);
            return;
        }
        // An empty product code makes the method return silently. No loading view is shown and the
        // callback is never invoked.
        if (CheckHelper.getInstance().checkEmptyParams(productCode, DLText.PARAMS.PRODUCT_CODE)) {
            return;
        }
        DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
        loadingUtil.show();
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                new FunctionsProvider(context).getConncectStatus(context, productCode, new DLPcCallBack.ServiceUseStatusCallback() {
                    @Override
                    public void onResult(int iStatus, String message) {
                        loadingUtil.dismiss();
                        callBack.onResult(iStatus, message);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                loadingUtil.dismiss();
                // A legality failure is reported as status 0, with the check's message passed
                // through.
                callBack.onResult(0, msg);
            }
        });
    }

    /**
     * 连接服务接口
     * 【连接包时或者单个游戏接口】
     *
     * @param context
     * @param productCode：服务码
     * @param gamemarklist：游戏标志码(包时时可以传null，单个游戏时一定不能为空)
     * @param callBack：回调
     */
    public void connectService(Context context, @NonNull String productCode, String gamemarklist
            , DLPcCallBack.ConnectServiceCallBack callBack) {

        // In dlpay2 mode the game mark list is forwarded unchanged, so the null allowed for
        // package-time connections reaches DLPcApi as is.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().connectService(context, productCode, gamemarklist, callBack);
        } else {
            DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
            loadingUtil.show();
            CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
                @Override
                public void onSuccess() {
                    // Both parameter checks run only after the legality check has passed, so the
                    // loading view is already on screen when they report.
                    boolean ret_partner = CheckHelper.getInstance().checkPartnerUserInfo(context);
                    boolean ret_product = CheckHelper.getInstance().checkEmptyParams(productCode, DLText.PARAMS.PRODUCT_CODE);

                    // Both checks run before the result is tested, so each can report its own
                    // problem. The connection starts only when neither reports one. If either
                    // does, the loading view is dismissed and the callback gets false with code
                    // 270.
                    if (!(ret_partner || ret_product)) {

                        // The partner user name and token are written to SPController under
                        // key_sdk_uid and key_sdk_token before connecting. The same values are
                        // also passed to the ConnectService builder below.
                        SPController.getInstance().setStringValue("key_sdk_uid", DLPartnerUserInfoUtils.getInstance(context).getUserName());
                        SPController.getInstance().setStringValue("key_sdk_token", DLPartnerUserInfoUtils.getInstance(context).getUserToken());
                        // Configures the shared ConnectService through chained setters and then
                        // calls connect(). The service code is always an empty string, and
                        // showOverNightHint(false) sets this path apart from overNightService.
                        ConnectService.getInstance(context)
                                .startLoading()//连接时是否需要弹框
                                .showOverNightHint(false)
                                .setServiceCode("")
                                .setServiceName(context.getString(R.string.dl_service))
                                .setUid(DLPartnerUserInfoUtils.getInstance(context).getUserName())
                                .setToken(DLPartnerUserInfoUtils.getInstance(context).getUserToken())
                                .setGameMarkList(gamemarklist)//包时空，游戏传实际字段code
                                .setProductCode(productCode)
                                .setConnectService(callBack)
                                .connect();// 开始连接
                    } else {
                        loadingUtil.dismiss();
                        callBack.onResult(false, 270, "参数校验失败");
                    }
                }

                @Override
                public void onFail(String msg) {
                    loadingUtil.dismiss();
                    callBack.onResult(false, 270, msg);
                }
            });
        }
    }

    /**
     * 开通云电脑包时服务
     *
     * @param context
     * @param callBack
     */
    public void partnerOpenVipStatus(Context context, @NonNull DLPcCallBack.OpenPartnerVipCallBack callBack) {
        // In dlpay2 mode this branch is empty. The method returns without showing a view or
        // invoking the callback.
        if (PartnerDataStore.isDlPay2()) {
            // dlpay2下不做处理
        } else {
            DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
            loadingUtil.show();
            CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
                @Override
                public void onSuccess() {
                    // Reads the partner data stored by a successful loginSdk and sends its user
                    // name and token with the open request.
                    DLPartnerUserInfo partnerUserInfo = DLPartnerUserInfoUtils.getInstance(context).getPartnerUserData();
                    new FunctionsProvider(context).partnerOpenVipStatus(partnerUserInfo.getUserName(), partnerUserInfo.getUserToken(), new DLPcCallBack.OpenPartnerVipCallBack() {
                        @Override
                        public void onResult(boolean isSuccess, String msg) {
                            loadingUtil.dismiss();
                            callBack.onResult(isSuccess, msg);
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    loadingUtil.dismiss();
                    callBack.onResult(false, msg);
                }
            });
        }

    }

    /**
     * 合作方计费包时接口
     *
     * @param context
     * @param productCode
     * @param gamemarklist
     * @param callBack
     */
    public void overNightService(Context context, @NonNull String productCode, String gamemarklist, DLPcCallBack.ConnectServiceCallBack callBack) {
        // In dlpay2 mode this calls the same DLPcApi.connectService as connectService does. The
        // overnight hint setting below applies only to the local flow.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().connectService(context, productCode, gamemarklist, callBack);
        } else {
            DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
            loadingUtil.show();
            CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
                @Override
                public void onSuccess() {
                    boolean ret_partner = CheckHelper.getInstance().checkPartnerUserInfo(context);
                    boolean ret_product = CheckHelper.getInstance().checkEmptyParams(productCode, DLText.PARAMS.PRODUCT_CODE);

                    // Same gate as in connectService: the connection starts only when both the
                    // partner user info check and the product code check pass. On failure, the
                    // loading view is dismissed and the callback gets false with code 270.
                    if (!(ret_partner || ret_product)) {

                        SPController.getInstance().setStringValue("key_sdk_uid", DLPartnerUserInfoUtils.getInstance(context).getUserName());
                        SPController.getInstance().setStringValue("key_sdk_token", DLPartnerUserInfoUtils.getInstance(context).getUserToken());

                        // Apart from showOverNightHint(true), the builder chain here is the same
                        // as in connectService, including the SPController writes just above.
                        ConnectService.getInstance(context)
                                .startLoading()
                                //连接时是否需要弹框
                                .showOverNightHint(true)
                                .setServiceCode("")
                                .setServiceName(context.getString(R.string.dl_service))
                                .setUid(DLPartnerUserInfoUtils.getInstance(context).getUserName())
                                .setToken(DLPartnerUserInfoUtils.getInstance(context).getUserToken())
                                .setGameMarkList(gamemarklist)
                                //包时空，游戏传实际字段code
                                .setProductCode(productCode)
                                .setConnectService(callBack)
                                .connect();
                    } else {
                        loadingUtil.dismiss();
                        callBack.onResult(false, 270, "参数校验失败");
                    }
                }

                @Override
                public void onFail(String msg) {
                    loadingUtil.dismiss();
                    callBack.onResult(false, 270, msg);
                }
            });
        }
    }

    /******************************************************************************************************
     *********************************************** 打开云电脑各个页面的接口 ***********************************************
     ******************************************************************************************************/

    /**
     * 查看其子服务及服务的价格列表
     *
     * @param context
     */
    public void toChargePage(Context context) {
        // Opens the page only in dlpay2 mode, through a static DLPcApi method. In any other mode
        // the call does nothing.
        if(PartnerDataStore.isDlPay2()){
            DLPcApi.toChargePage(context);
        }
    }

    /**
     * 查看预售列表
     *
     * @param context
     */
    public void toPreSellPage(Context context) {
        // Like toChargePage, this does nothing outside dlpay2 mode.
        if(PartnerDataStore.isDlPay2()){
            DLPcApi.toPreSellPage(context);
        }
    }

    /**
     * 查看交易记录
     *
     * @param context
     */
    public void toTradeRecodePage(Context context) {
        // Like toChargePage, this does nothing outside dlpay2 mode.
        if(PartnerDataStore.isDlPay2()){
            DLPcApi.toTradeRecodePage(context);
        }
    }

    /**
     * 跳转到网络检测页面
     *
     * @param context
     */
    public void toTestNetDelayPage(Context context) {
        // No loading view is used here. The empty onFail means a failed legality check gives no
        // feedback at all.
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, TestServerListActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * 打开设置页面
     *
     * @param context
     */
    public void toNewSettingPage(Context context) {
        DlLoadingUtil loadingUtil = DlLoadingUtil.generate(context);
        loadingUtil.show();
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The loading view is dismissed before the settings activity starts, so it does
                // not stay behind on return. onFail only dismisses it.
                loadingUtil.dismiss();
                Intent intent = new Intent(context, NewSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                loadingUtil.dismiss();
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param context
     */
    public void bindPhoneNumber(Context context) {
        // Outside dlpay2 mode this method does nothing.
        if (PartnerDataStore.isDlPay2()) {
            DLPcApi.getInstance().bindPhoneNumber(context);
        }
    }
}

/*
 * Static entry point that partner apps call to initialise the cloud PC SDK, log users in and out,
 * query account and connection state, and open SDK screens. init must run first: it stores the
 * partner credentials through PartnerDataStore and writes the SDK flags into SPController. Most
 * public calls build a CheckHelper whose check shows an optional loading dialog, verifies the app
 * key, optionally requires a member login, and only then runs onSuccess, which sends an SdkRequest
 * or starts an activity. Results reach the partner through the callback interfaces declared here.
 * Static fields keep the last error message, the connection presenter and the shared callbacks
 * across calls.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.ServiceInfoActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.activity.ServiceListActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.TestServerListActivity;
import com.lornelia.cloudpcsdk.cloudpc.contract.CloudPcContract;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.presenter.ServiceInfoActivityP;
import com.lornelia.cloudpcsdk.cloudpc.reveiver.NetChangedReceiver;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.Constant;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UsableIdcManager;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.AppKeyChecker;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.TipDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityTracker;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.gamestream.core.init.GameStreamInit;

@Deprecated
public class CloudpcSdkProvider {

    /**
     * Holds the fail callback from the most recent connectServer call that passed its argument
     * check; it is replaced on each such call and never cleared here.
     */
    public static CommonFailCallback commonFailCallback_;

    /**
     * Set by init; toLogin reads the copy stored inside PartnerData rather than this field.
     */
    public static boolean mIsHaveAccountSystem = true;

    /**
     * Last validation message; overwritten just before each throw or failure callback and used
     * only to build those messages.
     */
    private static String errMsg;

    /**
     * Broadcast action that toLogin sends after the user confirms the login hint, and only when
     * the stored partner data reports an account system of its own.
     */
    public static final String Action_Login = "com.lornelia.cloudpc.ACTION_LOGIN";
    /**
     * Receives status 201 when the automatic member login in onCreate fails; if it is null, the
     * failure is only logged.
     */
    public static CommonCallBack mCommonCallBack;

    /**
     * Connection presenter created by the first connectServer call and reused afterwards, so each
     * call overwrites the product code, account, game mark and view on the same instance.
     */
    private static ServiceInfoActivityP mServiceInfoActivityP;


    /**
     * 初始化SDK
     * 相关数据包括SDK数据，AppInfo数据，SPController数据，UsableIdcManager数据初始化
     * @param context 上下文
     * @param appKey   appKey
     * @param partnerId      partnerId
     * @param appServiceKey 合作方注册的key
     * @param userName 用户名称
     * @param isHaveAccountSystem 合作方是否有账号体系
     */
    public static void init(Context context, @NonNull String appKey, @NonNull String partnerId, @NonNull String appServiceKey, @NonNull String userName, boolean isHaveAccountSystem) {

        // Logging is switched off, and the stream core and cache are initialised before the key
        // check, so they are set up even when init then throws.
        LogUtil.setEnabled(false);
        GameStreamInit.init(context);
        AppInfo.setDevelopMode(context);
        AppInfo.setPreRelease(false);

        //缓存工具类初始化
        TestNetCache.init(context);
        // userName is not checked, so an empty name goes into the partner data as given.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(appServiceKey)) {
            errMsg = "CloudpcSdkProvider init() appkey=null or PartnerId=null";
            throw new NullPointerException(errMsg);
        }
        // The account-system flag is kept both in this static field and inside the stored
        // PartnerData.
        CloudpcSdkProvider.mIsHaveAccountSystem = isHaveAccountSystem;
        PartnerData partnerData = new PartnerData(appKey, partnerId, appServiceKey, userName, mIsHaveAccountSystem);
        PartnerDataStore.setPartnerData(context, partnerData);
        // Writes the SDK-mode flag and turns internal recharge off, both under fixed SPController
        // keys.
        SPController.getInstance().setBooleanValue("key_whether_internal_recharge", false);
        SPController.getInstance().setBooleanValue("key_is_sdk",true);
        //可用线路获取
        UsableIdcManager.refresh();
    }

    /**
     * 添加文案参数
     *
     * @param currencyName        自定义货币名称 必填
     * @param conversionRatio 兑换比例
     */
    public static void addCopywritingParams(@NonNull String currencyName, @NonNull int conversionRatio) {
        // Only the currency name is validated; any ratio is stored as given, so a ratio of 0 makes
        // both template methods show every price as 0.
        if (TextUtils.isEmpty(currencyName)) {
            errMsg = "CloudpcSdkProvider addCopywritingParams params “currencyName” is null or “uid” is null";
            throw new NullPointerException(errMsg);
        }
        // Read back by getTemplate and getTimeSlotDataTemplate, which fall back to an empty name
        // and a ratio of 0 if this was never called.
        SPController.getInstance().setIntValue("key_sdk_payment_conversion_ratio", conversionRatio);
        SPController.getInstance().setStringValue("key_sdk_payment_currency", currencyName);
    }

    /**
     * 登录SDK
     *
     * @param context      上下文
     * @param userInfo     合作方的用户信息
     * @param isShowDialog 是否显示loading
     * @param callBack     返回登录的结果信息
     */
    public static void loginSdk(Context context, @NonNull DLPartnerUserInfo userInfo, boolean isShowDialog, @NonNull LoginCallBack callBack) {
        // A null callback throws because there is nowhere to report; an empty user name is
        // reported to the callback with success false.
        if (callBack == null) {
            errMsg = "CloudpcSdkProvider loginSdk() callBack is null";
            throw new NullPointerException(errMsg);
        }
        if (TextUtils.isEmpty(userInfo.getUserName())) {
            errMsg = "CloudpcSdkProvider loginSdk() DLPartnerUserInfo.getUserName is null";
            callBack.onResult(false, errMsg, null);
            return;
        }
        // checkLogin is false because this call performs the login; only the app key is checked
        // before the request is sent.
        new CheckHelper() {
            @Override
            void onSuccess() {
                new SdkRequest(context).loginSdk(userInfo, isShowDialog, callBack);
            }
        }.check(context, false, isShowDialog);
    }

    /**
     * Adapts the older PartnerUserInfo by copying each field into a DLPartnerUserInfo builder
     * keyed by user name, then takes the same path as the overload above.
     */
    public static void loginSdk(Context context, @NonNull PartnerUserInfo userInfo, boolean isShowDialog, @NonNull LoginCallBack callBack) {
        loginSdk(context, new DLPartnerUserInfo.Builder(userInfo.getUserName()).setNickName(userInfo.getNickName())
                .setUserImgUrl(userInfo.getUserImgUrl()).setUserVIP(userInfo.getUserVIP()).setUserEmail(userInfo.getUserEmail())
                .setUserPhoneNum(userInfo.getUserPhoneNum()).setUserToken(userInfo.getUserToken()).build(), isShowDialog, callBack);
    }

    /**
     * 已登录会员时自动登录，并注册网络变化监听
     *
     * @param context 上下文
     */
    public static void onCreate(Context context) {
        // Only a stored member session triggers the silent re-login, using the phone number and
        // password saved in PrefsHelper, or empty strings if they are absent.
        if ("member".equals(UserSession.getUserType())) {
            new SdkRequest(context).login((String) PrefsHelper.get(context, "UserPhoneNum", ""), (String) PrefsHelper.get(context, "UserPsw", ""), false, new SimpleCallback() {
                @Override
                public void onResult(boolean success, String message) {
                    if (success) {
                        LogUtil.d("TagLogin", "loadSdk auto succ");
                    } else {
                        // On failure the session drops to visitor, so isLogin turns false and
                        // login-gated calls show the login hint instead of running.
                        UserSession.setUserType("visitor");
                        if (mCommonCallBack != null) {
                            mCommonCallBack.onResult(201, "loadSdk auto fail");
                        } else {
                            LogUtil.e("TagLogin", "CloudpcSdk setCommonCallBack CommonCallBack is null");
                        }
                    }
                }
            });
        }
        // The receiver is registered for every user type; onDestroy must be called with a matching
        // context to unregister it.
        NetChangedReceiver.getInstance().register(context);
    }

    /**
     * 注销网络变化监听
     *
     * @param context 上下文
     */
    public static void onDestroy(Context context) {
        NetChangedReceiver.getInstance().unregister(context);
    }


    /**
     * 退出SDK
     */
    public static void exitSdk() {
        // Finishes every activity that ActivityTracker has recorded.
        ActivityTracker.getInstance().finishAll();
    }

    /**
     * 合作方设置相关会员标识
     *
     * @param context      上下文
     * @param uid          合作方的用户Id
     * @param token        合作方的token
     * @param isShowDialog 是否显示loading
     * @param callback     返回登录的结果信息
     */
    public static void partnerOpenVipStatus(Context context, @NonNull String uid, String token, boolean isShowDialog, @NonNull OpenPartnerVipCallBack callback) {
        if (callback == null) {
            errMsg = "CloudpcSdkProvider params callBack is nul";
            throw new NullPointerException(errMsg);
        }
        // An empty uid is reported with 101 in the third argument, the slot that otherwise carries
        // the VIP state.
        if (TextUtils.isEmpty(uid)) {
            callback.onResult(false, "uid is empty", 101);
            return;
        }
        // Requires a member login; a visitor gets the login hint and the callback is never called.
        new CheckHelper() {
            @Override
            void onSuccess() {
                // The wrapper passes the result through unchanged to the partner callback.
                new SdkRequest(context).partnerOpenVip(uid, token, new OpenPartnerVipCallBack() {
                    @Override
                    public void onResult(boolean b, String s, int data) {
                        if (callback != null) {
                            callback.onResult(b, s, data);
                        }
                    }
                });
            }
        }.check(context, true, isShowDialog);
    }

    public interface OpenPartnerVipCallBack {
        void onResult(boolean isSuccess, String message, int isOpenVip);
    }

    /**
     * SimpleCallback
     */
    public interface SimpleCallback {
        void onResult(boolean success, String message);
    }

    /**
     * 用户Session信息回调
     */
    public interface CallBack {
        void onResult(boolean success, String message, UserDetail data);
    }

    /**
     * Same shape as CallBack, but used only for login results.
     */
    public interface LoginCallBack {
        void onResult(boolean success, String message, UserDetail data);
    }

    /**
     * Fills the normal hint template with the chosen price times the stored ratio plus the
     * currency name; mould must be non-null, "vip_mould" picks vipChangeCurrencyNum and any other
     * value picks changeCurrencyNum. Example: with ratio 10 and "vip_mould", a VIP price of 3
     * appears as 30.
     */
    public static String getTemplate(Context context, String mould, int changeCurrencyNum, int vipChangeCurrencyNum) {

        String currencyName = SPController.getInstance().getString("key_sdk_payment_currency", "");
        int conversionRatio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 0);

        if (mould.equals("vip_mould")) {
            return String.format(context.getString(R.string.dl_hind_msgTemplate_normal), vipChangeCurrencyNum * conversionRatio, currencyName);
        } else {
            return String.format(context.getString(R.string.dl_hind_msgTemplate_normal), changeCurrencyNum * conversionRatio, currencyName);

        }
    }


    /**
     * Joins the start and end with a dash into one slot, so "10:00" and "12:00" give
     * "10:00-12:00", then scales the extra price by the stored ratio, so a price of 2 at ratio 5
     * shows as 10.
     */
    @SuppressLint("StringFormatMatches")
    public static String getTimeSlotDataTemplate(Context context, String mStartTime, String mEndTime, int mMorePrice) {
        String currencyName = SPController.getInstance().getString("key_sdk_payment_currency", "");
        int conversionRatio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 0);
        String mTimesSlot = mStartTime + "-" + mEndTime;
        return String.format(context.getString(R.string.dl_hint_time_slot_data), mTimesSlot, mMorePrice * conversionRatio, currencyName);
    }

    /**
     * 更新用户Session信息
     * 获取sdk用户余额
     *
     * @param context      上下文
     * @param isShowDialog 是否显示loading
     * @param callBack     返回登录的结果信息
     */
    public static void getUserInfo(Context context, boolean isShowDialog, @NonNull CallBack callBack) {
        // A null callback throws; every other outcome goes through the callback or the check's
        // dialogs.
        if (callBack == null) {
            errMsg = "CloudpcSdkProvider getUserInfo params “callback” is null";
            throw new NullPointerException(errMsg);
        }
        // Requires a member login; for a visitor the check shows the login hint and the request is
        // never sent, so the callback is not called.
        new CheckHelper() {
            @Override
            void onSuccess() {
                new SdkRequest(context).getUserInfo(isShowDialog, true, callBack);
            }
        }.check(context, true, isShowDialog);
    }

    /**
     * 获取合作方用户余额
     *
     * @param context      上下文
     * @param isShowDialog 是否显示loading
     * @param callBack     返回登录的结果信息
     */
    public static void getPartnerUserInfo(Context context, boolean isShowDialog, @NonNull CallBack callBack) {
        if (callBack == null) {
            errMsg = "CloudpcSdkProvider getPartnerUserInfo params “callback” is null";
            throw new NullPointerException(errMsg);
        }
        new CheckHelper() {
            @Override
            void onSuccess() {
                // Same gating as getUserInfo, but asks for the partner-side balance.
                new SdkRequest(context).getPartnerUserInfo(isShowDialog, true, callBack);
            }
        }.check(context, true, isShowDialog);
    }

    /**
     * 进入设置页面
     *
     * @param context      上下文
     * @param isShowDialog 是否显示loading
     */
    public static void toNewSettingPage(Context context, boolean isShowDialog) {
        // Opens settings only after the app key passes and the user is a member; NEW_TASK is added
        // because the context may not be an Activity.
        new CheckHelper() {
            @Override
            void onSuccess() {
                Intent intent = new Intent(context, NewSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }.check(context, true, isShowDialog);
    }

    /**
     * Shows the loading dialog by default.
     */
    public static void toNewSettingPage(Context context) {
        toNewSettingPage(context, true);
    }

    /**
     * 跳转充值页面
     *
     * @param context 上下文
     */
    public static void toChargePage(Context context) {
        // These page jumps go straight to DLPcApi, without the app-key or login check used by the
        // other entry points.
        DLPcApi.toChargePage(context);
    }

    public static void toPreSellPage(Context context) {
        DLPcApi.toPreSellPage(context);
    }

    public static void toUserPointsPage(Context context) {
        DLPcApi.toUserPointsPage(context);
    }

    public static void toTradeRecodePage(Context context) {
        DLPcApi.toTradeRecodePage(context);
    }

    /**
     * 跳转到测试服务器页面
     *
     * @param context 上下文
     */
    public static void toTestNetDelayPage(Context context) {
        // Always shows the loading dialog and requires a member login.
        new CheckHelper() {
            @Override
            void onSuccess() {
                Intent intent = new Intent(context, TestServerListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }.check(context, true, true);
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Reads the same session type that onCreate resets to visitor after a failed auto login.
        return "member".equals(UserSession.getUserType());
    }

    /**
     * 跳转登录
     */
    public static void toLogin(Context context) {
        // Shows the not-logged-in hint; only button type 2 is acted on, and even then the
        // broadcast goes out only for partners with their own account system.
        HintDialog hintDialog = new HintDialog(context);
        hintDialog.setMessage(getStr(context, R.string.dl_no_login));
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int type) {
                if (type != 2) {
                    return;
                }
                if (PartnerDataStore.getPartnerData().isHaveAccountSystem()){
                    context.sendBroadcast(new Intent(Action_Login));
                }
            }
        });
        hintDialog.show();
    }

    /**
     * 设置公共回调
     */
    public static void setCommonCallBack(CommonCallBack commonCallBack) {
        // Replaces any earlier callback; passing null means auto-login failures are only logged.
        mCommonCallBack = commonCallBack;
    }

    /**
     * 用户登出
     *
     * @param context      上下文
     * @param isShowDialog 是否显示loading
     */
    public static void loginOut(Context context, boolean isShowDialog, @NonNull SimpleCallback callBack) {
        if (callBack == null) {
            errMsg = "CloudpcSdkProvider loginOut params “SimpleCallback” is null";
            throw new NullPointerException(errMsg);
        }
        // Logout requires a member login; a visitor gets the login hint and the callback is not
        // called.
        new CheckHelper() {
            @Override
            void onSuccess() {
                new SdkRequest(context).loginOut(isShowDialog, callBack);
            }
        }.check(context, true, isShowDialog);
    }

    /**
     * 显示Toast
     *
     * @param context 上下文
     * @param text    Toast文字
     */
    private static void showToast(Context context, String text) {
        // Empty messages are dropped, so a code-2 key result with no text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static String getStr(Context context, int id) {
        return context.getString(id);
    }


    public interface CommonCallBack {
        void onResult(int status, String msg);
    }

    /**
     * 启动APP内部连接任务流程
     *
     * @param context                 上下文
     * @param callBack                回调
     * @param connectLoadingViewVisbl 首次连接是否显示loading
     * @param isNightModel            是否是夜间模式
     */
    public static void connectServer(Context context, @NonNull String uid, @NonNull String token, @NonNull String productCode, String gameMark, boolean connectLoadingViewVisbl, boolean isNightModel, @NonNull CommonFailCallback callBack) {
        // The night-mode flag is saved before any argument check, so it is stored even when the
        // call then fails.
        PrefsHelper.put(context, "overnightmode", isNightModel);
        if (callBack == null) {
            errMsg = "CloudpcSdkProvider connectServicer params “commonFailCallback” == null";
            throw new NullPointerException(errMsg);
        }
        // A missing context, product code or uid is reported through the callback with type 0;
        // token and gameMark may be empty.
        if (context == null || productCode == null || TextUtils.isEmpty(uid)) {
            errMsg = "CloudpcSdkProvider connectServicer params “productCode” == null or “uid” == null";
            callBack.onResult(0, errMsg);
            return;
        }
        // The uid is stored in SPController before the presenter is configured.
        SPController.getInstance().setStringValue("key_sdk_uid",uid);
        if (mServiceInfoActivityP == null) {
            mServiceInfoActivityP = new ServiceInfoActivityP();
        }
        mServiceInfoActivityP.setProductCode(productCode);
        mServiceInfoActivityP.setAccount(uid);
        // callBack cannot be null here, since a null one threw above, so this always replaces the
        // shared fail callback.
        if (callBack != null) {
            commonFailCallback_ = callBack;
        }
        // A null or empty gameMark is stored as an empty string.
        if (!TextUtils.isEmpty(gameMark)) {
            mServiceInfoActivityP.setGameMark(gameMark);
        } else {
            mServiceInfoActivityP.setGameMark("");
        }
        //设置token
        if (!TextUtils.isEmpty(token)) {
            // An empty token leaves both the reused presenter's earlier token and the stored
            // key_sdk_token unchanged.
            mServiceInfoActivityP.setSignToken(token);
            SPController.getInstance().setStringValue("key_sdk_token",token);
        }
        mServiceInfoActivityP.setLoadingEnabled(connectLoadingViewVisbl);
        // The presenter runs without a real screen: this stub view supplies the context, the
        // service name string and an empty service code, ignores service info and error pages, and
        // turns tips into toasts.
        mServiceInfoActivityP.attachView(new CloudPcContract.ServiceInfoView() {
            @Override
            public void setServiceInfo(ServiceInfo data) {

            }

            @Override
            public ServiceInfoAd getServiceInfoAd() {
                return null;
            }

            @Override
            public void showErrPageView() {

            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getServiceName() {
                return getStr(context, R.string.dl_service);
            }

            @Override
            public String getServiceCode() {
                return "";
            }

            @Override
            public void showToast(String tips) {
                CloudpcSdkProvider.showToast(context, tips);
            }
        });
        // Called last, so the presenter already has its product code, account, game mark, token,
        // loading flag and view.
        mServiceInfoActivityP.checkUpdateAndConnect();
    }

    /**
     * 跳转连接服务器
     * @param context 上下文
     * @param productCode
     */
    public static void toServiceInfoPage(Context context, String productCode) {
        // Needs only the app-key check, not a login, and always shows the loading dialog; the
        // overload below lets the caller choose.
        new CheckHelper() {
            @Override
            void onSuccess() {
                ServiceInfoActivity.startActivity(context, productCode);
            }
        }.check(context, false, true);
    }

    public static void toServiceInfoPage(Context context, String productCode, boolean isShowDialog) {
        new CheckHelper() {
            @Override
            void onSuccess() {
                ServiceInfoActivity.startActivity(context, productCode);
            }
        }.check(context, false, isShowDialog);
    }

    /**
     * 跳转服务列表
     * @param context 上下文
     * @param serviceCode 服务类别码
     * @param isShowDialog 是否显示loading
     */
    public static void toServiceListPage(Context context, String serviceCode, boolean isShowDialog) {
        new CheckHelper() {
            @Override
            void onSuccess() {
                // isShowDialog is passed on to the list screen as well as to the check.
                ServiceListActivity.start(context, serviceCode, isShowDialog);
            }
        }.check(context, false, isShowDialog);
    }

    /**
     * 跳转客服页面
     * @param context 上下文
     */
    public static void toServiceCenterPage(Context context) {
        new CheckHelper() {
            @Override
            void onSuccess() {
                // Opens the customer-service URL constant in the web view, with null as the second
                // argument.
                WebViewActivity.launch(context, null, Constant.CustomService_Url);
            }
        }.check(context, false, true);
    }

    /**
     * 公共的错误回调
     */
    public interface CommonFailCallback {
        void onResult(int type, String msg);
    }

    /**
     * 轮巡SDK接口
     * @param context 上下文
     * @param productCode
     * @param showLoadingView 是否显示loading
     * @param callback
     */
    public static void getConnectStatus(Context context, @NonNull String productCode, boolean showLoadingView, @NonNull GetConnectStatusCallback callback) {
        if (callback == null) {
            errMsg = "CloudpcSdkProvider getConnectStatus params “GetConnectStatusCallback” is null";
            throw new NullPointerException(errMsg);
        }
        // An empty productCode yields type 0 with the bare text "productCode".
        if (TextUtils.isEmpty(productCode)) {
            callback.onResult(0, "productCode");
            return;
        }
        new CheckHelper() {
            @Override
            void onSuccess() {
                // Needs a member login; the context goes both to the SdkRequest constructor and to
                // the call itself.
                new SdkRequest(context).getConnectStatus(context, productCode, showLoadingView, callback);
            }
        }.check(context, true, showLoadingView);
    }

    /**
     * 检查更新回调
     */
    public interface UpdateCallBack {
        /**
         * onResult
         *
         * @param updateAvailable 是否有更新
         * @param versionName     最新版本名称
         */
        void onResult(boolean updateAvailable, String versionName);
    }

    /**
     * 消费确认的回调
     */
    public interface ConsumeConfirmCallback {
        void onResult(boolean success, Object message);
    }

    public interface GetConnectStatusCallback {
        @Keep
        void onResult(int type, String msg);
    }


    /**
     * 参数校验
     */
    abstract static class CheckHelper {
        /**
         * Does nothing on a null context, so neither onSuccess nor the caller's callback runs. The
         * dialog is created even when it is not shown, and it is dismissed in every outcome once
         * the key check answers.
         */
        void check(Context context, boolean checkLogin, boolean isShowDialog) {
            if (context == null) {
                return;
            }
            LoadingDialog dlg = new LoadingDialog(context);
            if (isShowDialog) {
                dlg.show();
            }
            AppKeyChecker.checkAppKey(context, new AppKeyChecker.ResultCallback() {
                @Override
                public void onResult(int code, String message) {
                    dlg.dismiss();
                    // 1：校验通过，2：仅提示，其他：弹窗提示
                    if (code == 1) {
                        // The login gate applies only after the key passes; failing it shows the
                        // login hint and skips onSuccess.
                        if (checkLogin && !isLogin()) {
                            toLogin(context);
                            return;
                        }
                        onSuccess();
                    } else if (code == 2) {
                        showToast(context, message);
                    } else {
                        TipDialog.showTip(context, message);
                    }
                }
            });
        }

        /**
         * Subclasses put the real work here; it runs only on key code 1 and, when checkLogin is
         * set, only for a member.
         */
        abstract void onSuccess();
    }

}

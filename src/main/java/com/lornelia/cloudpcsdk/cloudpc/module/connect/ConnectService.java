/*
 * Drives a signed, step-by-step connection to a remote streamed session. connect() checks the
 * network and the user type, then chains these steps: an update check, a partner consume check, an
 * authority check and a phone-binding check, then an optional latency test and upload of usable
 * rooms, and finally the connect request. The status code of that last reply picks the next dialog
 * or follow-up request. Most requests put string fields in a map, sign them with RequestSigner and
 * add an MD5 "auth" (checkUpdate adds an upper-case MD5 "sign") before sending through
 * DLHttpUtils. Replies carrying a resource descriptor end in the static connect(Context, Meal),
 * which fills a GStreamApp and opens GameStreamActivity. Callers set product code, uid, token,
 * callback and service name through the chained setters before connect(); uid, token and product
 * code are static, so every instance shares them.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.connect;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.TestServerListActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.Cdata;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UpdateInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectBaseResponse;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectResponseCallBack;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.AppVersionUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.LatencyTester;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RandomUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetManager;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.MealDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.NetResultDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityStack;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.ConnectivityHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class ConnectService implements MealDialog.OnItemClickListener {
    /**
     * Holds the most recently built service; getInstance overwrites it on every call.
     */
    private static ConnectService instance;
    /**
     * Caps silent retests when a completed latency test yields no usable rooms. With 1, the first
     * empty result retests once; the second goes on to the upload step with the empty list.
     */
    private static final int TestNetErrTestCount = 1;
    /**
     * Lazily created loading indicator shared by startLoading and stopLoading. stopLoading does
     * nothing while it is still null.
     */
    private DlLoadingUtil mGenerate;
    Context mContext;
    private HintDialog mHintDlg;
    private OneButtonDialog mOneBtnDialog;
    /**
     * Passed to NewWaitActivity together with serviceName whenever a queue position is shown.
     */
    private String serviceCode;
    /**
     * Also used as the item prefix of the meal picker, but only when that picker is first created.
     */
    private String serviceName;
    private MealDialog mMealChooseDlg;
    /**
     * Static so the static connect(Context, Meal) can read it; a later setUid on any instance
     * changes it for all.
     */
    private static String mUid;
    /**
     * A non-empty value switches requests and the stream setup to handshake "1" and is sent as
     * sign_token; empty means handshake "0".
     */
    private static String mToken;
    /**
     * Static and shared: sent as the product code in most requests and stored as
     * "Wait_ProductCode" before the wait screen opens.
     */
    private static String mProductCode;
    /**
     * Comma-separated or single game mark stamped onto returned meals before connecting; the first
     * entry becomes the stream app id.
     */
    private String mGameIdList;
    /**
     * Receives status codes for the connect outcome. doConnectResult and the refused-consume path
     * call it without a null check, so it must be set before connect().
     */
    private DLPcCallBack.ConnectServiceCallBack mConnectService;
    /**
     * Created on the first manual latency test and reused; each test replaces its listener.
     */
    private LatencyTester mTestNetDelay;
    /**
     * Ad pair saved into TestNetCache by cacheAdData when a connect or queue join succeeds.
     */
    private ServiceInfoAd mServiceInfoAd;
    /**
     * Counts automatic retests after an empty room list. It is reset only in the constructor, so
     * each service instance allows one such retest.
     */
    private int mTestNetErrAutoTestCount = 0;
    private int mTestNetErrUserTestCount = 0;
    /**
     * Sent as time_slot_notice "1"/"0". It also decides whether the cancel button of the 113 and
     * 114 dialogs just closes the dialog or reconnects.
     */
    boolean showOverNightHint = false;
    /**
     * Cleared by setServiceName and by any button of the 106 dialog. status_106 applies it only
     * when non-zero.
     */
    int mTimeCount;//记录连接弹窗倒计时的剩余时间

    /**
     * Builds the single HintDialog reused by statuses 105, 106, 107, 115 and by cancelBeforQue.
     * Because it is shared, the last caller's content, data, buttons and listener win.
     */
    private ConnectService(Context context) {
        mContext = context;
        mHintDlg = new HintDialog(mContext);
        mTestNetErrAutoTestCount = 0;
        mTestNetErrUserTestCount = 0;
    }

    /**
     * Each call constructs a fresh service, so dialogs, counters, callback and service name from
     * an earlier instance are not carried over. The static uid, token and product code are.
     */
    public static ConnectService getInstance(Context context) {
        instance = new ConnectService(context);
        return instance;
    }

    /**
     * Entry point of the chain. No network only stops loading and toasts. A visitor is sent to
     * login before any loading is shown. Otherwise loading starts, and every later branch that
     * ends the chain is responsible for stopping it.
     */
    public void connect() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            stopLoading();
            DLUtils.showToast(mContext, mContext.getString(R.string.dl_no_net));
            return;
        }
        String userType = UserSession.getUserType();
        // Only the exact type "visitor" is redirected to login; any other type, including null,
        // continues.
        if ("visitor".equals(userType)) {
            if (DLConfig.getInstance().isDebugLog()) {
                Log.e("cz_tag", "[connectService]提示登录");
            }
            DLUtils.toLogin(mContext);
            return;
        }
        // Shown here and dismissed by whichever later step ends the chain, or by doConnectResult
        // once the connect reply arrives.
        startLoading();
        checkUpdate(new DLPcCallBack.UpdateCallBack() {
            @Override
            public void onResult(boolean isUpdate, String desc) {
                // Only a forced update stops the chain, reporting STATUSS_UPDATE with the hint
                // text. Every other result, including a failed check, continues to the consume
                // check.
                if (isUpdate) {
                    stopLoading();
                    if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                        DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUSS_UPDATE, desc);
                    }
                } else {
                    wifiPartnerConsumApi(mContext, new DLPcCallBack.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            // On failure only the loading is stopped here; wifiPartnerConsumApi
                            // has already reported the reason to mConnectService.
                            if (success) {
                                getServiceAuthority();
                            } else {
                                stopLoading();
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Parameters are appkey, channel_code, the fixed version "9", partner_code and a 20-character
     * random nonce. They are signed with the device key, and the upper-case MD5 of that signature
     * is added as "sign". The callback gets true only when is_force equals "1".
     */
    private void checkUpdate(final DLPcCallBack.UpdateCallBack pcUpdateCallBack) {
        HashMap<String, String> params = new HashMap<>();
        String appKey = PartnerDataStore.getAppKey();
        String partnerCode = PartnerDataStore.getPartnerCode();
        String channelCode = PartnerDataStore.getChannelCode();
        String nonce = RandomUtil.randomString(20);
        params.put("appkey", appKey);
        params.put("channel_code", channelCode);
        params.put("version", "9");
        params.put("partner_code", partnerCode);
        params.put("nonce", nonce);
        String sign = RequestSigner.signWithDeviceKey(params, mContext);
        params.put("sign", StringCodec.md5Upper(sign));
        new DLHttpUtils.Builder(mContext, 2)
                .thisShowLoading(false)
                .build()
                .checkUpdate(params, new ResponseCallback<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        // A reply without data is treated as "no forced update", so connect()
                        // carries on.
                        if (updateInfo.getData() == null) {
                            pcUpdateCallBack.onResult(false, "更新检测失败");
                        } else {
                            // getIs_force must be non-null here, since equals is called on it.
                            if (updateInfo.getData().getIs_force().equals("1")) {
                                pcUpdateCallBack.onResult(true, mContext.getString(R.string.dl_update_hint));
                            } else {
                                pcUpdateCallBack.onResult(false, mContext.getString(R.string.dl_update_newest_hint));
                            }
                        }
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        // A failed check stops loading and still reports false, so connect() goes
                        // on to the consume step without the indicator. Status 0 is replaced by
                        // the server-busy text; other statuses pass the error string through.
                        stopLoading();
                        if (status == 0) {
                            pcUpdateCallBack.onResult(false, mContext.getString(R.string.dl_server_busy));
                        } else {
                            pcUpdateCallBack.onResult(false, errcode);
                        }
                    }
                });
    }

    /**
     * Checks whether the stored phone number ("UserPhoneNum") may use the product. Success moves
     * on to checkUserPhone. Statuses 102 and 103 open the recharge dialog, 104 shows a one-button
     * message, and anything else is toasted.
     */
    private void getServiceAuthority() {
        String uname = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
        // CheckHelper decides what counts as empty; when it reports the name empty, the step ends
        // with no request.
        if (CheckHelper.getInstance().checkEmptyParams(uname, DLText.PARAMS.UNAME)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op_type", "judge_userAstrict");
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("product_code", mProductCode);
        // The signature is computed over op_type, uname and product_code; "auth" is added after
        // signing, so it is not part of its own input.
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 1)
                .thisShowLoading(false)
                .build()
                .getServiceAuthority(params, new ResponseCallback<NewSimpleResult>() {
                    @Override
                    public void onSuccess(NewSimpleResult result) {
                        if (result.isSuccess()) {
                            checkUserPhone();//查询账号绑定的手机号
                        } else {
                            stopLoading();
                            // 102、103 用户无使用权限
                            if (result.getStatus() == 102 || result.getStatus() == 103) {
                                showNoAuthorityDialog(result.getMsg());
                            } else if (result.getStatus() == 104) {
                                OneButtonDialog.showMessage(mContext, result.getMsg(), mContext.getString(R.string.dl_i_know));
                            } else {
                                DLUtils.showToast(mContext, result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        stopLoading();
                        DLUtils.showToast(mContext, errcode);
                    }
                });


    }

    /**
     * Confirms the account has a bound phone. Success moves on to getUsableIdcList; a refusal
     * stops loading and shows the bind-phone hint.
     */
    private void checkUserPhone() {
        String uname = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
        if (CheckHelper.getInstance().checkEmptyParams(uname, DLText.PARAMS.UNAME)) {
            return;
        }
        // Initial capacity 4 matches the four entries: three fields plus auth.
        Map<String, String> params = new HashMap<>(4);
        params.put("username", uname);
        params.put("product_code", mProductCode);
        params.put("token", PartnerDataStore.getToken());
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 1)
                .thisShowLoading(false)
                .build()
                .checkMobile(params, new ResponseCallback<NewSimpleResult>() {
                    @Override
                    public void onSuccess(NewSimpleResult result) {
                        if (result.isSuccess()) {
                            getUsableIdcList();
                        } else {
                            stopLoading();
                            hintBindPhone();
                        }
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        stopLoading();
                        DLUtils.showToast(mContext, errcode);
                    }
                });
    }

    //---------------------------------网络测速流程-----------start---------------------------------

    //获取可用机房列表，自动选机房时先测速
    private void getUsableIdcList() {
        // With automatic room selection, TestNetManager runs the latency test and reports progress
        // through onStatusChanged. Otherwise the connect request is sent at once with no slot
        // flag.
        if (UserSession.isAutoSelectIdc()) {
            TestNetManager.create().getUsableIdcList(mContext, new TestNetManager.UsableIdcCallback() {
                // Per-test state held by this callback. The dialog is created on the first Testing
                // report, and firstTestTime records when testing began; it is cleared again on
                // completion.
                private LoadingDialog loadingDialog;
                private long firstTestTime = 0;

                @Override
                public void onStatusChanged(int status, int progress, List<UsableIdc> usableIdcs) {

                    if (status == TestNetManager.Status_Complete) {//测试完成
                        // A null or empty list retests silently while mTestNetErrAutoTestCount is
                        // below the cap. Trace: first empty result, count 0 < 1, becomes 1,
                        // retest; second empty result, 1 < 1 is false, so the empty list is
                        // uploaded.
                        if ((usableIdcs == null || usableIdcs.size() == 0) && mTestNetErrAutoTestCount < TestNetErrTestCount) {

                            mTestNetErrAutoTestCount++;

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            // The retest is requested by method name as a string, so that string
                            // must stay in step with toReTestNetUI.
                            LooperUtil.call(ConnectService.this, "toReTestNetUI");
                            return;
                        }

                        firstTestTime = 0;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The list, possibly empty, goes to the server, which answers with the
                        // next step.
                        uploadUsableIdcList(usableIdcs);
                    } else if (status == TestNetManager.Status_Testing) {//测试中

                        if (firstTestTime == 0) {
                            firstTestTime = System.currentTimeMillis();
                        }

                        // The general loading indicator is dismissed and replaced by this
                        // non-cancelable dialog. The dialog is shown only if it is not already
                        // visible, so repeated Testing reports do not stack it.
                        stopLoading();
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(mContext);
                        }
                        loadingDialog.setCancelable(false);
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.showWithHint(mContext.getString(R.string.dl_testing_selectIdc));
                        }
                    } else if (status == TestNetManager.Status_Error) {//测试错误
                        // A test error closes both indicators and offers a manual retest instead
                        // of connecting.
                        stopLoading();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        showNeedTestNetDialog(mContext.getString(R.string.dl_netQuestion_needTestNet));
                    }
                }


            });
        } else {
            connectServer(null);
        }
    }
    //---------------------------------网络测速流程-----------end-----------------------------------

    private void uploadUsableIdcList(final List<UsableIdc> usableIdcs) {

        // Uploads the tested rooms as JSON in "idc_list", signed like the other calls. Status 100
        // connects directly, 102 offers a recommended room, 105 turns off automatic selection and
        // connects, and 106 offers a retest. Other statuses are toasted.
        if (mGenerate == null) {
            mGenerate = DlLoadingUtil.generate(mContext);
        }
        startLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        // Gson serializes the list; a null list becomes the JSON literal null.
        params.put("idc_list", new Gson().toJson(usableIdcs));
        params.put("productCode", mProductCode);
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .NewUploadUsableIdcList(params, new ResponseCallback<NewUsableIdc>() {
                    @Override
                    public void onSuccess(final NewUsableIdc result) {
                        if (result.isSuccess()) {
                            // Clearing the IP-changed flag before connecting means the next
                            // getUsableIdcList pass is not treated as a fresh IP.
                            if (result.getStatus() == 100) {
                                TestNetManager.create().setUserIpChanged(false);
                                connectServer(null);
                            } else if (result.getStatus() == 102) {
                                stopLoading();
                                // Without data there is no recommended room id, so only an error
                                // toast is shown. With data, button 2 keeps the current room and
                                // connects with isWellRes "2"; button 1 switches to the
                                // recommended id and connects with "1".
                                if (result.getData() == null) {
                                    DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
                                } else {
                                    TestNetManager.create().setUserIpChanged(false);
                                    HintDialog hintDialog = new HintDialog(mContext);
                                    hintDialog.setContent(result.getMsg());
                                    hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                        @Override
                                        public void onResult(int btnType) {
                                            if (btnType == 2) {
                                                connectServer(null, "2");
                                            } else if (btnType == 1) {
                                                selectExcellentIdc(result.getData().getId());
                                            }
                                        }
                                    });
                                    hintDialog.show();
                                }
                            } else if (result.getStatus() == 105) {
                                // Stored through UserSession, so later connects skip the latency
                                // test and go straight to connectServer.
                                UserSession.setAutoSelectIdc(false);
                                connectServer(null);
                            } else if (result.getStatus() == 106) {
                                stopLoading();
                                // Status 106 asks the user to retest; only button 2 restarts the
                                // test, and any other button ends the chain with loading already
                                // stopped.
                                HintDialog mHintDialog = new HintDialog(mContext);
                                mHintDialog.setContent(result.getMsg());
                                String reTest = mContext.getString(R.string.dl_retest_netDelay);
                                mHintDialog.setButtonTexts(mContext.getString(R.string.dl_cancel), reTest);
                                mHintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int btnType) {
                                        if (btnType == 2) {
                                            toReTestNetUI();
                                        }
                                    }
                                });
                                mHintDialog.show();
                            } else {
                                stopLoading();
                                if (result != null && result.getMsg() != null) {
                                    DLUtils.showToast(mContext, result.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        stopLoading();
                        DLUtils.showToast(mContext, errcode);
                    }
                });
    }

    private void toReTestNetUI() {
        // Drops the cached user IP list and usable room list and flags the IP as changed before
        // restarting getUsableIdcList, so the next pass does not start from those cached entries.
        TestNetCache.removeKey("UserIpList_Key");
        TestNetCache.removeKey("UsableIdc_Key");
        TestNetManager.create().setUserIpChanged(true);
        getUsableIdcList();
    }

    /**
     * Shortcut with no isWellRes. Callers pass null for a plain connect or "false" when
     * reconnecting from the 113 and 114 dialogs.
     */
    final void connectServer(String timeSlotIn) {
        connectServer(timeSlotIn, null);
    }

    /**
     * timeSlotIn is sent as "time_slot_in" and isWellRes as "isWellRes". Each is added only when
     * non-empty. "time_slot_notice" is always sent, as "1" or "0", following showOverNightHint.
     */
    private void connectServer(String timeSlotIn, String isWellRes) {
        // uname and token come from stored preferences, productcode from the static product code,
        // plus vip, the fixed versionNum "1" and the app version code of this package.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("token", (String) PrefsHelper.get(mContext, "UserToken", ""));
        params.put("productcode", mProductCode);
        if (!TextUtils.isEmpty(isWellRes)) {
            params.put("isWellRes", isWellRes);
        }
        params.put("vip", UserSession.getVip());
        params.put("versionNum", "1");
        if (!TextUtils.isEmpty(timeSlotIn)) {
            params.put("time_slot_in", timeSlotIn);
        }
        params.put("version_code", "" + AppVersionUtil.getVersionCode(mContext, mContext.getPackageName()));
        if (showOverNightHint) {
            params.put("time_slot_notice", "1");
        } else {
            params.put("time_slot_notice", "0");
        }
        // Signing must follow every put: a field added after this line would be sent but not
        // covered by auth.
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        if (mGenerate == null) {
            mGenerate = DlLoadingUtil.generate(mContext);
        }
        // The indicator stays up until doConnectResult or onFail dismisses it.
        startLoading();
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .connect(params, new ResponseCallback<NewConnect>() {
                    @Override
                    public void onSuccess(NewConnect connect) {

                        doConnectResult(connect);
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        stopLoading();
                        DLUtils.showToast(mContext, errcode);
                    }
                });
    }

    /**
     * Stops loading, then dispatches on the reply status. Most cases run a handler and report to
     * mConnectService. Statuses 100 and 109 report nothing, and an unlisted status does nothing at
     * all. A reply without data is reported as server busy before any status is read.
     */
    private void doConnectResult(NewConnect connect) {
        stopLoading();
        if (connect.getData() == null) {
            mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_SERVER_BUSY, connect.getMsg());
            return;
        }
        // Computed for every status, even those that ignore it, because getHintMsg also writes
        // "timeslotintag". wifiPartnerConsumeConfirmApi later sends that value as time_slot_in.
        String msg = getHintMsg(connect);
        switch (connect.getStatus()) {
            case 100:
                status_100(connect.getData());
                break;
            case 102:
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_TOKEN_EXPIRE, connect.getMsg());
                break;
            case 103:
                status_103(connect);
                // A null server message is replaced by the default queue text before reporting.
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAIT, connect.getMsg() == null ? "进入排队" : connect.getMsg());
                break;
            case 104:
                DLUtils.showToast(mContext, msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, msg);
                break;
            case 105:
                status_105(connect.getData().getC_data(), msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAITING, "排队中");
                break;
            case 106:
                status_106(connect.getData().getC_data(), msg);
                // Success is reported as soon as the confirm dialog is shown, before the user
                // answers it.
                mConnectService.onResult(true, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_SUCCESS, "");
                break;
            case 107:
                status_107(connect.getData().getC_data(), msg);
                mConnectService.onResult(true, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAIT_SUCCESS, "排到资源");
                break;
            case 108:
                status_108(connect.getData().getIdc_data(), msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_NEED_SPEED, "需要测速");
                break;
            case 109:
                status_109(msg);
                break;
            case 110:
                status_110(connect.getData().getC_data(), msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
                break;
            case 111:
                // Statuses 111 and 112 share one handler, which receives the status so only 112
                // offers recharge.
                status_111or112(connect.getStatus(), msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
                break;
            case 112:
                status_111or112(connect.getStatus(), msg);
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
                break;
            case 113:
                states_113(msg, connect.getData().getC_data());
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
                break;
            case 114:
                status_114(msg, connect.getData().getC_data());
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
                break;
            case 115:
                states_115(connect.getData().getC_data(), connect.getMsg());
                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_NO_RESOURE, "服务器无资源");
                break;
        }
    }

    /**
     * With mould data, "timeslot_mould" stores "1" under "timeslotintag" and builds a slot text
     * from start, end and integer price; e.g. price " 30 " trims to 30. Other moulds store "0" and
     * use the price template only when both prices are present, else the server message. Prices
     * that are not integers throw NumberFormatException.
     */
    private String getHintMsg(NewConnect connect) {
        String msg;
        NewConnect.mould_data mouldDataBean = connect.mouldDataToBean();
        if (mouldDataBean != null) {
            String mould = mouldDataBean.getMould();
            // getMould must be non-null, since equals is called on it.
            if (mould.equals("timeslot_mould")) {
                PrefsHelper.put(mContext, "timeslotintag", "1");
                NewConnect.mould_data.TimeSlotDataBean timeSlotDataBean = mouldDataBean.getTime_slot_data();
                String endTime = timeSlotDataBean.getEnd_time();
                String startTime = timeSlotDataBean.getStart_time();
                String price = timeSlotDataBean.getPrice();
                int price2 = Integer.parseInt(price.trim());
                msg = DLUtils.getTimeSlotDataTemplate(mContext, startTime, endTime, price2);
            } else {
                PrefsHelper.put(mContext, "timeslotintag", "0");
                String notvip_price = mouldDataBean.getNotvip_price();
                String vip_price = mouldDataBean.getVip_price();
                if (TextUtils.isEmpty(notvip_price) || TextUtils.isEmpty(vip_price)) {
                    // One missing price falls back to the plain server message while
                    // "timeslotintag" is still set to "0".
                    msg = connect.getMsg();
                } else
                    msg = DLUtils.getTemplate(mContext, mould, Integer.parseInt(notvip_price.trim()), Integer.parseInt(vip_price.trim()));
            }
        } else {
            String m = connect.getMsg();
            String c = "云豆";
            // Each occurrence of the word in c is replaced with the currency name stored under
            // key_sdk_payment_currency, or removed when none is stored. A null message stays null.
            if (m != null && m.contains(c)) {
                String currency = SPController.getInstance().getString("key_sdk_payment_currency", "");
                m =  m.replace(c, currency);
            }
            msg = m;
        }
        return msg;
    }

    /**
     * Zero meals asks the user to buy one, a single meal connects at once, and several open the
     * picker, whose selection returns through onItemClicked. Missing data or a missing meal list
     * shows the server-error toast.
     */
    private void status_100(NewConnect.DataBean data) {
        if (data == null || data.getSer_data() == null) {
            DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
            return;
        }
        List<NewConnect.Meal> meals = data.getSer_data();
        if (meals.size() == 0) {
            DLUtils.showToast(mContext, mContext.getString(R.string.dl_please_buy_meal));
            return;
        } else if (meals.size() == 1) {
            connect(mContext, meals.get(0));
        } else {
            if (mMealChooseDlg == null) {
                mMealChooseDlg = new MealDialog(mContext);
                mMealChooseDlg.setListener(this);
                // The prefix is fixed when the picker is first built; a later setServiceName does
                // not change it.
                mMealChooseDlg.setItemPrefix(serviceName);
            }
            mMealChooseDlg.setMeals(meals);
            mMealChooseDlg.show();
        }


    }

    /**
     * Without queue data nothing opens, although doConnectResult still reports the wait status.
     * Otherwise the product code is stored for the wait screen and the queue position is passed as
     * text.
     */
    private void status_103(NewConnect connect) {
        if (connect.getData().getQue_data() == null) {
            return;
        }
        int order = connect.getData().getQue_data().getOrder();
        PrefsHelper.put(mContext, "Wait_ProductCode", mProductCode);
        NewWaitActivity.launchActivity(mContext, serviceName, serviceCode, order + "");
    }

    /**
     * Keeps c_data on the shared dialog and reads it back at click time, so OK joins the queue
     * with whatever data the dialog last held. Cancelable and counting flags left by an earlier
     * 106 or 107 dialog are not reset here.
     */
    private void status_105(final String data, String msg) {
        mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
        mHintDlg.setContent(msg);
        mHintDlg.setData(data);
        mHintDlg.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    joinQue((String) mHintDlg.getData());
                }
            }
        });
        mHintDlg.show();
    }

    /**
     * Non-cancelable confirmation with a countdown. OK runs the partner consume confirmation and
     * then ensureConsume, cancel releases the resource through cancelService, and button type 3
     * (the countdown end) shows the timeout message. Any button clears the saved count.
     */
    private void status_106(final String data, String msg) {
        mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
        mHintDlg.setContent(msg);
        mHintDlg.setData(data);
        mHintDlg.setCancelable(false);
        mHintDlg.setCountingEnabled(true);
        // Resumes a countdown saved by the 113 dialog. Trace: 12 left when cancel is pressed
        // there, then reconnect, then this dialog starts from 12 instead of its full length.
        if (mTimeCount != 0) {
            mHintDlg.setCountdown(mTimeCount);
        }
        mHintDlg.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                mTimeCount = 0;
                if (btnType == 2) {
                    wifiPartnerConsumeConfirmApi(new DLPcCallBack.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            if (success) {
                                NewPartnerConsumeConfirmResponse response = (NewPartnerConsumeConfirmResponse) obj;
                                // getData is non-null here, because wifiPartnerConsumeConfirmApi
                                // reports success only when data is present.
                                ensureConsume((String) mHintDlg.getData(), response.getData().getPartner_data());
                            } else {
                                if (obj != null) {
                                    DLUtils.showToast(mContext, (String) obj);
                                }
                            }
                        }
                    });

                } else if (btnType == 1) {
                    cancelService((String) mHintDlg.getData());
                } else if (btnType == 3) {
                    showTimeOutDialg();
                }
            }
        });
        mHintDlg.show();
    }

    /**
     * Built fresh each time. For 111 it only informs, since button 2 triggers recharge only when
     * the status is not 111.
     */
    private void status_111or112(final int status, String msg) {
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setContent(msg);
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2 && status != 111) {
                    toCharge();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Countdown confirmation on the shared dialog. OK calls ensureConnect with c_data, timeout
     * shows the timeout message, and cancel sends c_data unchanged as the resource id to
     * cancelServer, whereas 106 parses it as JSON first.
     */
    private void status_107(final String data, String msg) {
        mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
        mHintDlg.setContent(msg);
        mHintDlg.setData(data);
        mHintDlg.setCountingEnabled(true);
        mHintDlg.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    ensureConnect((String) mHintDlg.getData());
                } else if (btnType == 3) {
                    showTimeOutDialg();
                } else if (btnType == 1) {
                    cancelServer((String) mHintDlg.getData());
                }
            }
        });
        mHintDlg.show();
    }

    /**
     * The reply lists servers to test. With automatic selection they are handed to TestNetManager,
     * the IP is flagged as changed and the whole test-and-upload pass reruns. Otherwise
     * reTestNetDelay tests them here and switches to the fastest.
     */
    private void status_108(List<TestServerInfo> data, String msg) {
        if (data == null) {
            DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
            return;
        }

        if (UserSession.isAutoSelectIdc()) {
            TestDelayServerData serverData = new TestDelayServerData();
            serverData.setData(data);
            TestNetManager.create().setUserIpChanged(true);
            TestNetManager.create().prepareTestNet(serverData);
            getUsableIdcList();//--需要再次进行测速处理
        } else {
            reTestNetDelay(data);
        }
    }

    /**
     * Only button 2 acts, asking the host app to recharge; doConnectResult reports nothing for
     * this status.
     */
    private void status_109(String msg) {
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setContent(msg);
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    toCharge();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Button 2 runs the partner consume confirmation and, on success, sends c_data with the
     * returned partner_data to doStatus110. A failure toasts the message when there is one.
     */
    private void status_110(String c_data, String msg) {
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setContent(msg);
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    wifiPartnerConsumeConfirmApi(new DLPcCallBack.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            if (success) {
                                NewPartnerConsumeConfirmResponse response = (NewPartnerConsumeConfirmResponse) obj;
                                doStatus110(c_data, response.getData().getPartner_data());
                            } else {
                                if (obj != null) {
                                    DLUtils.showToast(mContext, (String) obj);
                                }
                            }
                        }
                    });
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Button 2 confirms consumption and enters time mode with the data. Button 1 either just
     * closes the dialog (overnight hint) or saves the remaining countdown and reconnects with
     * time_slot_in "false". Button type 3 shows the timeout message.
     */
    private void states_113(String msg, final String data) {
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setContent(msg);
        hintDialog.setCountingEnabled(true);
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    wifiPartnerConsumeConfirmApi(new DLPcCallBack.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            if (success) {
                                NewPartnerConsumeConfirmResponse response = (NewPartnerConsumeConfirmResponse) obj;
                                if (response.getData() == null) {
                                    return;
                                }
                                enterTimeLensMode(data, response.getData().getPartner_data());
                            } else {
                                if (obj != null) {
                                    DLUtils.showToast(mContext, (String) obj);
                                }
                            }
                        }
                    });
                } else if (btnType == 1) {
                    if (showOverNightHint) {
                        hintDialog.dismiss();
                    } else {
                        // The saved count is picked up by status_106 if the reconnect lands there.
                        mTimeCount = hintDialog.getRemainingCount();//保存当前倒计时，重新连接时继续使用
                        connectServer("false");
                    }
                } else if (btnType == 3) {
                    showTimeOutDialg();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * OK opens the server list screen from mContext; cancel only closes. The data is stored on the
     * shared dialog but no button uses it.
     */
    private void states_115(final String data, String msg) {
        mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
        mHintDlg.setContent(msg);
        mHintDlg.setData(data);
        mHintDlg.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {//打开服务器列表

                    Intent intent = new Intent(mContext, TestServerListActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        mHintDlg.show();
    }


    /**
     * Button 2 switches from pay-per-use to time mode using the data as cid. Every other button
     * type, including the countdown end, closes or reconnects with "false" depending on
     * showOverNightHint. Unlike 113, it saves no countdown.
     */
    private void status_114(String msg, final String data) {
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setContent(msg);
        hintDialog.setCountingEnabled(true);
        hintDialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    anliangToTimeLenMode(data);
                } else {
                    if (showOverNightHint) {
                        hintDialog.dismiss();
                    } else {
                        connectServer("false");
                    }
                }
            }
        });
        hintDialog.show();
    }


    final void doStatus110(String c_data, String partner_data) {
        // An empty partner_data ends here with no request. Otherwise c_data goes out as
        // anliang_confirm_data with the current network type, and the reply is handled by
        // doComfirmResult. Any failure shows the timeout text regardless of the error.
        if (CheckHelper.getInstance().checkEmptyParams(partner_data, DLText.PARAMS.PARTNER_DATA)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("anliang_confirm_data", c_data);
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .anliangConfirm(params, new ResponseCallback<NewPayComfirm>() {
                    @Override
                    public void onSuccess(NewPayComfirm comfirm) {
                        doComfirmResult(comfirm);
                    }

                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, mContext.getString(R.string.dl_net_timeOut));
                    }
                });
    }

    private void doComfirmResult(NewPayComfirm comfirm) {
        // 103 reuses the queue dialog of status_105 with the returned cque_data. 104 stamps the
        // game marks onto the returned meal and connects. 105 toasts. Other statuses, or missing
        // data, do nothing.
        switch (comfirm.getStatus()) {
            case 103:
                if (comfirm.getData() != null) {
                    status_105(comfirm.getData().getCque_data(), comfirm.getMsg());
                }
                break;
            case 104:
                if (comfirm.getData() != null && comfirm.getData().getSer_data() != null) {
                    comfirm.getData().getSer_data().setGame_mark(mGameIdList);
                    connect(mContext, comfirm.getData().getSer_data());
                }
                break;
            case 105:
                DLUtils.showToast(mContext, comfirm.getMsg());
                break;
            default:
                break;
        }
    }

    private void ensureConnect(String cque_data) {
        // Confirms a resource offered by status 107. Success caches the ad pair, stamps game marks
        // and connects. A refusal or failure is only toasted. The builder's loading default is
        // used here, as no thisShowLoading call is made.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("confirm_data", cque_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .build()
                .NewEnsureConnect2(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, errcode);
                    }

                    @Override
                    public void onSuccess(ConnectBaseResponse<NewConnect.Meal> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            cacheAdData();
                            baseResponse.getData().setGame_mark(mGameIdList);
                            connect(mContext, baseResponse.getData());
                        } else {
                            DLUtils.showToast(mContext, baseResponse.getMsg());
                        }
                    }
                });
    }

    private void cacheAdData() {
        // Both URLs are needed; otherwise both keys are removed, so the stream launched next reads
        // no ad left from an earlier service.
        if (mServiceInfoAd == null || mServiceInfoAd.getPic_url() == null || mServiceInfoAd.getClick_url() == null) {
            TestNetCache.removeKey("Ad_Url_Key");
            TestNetCache.removeKey("Ad_ImgUrl_Key");
        } else {
            TestNetCache.putString("Ad_Url_Key", mServiceInfoAd.getClick_url());
            TestNetCache.putString("Ad_ImgUrl_Key", mServiceInfoAd.getPic_url());
        }

    }

    private void ensureConsume(String consume_data, String partner_data) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("consume_data", consume_data);
        // An empty partner_data stops here, before any request is sent.
        if (CheckHelper.getInstance().checkEmptyParams(partner_data, DLText.PARAMS.PARTNER_DATA)) {
            return;
        }
        // Loading is shown by the request builder here. On success the returned meal gets the game
        // marks and is connected; any refusal is toasted.
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(true)
                .build()
                .NewEnsureConsume2(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, errcode);
                    }

                    @Override
                    public void onSuccess(ConnectBaseResponse<NewConnect.Meal> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            baseResponse.getData().setGame_mark(mGameIdList);
                            connect(mContext, baseResponse.getData());
                        } else {
                            DLUtils.showToast(mContext, baseResponse.getMsg());
                        }
                    }
                });
    }

    //用户未操作，倒计时结束提示
    final void showTimeOutDialg() {
        // Reached from the 106, 107 and 113 dialogs when their countdown reports button type 3.
        OneButtonDialog.showMessage(mContext, mContext.getString(R.string.dl_wait_user_notClick_timeout));
    }

    /**
     * 从按量计费切换到时长模式
     */
    private void anliangToTimeLenMode(final String cid) {
        // Sends the cid with switch_type "1" and the network type. Success stamps game marks and
        // connects. Status 101 offers recharge on button 2, and other refusals or failures are
        // toasted.
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("switch_type", "1");
        params.put("netType", ConnectivityHelper.getNetworkType() + "");
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .NewSwitchStatus2(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, errcode);
                    }

                    @Override
                    public void onSuccess(ConnectBaseResponse<NewConnect.Meal> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            baseResponse.getData().setGame_mark(mGameIdList);
                            connect(mContext, baseResponse.getData());
                        } else {
                            if (baseResponse.getStatus() == 101) {
                                HintDialog hintDialog = new HintDialog(mContext);
                                hintDialog.setContent(baseResponse.getMsg());
                                hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int btnType) {
                                        if (btnType == 2) {//去充值
                                            toCharge();
                                        }
                                    }
                                });
                                hintDialog.show();
                            } else {
                                DLUtils.showToast(mContext, baseResponse.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 进入时长模式
     */
    final void enterTimeLensMode(String consume_data, String partner_data) {
        // Unlike the other confirm paths, the game marks are not stamped on the returned meal, so
        // the stream app id is set only if the server's meal carries a game mark. Status 101 shows
        // a dialog whose buttons do nothing. A network failure shows the timeout text.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("consume_data", consume_data);
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .NewEnterTimeLenMode2(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, mContext.getString(R.string.dl_net_timeOut));
                    }

                    @Override
                    public void onSuccess(ConnectBaseResponse<NewConnect.Meal> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            connect(mContext, baseResponse.getData());
                        } else {
                            if (baseResponse.getStatus() == 101) {
                                HintDialog hintDialog = new HintDialog(mContext);
                                hintDialog.setContent(baseResponse.getMsg());
                                hintDialog.setListener(new HintDialog.OnHintResultListener() {
                                    @Override
                                    public void onResult(int btnType) {
                                    }
                                });
                                hintDialog.show();
                            } else {
                                DLUtils.showToast(mContext, baseResponse.getMsg());
                            }
                        }

                    }
                });
    }

    private void joinQue(String cque_data) {
        // Plain string append; e.g. data "q1" with vip "1" becomes "q1&vip=1".
        cque_data = cque_data + "&vip=" + UserSession.getVip();
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("cque_data", cque_data);
        // String concatenation turns an unset game list into the text "null".
        params.put("game_mark", "" + mGameIdList);
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(true)
                .build()
                .NewjoinQue(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.QueDataBean>>() {
                    @Override
                    public void onFail(String errcode, int status) {
                        DLUtils.showToast(mContext, errcode);
                    }

                    @Override
                    public void onSuccess(ConnectBaseResponse<NewConnect.QueDataBean> baseResponse) {
                        // On joining, the ad pair is cached, the product code is stored for the
                        // wait screen and the queue order is shown. Status 103 means a queue is
                        // already held elsewhere and leads to the cancel prompt.
                        if (baseResponse.isSuccess()) {
                            cacheAdData();
                            PrefsHelper.put(mContext, "Wait_ProductCode", mProductCode);
                            NewWaitActivity.launchActivity(mContext,
                                    serviceName,
                                    serviceCode,
                                    baseResponse.getData().getOrder() + "");
                        } else {
                            if (baseResponse.getStatus() == 103) {//已在其他排队中，提示取消
                                cancelBeforQue();
                            } else {
                                DLUtils.showToast(mContext, baseResponse.getMsg());
                            }
                        }

                    }
                });
    }

    private void cancelService(String data) {
        // The data must be JSON with a resid field; Gson maps it to Cdata and only that resource
        // id is sent.
        Cdata cdata = new Gson().fromJson(data, Cdata.class);
        // Capacity 2 matches resourceid plus auth.
        Map<String, String> params = new HashMap<>(2);
        params.put("resourceid", cdata.getResid());
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        // Sent directly through Retrofit rather than DLHttpUtils; a successful reply is only
        // logged and a failure is ignored.
        RetrofitUtil.createApi()
                .newCancelServer(params)
                .enqueue(new Callback<NewSimpleResult>() {
                    @Override
                    public void onResponse(Call<NewSimpleResult> call, Response<NewSimpleResult> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            LogUtil.log("ConnectService", "cancel succ");
                        }
                    }

                    @Override
                    public void onFailure(Call<NewSimpleResult> call, Throwable t) {

                    }
                });
    }

    private void cancelServer(String data) {
        Map<String, String> params = new HashMap<>();
        // The raw data string is sent as the resource id; both outcomes are ignored.
        params.put("resourceid", data);
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .build()
                .cancelServer(params, new ResponseCallback<NewSimpleResult>() {
                    @Override
                    public void onSuccess(NewSimpleResult result) {

                    }

                    @Override
                    public void onFail(String errStr, int status) {

                    }


                });
    }

    private void cancelBeforQue() {
        // The queued product's name is stored under "Wait_ProductName" and formatted into the
        // prompt. Button 2 cancels that queue.
        String productName = (String) PrefsHelper.get(mContext, "Wait_ProductName", "");
        mHintDlg.setContent(String.format(mContext.getString(R.string.dl_hint_cancelQue), productName));
        mHintDlg.setButtonTexts(mContext.getString(R.string.dl_nocancel_for_wait), mContext.getString(R.string.dl_cancel_que));
        mHintDlg.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    cancenQue();
                }
            }
        });
        mHintDlg.show();
    }

    private void cancenQue() {
        // Cancels the existing queue for the stored phone number. Success toasts and restarts the
        // full connect() chain; a refusal is toasted and a network failure is silent.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .cancelQue(params, new ResponseCallback<NewSimpleResult>() {
                    @Override
                    public void onSuccess(NewSimpleResult result) {
                        if (result.isSuccess()) {
                            DLUtils.showToast(mContext, mContext.getString(R.string.dl_cancel_succ));
                            connect();
                        } else {
                            DLUtils.showToast(mContext, result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String errcode, int status) {

                    }
                });
    }

    //切换到推荐的机房后重新连接
    private void selectExcellentIdc(String idcId) {
        // Switches to the recommended room and reconnects with isWellRes "1". A refusal stops
        // loading and toasts; a network failure only toasts.
        changeIdc(idcId, new ResponseCallback<NewSimpleResult>() {
            @Override
            public void onSuccess(NewSimpleResult result) {
                if (result.isSuccess()) {
                    connectServer(null, "1");
                } else {
                    stopLoading();
                    DLUtils.showToast(mContext, result.getMsg());
                }
            }

            @Override
            public void onFail(String errcode, int status) {
                DLUtils.showToast(mContext, errcode);
            }


        });
    }

    //提示绑定手机号
    private void hintBindPhone() {

        // Created once and reused, so only the content and button text are set on each call.
        if (mOneBtnDialog == null) {
            mOneBtnDialog = new OneButtonDialog(mContext);
        }
        mOneBtnDialog.setContent(mContext.getString(R.string.dl_tip_bindPhone));
        mOneBtnDialog.setButtonText(mContext.getString(R.string.dl_i_know));
        mOneBtnDialog.show();
    }

    //---------------------------------------------------------------
    //-------------------------网络测速流程----------------------------
    //---------------------------------------------------------------

    //网络测试错误提示重新测试UI
    private void showNeedTestNetDialog(String hintMsg) {
        // A new dialog each time; button 2 clears the cached test data and reruns the latency
        // test.
        HintDialog needTestNetHint = new HintDialog(mContext);
        needTestNetHint.setContent(hintMsg);
        String reTest = mContext.getString(R.string.dl_retest_netDelay);
        needTestNetHint.setButtonTexts(mContext.getString(R.string.dl_cancel), reTest);
        needTestNetHint.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    toReTestNetUI();
                }
            }
        });
        needTestNetHint.show();
    }

    //无使用权限，提示充值
    private void showNoAuthorityDialog(String hintMsg) {
        // Shown for authority statuses 102 and 103; button 2 asks the host app to recharge.
        HintDialog recharge = new HintDialog(mContext);
        recharge.setContent(hintMsg);
        recharge.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int btnType) {
                if (btnType == 2) {
                    toCharge();
                }
            }
        });
        recharge.show();
    }

    public static void connect(Context context, NewConnect.Meal meal) {
        // Only the "dlflow" protocol launches a stream. RDP types are only logged and other
        // protocols do nothing. The GStreamApp combines meal fields, cached ad URLs, the stored
        // phone, partner channel and token, and the static token, uid and product code. Validation
        // runs after filling it.
        if (meal == null) {
            return;
        }
        String protocol = meal.getPcode();
        if ("dlflow".equals(protocol)) {
            GStreamApp app = new GStreamApp();
            app.setHost(meal.getIp());//主机需要连接的指定IP地址
            app.setControlPort(meal.getCentport());
            app.setVideoPort(meal.getVideoport());
            app.setAudioPort(meal.getAudioport());
            app.setSessionKey(meal.getSession_key());
            app.setCid(meal.getCid());
            app.setcType(meal.getC_type());
            app.setTestNetDelayPort(meal.getSpeed_port());
            app.setUserType(meal.getProduct_vip());
            app.setAdUrl(TestNetCache.getString("Ad_Url_Key"));
            app.setAdPicUrl(TestNetCache.getString("Ad_ImgUrl_Key"));
            app.setUserName((String) PrefsHelper.get(context, "UserPhoneNum", ""));
            app.setTourists("0");
            app.setMousePort(meal.getCursorport());
            // A cursor port of 0 from the meal falls back to the fixed port 58005.
            if (app.getMousePort() == 0) {
                app.setMousePort(58005);
            }
            app.setChannelCode(PartnerDataStore.getChannelCode());
            app.setToken(PartnerDataStore.getToken());
            // Mirrors the handshake rule of the partner requests: a non-empty static token sets
            // handshake "1" and the sign token.
            if (!TextUtils.isEmpty(mToken)) {
                app.setHandShake("1");
                app.setSignToken(mToken);
            } else {
                app.setHandShake("0");
                app.setSignToken("");
            }
            app.setProductCode(mProductCode);
            app.setAccount(mUid);
            // Only the first entry is used: "12,34" gives app id 12 and "7" gives 7. A non-numeric
            // entry throws NumberFormatException.
            if (!TextUtils.isEmpty(meal.getGame_mark())) {
                if (meal.getGame_mark().contains(",")) {
                    String[] sp = meal.getGame_mark().split(",");
                    if (sp.length > 0 && sp[0] != null) {
                        app.setAppId(Integer.parseInt(sp[0]));
                    }
                } else {
                    app.setAppId(Integer.parseInt(meal.getGame_mark()));
                }
            }
            // Any missing cid, c_type, ip or session key, or a zero control, video or audio port,
            // blocks the launch and shows a toast instead.
            if (meal.getCid() == null || meal.getCid().equals("") || meal.getC_type() == null || meal.getC_type().equals("") || meal.getIp() == null || meal.getIp().equals("") || meal.getCentport() == 0 || meal.getVideoport() == 0 || meal.getAudioport() == 0 || meal.getSession_key() == null || meal.getSession_key().equals("")) {
                // Debug builds show a missing-parameters text; release builds show a
                // server-address text.
                Toast.makeText(context, LogUtil.isDebug() ? "连接缺少参数" : "服务器地址异常", Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.log("ConnectService", "flow connect" + " ip:" + app.getHost() + ",vp:" + app.getVideoPort() + ",ap:" + app.getAudioPort() + ",cp:" + app.getControlPort());
                GameStreamActivity.launchForGameStreamActivity(context, app);
                // After the stream starts, any open NewWaitActivity is closed by name so the queue
                // screen does not stay behind it.
                ActivityStack.getInstance().finishActivitiesByName("NewWaitActivity");
            }
        } else if (NewConnect.Meal.TypeContainsRdp(protocol)) {
            LogUtil.log("ConnectService", "rdp connect" + " name:" + meal.getLogin_name() + ",ip:" + meal.getIp() + ",port:" + meal.getRdpport());
        }
    }

    public ConnectService setConnectService(DLPcCallBack.ConnectServiceCallBack connectService) {
        // Setters return this so they can be chained after getInstance; this one must run before
        // connect().
        this.mConnectService = connectService;
        return this;
    }

    public ConnectService setProductCode(String productCode) {
        // Written to a static field, so it changes the product code for every instance.
        mProductCode = productCode;
        return this;
    }

    public ConnectService setToken(String token) {
        mToken = token;
        return this;
    }

    public ConnectService setUid(String uid) {
        mUid = uid;
        return this;
    }

    public ConnectService setGameMarkList(String gameMarkList) {
        // Not split here; connect(Context, Meal) reads only its first comma-separated entry.
        mGameIdList = gameMarkList;
        return this;
    }

    public ConnectService startLoading() {
        // The indicator is always created, but shown only when DLPcProviderApi has loading
        // enabled.
        if (mGenerate == null) {
            mGenerate = DlLoadingUtil.generate(mContext);
        }
        if (DLPcProviderApi.getInstance().isShowLoading()) {
            mGenerate.show();
        }
        return this;
    }

    public void stopLoading() {
        // Safe to call repeatedly; nothing happens until startLoading has created the indicator.
        if (mGenerate != null) {
            mGenerate.dismiss();
        }
    }

    public ConnectService setServiceCode(String code) {
        serviceCode = code;
        return this;
    }

    public ConnectService setServiceName(String name) {
        serviceName = name;
        // Clearing the count stops a countdown saved for one service from resuming in another.
        mTimeCount = 0;//reset
        return this;
    }

    @Override
    public void onItemClicked(NewConnect.Meal meal) {
        // Called by the meal picker of status_100 with the chosen meal.
        connect(mContext, meal);
    }

    //连接过程中提示用户充值
    public void toCharge() {
        // Does nothing when the host app has registered no common callback.
        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
            DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_RECHARGE, "连接过程中提示用户充值");
        }
    }

    public ConnectService showOverNightHint(boolean show) {
        // Set before connect() because connectServer reads it when building each request.
        showOverNightHint = show;
        return this;
    }

    final void wifiPartnerConsumeConfirmApi(final DLPcCallBack.ConsumeConfirmCallback callback) {
        // With an empty uid it returns without calling the callback. Sends time_slot_in from
        // "timeslotintag", as written by getHintMsg from the last connect reply. Success needs
        // both isSuccess and non-null data. Otherwise the callback gets false with the server
        // message, or the server-busy text when the message is empty.
        boolean emptyParams = CheckHelper.getInstance().checkEmptyParams(mUid, DLText.PARAMS.UNAME);
        if (emptyParams) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", mUid);
        params.put("token", PartnerDataStore.getToken());
        params.put("channel_code", PartnerDataStore.getChannelCode() + "");
        if (!TextUtils.isEmpty(mToken)) {
            params.put("handshake", "1");
            params.put("sign_token", mToken);
        } else {
            params.put("handshake", "0");
        }
        // Empty until a connect reply carrying mould data has been processed.
        params.put("time_slot_in", (String) PrefsHelper.get(mContext, "timeslotintag", ""));
        params.put("product_code", mProductCode);
        String signStr = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(signStr));
        new DLHttpUtils.Builder(mContext, 1)
                .thisShowLoading(true)
                .build()
                .NewPartnerConsumeConfirmApi(params, new ResponseCallback<NewPartnerConsumeConfirmResponse>() {
                    @Override
                    public void onSuccess(NewPartnerConsumeConfirmResponse result) {
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onResult(true, result);
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                callback.onResult(false, result.getMsg());
                            } else {
                                callback.onResult(false, mContext.getResources().getString(R.string.dl_server_busy));
                            }
                        }
                    }

                    @Override
                    public void onFail(String errMsg, int status) {
                        callback.onResult(false, errMsg);
                    }

                });
    }

    private void wifiPartnerConsumApi(Context context, final DLPcCallBack.ConsumeConfirmCallback callback) {
        // Both checks run before the combined test, so each empty value is checked even when the
        // other is already empty.
        boolean emptyParams = CheckHelper.getInstance().checkEmptyParams(mUid, DLText.PARAMS.UNAME);
        boolean emptyParams2 = CheckHelper.getInstance().checkEmptyParams(mProductCode, DLText.PARAMS.PRODUCT_CODE);
        if (emptyParams || emptyParams2) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Handshake "1" with sign_token when the static token is set, else "0" with no sign_token.
        if (!TextUtils.isEmpty(mToken)) {
            params.put("handshake", "1");
            params.put("sign_token", mToken);
        } else {
            params.put("handshake", "0");
        }
        params.put("account", mUid);
        params.put("token", PartnerDataStore.getToken());
        params.put("channel_code", PartnerDataStore.getChannelCode() + "");
        params.put("product_code", mProductCode);
        String signStr = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(signStr));
        new DLHttpUtils.Builder(mContext, 1)
                .thisShowLoading(false)
                .build()
                .partnerConsumeApi(params, new ResponseCallback<NewSimpleResult>() {
                    @Override
                    public void onSuccess(NewSimpleResult result) {
                        // A refusal is passed to the callback and also reported to
                        // mConnectService: STATUS_NO_BLANCE with the server message, or
                        // STATUS_SERVER_BUSY when the message is empty. A network failure reports
                        // STATUS_NETWORK_TIMEOUT.
                        if (result.isSuccess()) {
                            callback.onResult(true, result);
                        } else {
                            callback.onResult(false, result.getMsg());
                            String msg;
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                msg = result.getMsg();
                                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_NO_BLANCE, msg);
                            } else {
                                msg = context.getResources().getString(R.string.dl_server_busy);
                                mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_SERVER_BUSY, msg);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errMsg, int status) {
                        callback.onResult(false, errMsg);
                        if (mConnectService != null) {
                            mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_NETWORK_TIMEOUT, context.getResources().getString(R.string.dl_net_timeOut));
                        }
                    }
                });
    }

    public void setmServiceInfoAd(ServiceInfoAd serviceInfoAd) {
        // Used later by cacheAdData when a confirmed connect or queue join succeeds.
        mServiceInfoAd = serviceInfoAd;
    }

    private void reTestNetDelay(List<TestServerInfo> servers) {
        // Manual-selection path. A non-cancelable dialog stays up while LatencyTester measures
        // each server, and the listener collects one result per server. The fastest numeric delay
        // is picked, the set is cached when a fastest exists, and changeIdc then switches to it or
        // shows a failure.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.showWithHint(mContext.getString(R.string.dl_testing_selectIdc));
        if (mTestNetDelay == null) {
            mTestNetDelay = new LatencyTester();
        }
        // Captured before testing; the final step runs only when the result count reaches this
        // size.
        final int count = servers.size();
        mTestNetDelay.setListener(new LatencyTester.ResultListener() {

            TestServerInfo fastest;
            // Starting value for the minimum search: only delays below 100000 can become the
            // fastest.
            int fastestDelay = 100000;
            List<TestServerInfo> results = new ArrayList<>();

            @Override
            public void onResult(TestServerInfo serverInfo) {
                results.add(serverInfo);
                // Results with an empty delay count toward completion but never become the
                // fastest. Trace: delays "40", "" and "25" with count 3 give fastest 25.
                if (!TextUtils.isEmpty(serverInfo.getDelay())) {
                    int delay = Integer.parseInt(serverInfo.getDelay());
                    if (delay < fastestDelay) {
                        fastestDelay = delay;
                        fastest = serverInfo;
                    }
                }

                if (results.size() == count) {
                    TestDelayServerData serverData = new TestDelayServerData();
                    serverData.setData(results);
                    if (fastest != null) {
                        TestNetCache.saveTestDelayData(serverData);
                    }

                    // Receives null when no server reported a usable delay.
                    changeIdc(fastest, loadingDialog);
                }
            }
        });
        mTestNetDelay.testServers(servers);
    }

    private void changeIdc(TestServerInfo fastest, final LoadingDialog loadingDialog) {
        // A new result dialog per call; showResult(2) displays the failed state when no server
        // qualifies.
        final NetResultDialog netResultDialog = new NetResultDialog(mContext);


        // With no usable server, the loading dialog is closed and the failed result dialog is
        // shown.
        if (fastest == null) {
            loadingDialog.dismiss();
            netResultDialog.showResult(2);
            return;
        }
        // Switches to the fastest server's room id.
        changeIdc(fastest.getId(), new ResponseCallback<NewSimpleResult>() {
            @Override
            public void onSuccess(NewSimpleResult result) {
                loadingDialog.dismiss();
                // A successful switch reconnects with no slot flag; a refused switch only stores
                // the failed result in the result dialog, unshown, and a network failure only
                // closes the loading dialog.
                if (result.isSuccess()) {
                    connectServer(null);
                } else {
                    netResultDialog.setResult(2);
                }
            }

            @Override
            public void onFail(String errcode, int status) {
                loadingDialog.dismiss();
            }


        });
    }

    private void changeIdc(String idc_id, ResponseCallback<NewSimpleResult> callback) {
        // Shared by both room-switch paths: sends the stored phone and room id, signed, and leaves
        // all reply handling to the caller's callback.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("idc_id", idc_id);
        String sign = RequestSigner.sign(params);
        params.put("auth", StringCodec.md5(sign));
        new DLHttpUtils.Builder(mContext, 0)
                .thisShowLoading(false)
                .build()
                .changeServer(params, callback);
    }


}

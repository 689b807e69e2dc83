/*
 * Wraps the SDK's partner-account operations as signed HTTP requests and reports each outcome
 * through a callback supplied by the caller. Every request builds a string map and adds an "auth"
 * entry last, computed as the MD5 of RequestSigner's signature over the entries already present,
 * then sends it through a new DLHttpUtils built with argument 1 or 0. Login is a chain:
 * partnerLogin picks registration or direct login from the cached partner name, partnerRegister
 * passes the server-issued credentials to loginPartner, and loginPartner, on success, stores the
 * partner name and pushes profile fields through setPartnerUserInfo, which gives the final answer.
 * getPartnerUserInfo can chain into getUsedTimeLen in the same way. The methods share state
 * through PrefsHelper keys such as "SDK_PartnerUserName", "UserPhoneNum" and "UserToken", and
 * through UserSession.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewCheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerRegisterData;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.module.login.LoginHelper;
import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SdkConfig;
import com.lornelia.gamestream.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only a Context, used for preferences, HTTP builders and string resources; each call builds
 * its own DLHttpUtils, so an instance keeps no per-request state between calls.
 */
public class FunctionsProvider {

    /**
     * getStr and getPartnerUserInfo check this for null; the other methods use it directly.
     */
    private Context mContext;

    public FunctionsProvider(Context context) {
        mContext = context;
    }

    /**
     * Returns early with USERINFO_NAME when CheckHelper's partner-info check returns true.
     * Otherwise "handshake" is "0" when signToken is flagged empty, or "1" together with
     * "sign_token". The server's success flag and message go straight to vipback.
     */
    public void partnerOpenVipStatus(String vipName, String signToken, final DLPcCallBack.OpenPartnerVipCallBack vipback) {
        if (CheckHelper.getInstance().checkPartnerUserInfo(mContext)) {
            vipback.onResult(false, DLText.PARAMS.USERINFO_NAME);
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (CheckHelper.getInstance().checkEmptyParams(signToken, DLText.PARAMS.TOKEN)) {
            map.put("handshake", "0");
        } else {
            map.put("handshake", "1");
            map.put("sign_token", signToken);
        }
        map.put("account", vipName);
        map.put("token", PartnerDataStore.getToken());
        map.put("channel_code", "" + PartnerDataStore.getChannelId2());
        // auth is added after every other entry because the signature covers only what the map
        // holds at this point; an entry put afterwards would be sent unsigned.
        map.put("auth", StringCodec.md5(RequestSigner.sign(map)));
        DLHttpUtils utils = new DLHttpUtils.Builder(mContext, 1).build();
        utils.partnerOpenVipStatus(map, new ResponseCallback() {
            public void handleResult(NewSimpleResult data) {
                vipback.onResult(data.isSuccess(), data.getMsg());
            }

            @Override
            public void onFail(String message, int code) {
                if (vipback != null) {
                    vipback.onResult(false, message);
                }

            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewSimpleResult) response);
            }
        });
    }

    /**
     * Sends the request and ignores the result: both callbacks are empty, so the caller never
     * learns whether the transfer happened. Within this class it is called only from
     * partnerRegister, and only for the mbProduct product.
     */
    public void MobanUserMoneyTransfer(String account) {
        if (CheckHelper.getInstance().checkEmptyParams(account, DLText.PARAMS.ACCOUNT)) {
            return;
        }
        Map<String, String> aMap = new HashMap<>();
        aMap.put("account", account);
        aMap.put("token", PartnerDataStore.getToken());
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));
        DLHttpUtils utils = new DLHttpUtils.Builder(mContext, 1).build();
        utils.MobanUserMoneyTransfer(aMap, new ResponseCallback() {
            public void handleResult(NewSimpleResult data) {
            }

            @Override
            public void onFail(String message, int code) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewSimpleResult) response);
            }
        });
    }

    /**
     * Logs in with the cached account if it belongs to the same partner user,
     * otherwise registers the partner user first.
     *
     * @param userInfo      userInfo
     */
    public void partnerLogin(final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack loginback) {
        // Every outcome is reported through loginback, so a null callback makes the whole call a
        // no-op.
        if (loginback == null) {
            return;
        }
        if (CheckHelper.getInstance().checkEmptyParams(userInfo.getUserName(), DLText.PARAMS.USERINFO_NAME)) {
            loginback.onResult(false, DLText.PARAMS.USERINFO_NAME);
            return;
        }
        // The cached partner name chooses the route. With "userA" cached and "userB" passed in,
        // TestNetCache is cleared and the user is registered; with "userA" cached and "userA"
        // passed in, login reuses the stored "UserPhoneNum" uname.
        String partnerName = (String) PrefsHelper.get(mContext, "SDK_PartnerUserName", "");
        if (TextUtils.isEmpty(partnerName) || !partnerName.equals(userInfo.getUserName())) {
            // The cache is cleared only on this path, where no partner user is cached or the
            // cached one is a different user.
            TestNetCache.clearCache();
            partnerRegister(userInfo, loginback);
        } else {
            String aUName = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
            String aTokenV2 = (String) PrefsHelper.get(mContext, "", "");
            loginPartner(userInfo, aUName, aTokenV2, loginback);
        }
    }

    /**
     * @param userInfo      userInfo
     * @param loginback loginback
     */
    private void partnerRegister(final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack loginback) {
        // Registers or looks up the partner account on the server. "handshake" is set to "1" only
        // when the partner supplied a user token, which is then sent along with it.
        Map<String, String> map = new HashMap<>();
        map.put("token", PartnerDataStore.getToken());
        map.put("channel_code", "" + PartnerDataStore.getChannelId2());
        map.put("account", userInfo.getUserName());
        if (!CheckHelper.getInstance().checkEmptyParams(userInfo.getUserToken(), "")) {
            map.put("handshake", "1");
            map.put("", userInfo.getUserToken());
        } else {
            map.put("", "");
        }
        map.put("auth", StringCodec.md5(RequestSigner.sign(map)));
        DLHttpUtils utils = new DLHttpUtils.Builder(mContext, 1).build();
        utils.partnerRegister(map, new ResponseCallback() {
            public void handleResult(PartnerRegisterData data) {
                // A null data block means registration produced no credentials, so the server
                // message is reported as a failure and no login is tried.
                if (data.getData() == null) {
                    loginback.onResult(false, data.getMsg());
                } else {
                    // Logs in with the uname and password from the server; the final result still
                    // reaches loginback through loginPartner and setPartnerUserInfo.
                    loginPartner(userInfo, data.getData().getUname(), data.getData().getPassword(), loginback);

                    if (SdkConfig.getProductName().equals(SdkConfig.ProductNames.mbProduct)) {
                        MobanUserMoneyTransfer(userInfo.getUserName());
                    }

                    // fall back to the partner's phone number when the returned one is not 11 digits long
                    String mobile = data.getData().getMobile();
                    // For example, a returned mobile of "12345" (5 characters) is replaced by the
                    // partner-supplied number, which is stored as is even when that one is empty.
                    if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                        mobile = userInfo.getUserPhoneNum();
                    }
                    UserSession.setPhone(mobile);
                }
            }

            @Override
            public void onFail(String message, int code) {
                loginback.onResult(false, message);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((PartnerRegisterData) response);
            }
        });
    }

    /**
     * Turns the boolean login result into the partner flow. On failure the message is reported at
     * once; on success the partner data is stored and setPartnerUserInfo delivers the result.
     */
    private void loginPartner(final DLPartnerUserInfo userInfo, String uName, String tokenV2, final DLPcCallBack.LoginCallBack loginback) {
        login(uName, tokenV2, new DLPcCallBack.SimpleCallback() {
            @Override
            public void onResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    // This is the value partnerLogin compares against, so after this write the
                    // next login with the same partner name skips registration.
                    PrefsHelper.put(mContext, "SDK_PartnerUserName", userInfo.getUserName());
                    if (!TextUtils.isEmpty(userInfo.getUserToken())) {
                        PrefsHelper.put(mContext, "SDK_PARTNER_TOKEN", userInfo.getUserToken());
                    }
                    setPartnerUserInfo(userInfo, loginback);

                } else {
                    loginback.onResult(false, message);
                }
            }
        });
    }

    /**
     * set User Info
     *
     * @param userInfo userInfo
     * @param callback callback
     */
    private void setPartnerUserInfo(final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack callback) {
        // Each optional field falls back to "" so that no entry in the map is null when it is
        // signed and sent.
        Map<String, String> aMap = new HashMap<>();
        aMap.put("token", PartnerDataStore.getToken());
        aMap.put("account", TextUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
        aMap.put("user_vip", TextUtils.isEmpty(userInfo.getUserVIP()) ? "" : userInfo.getUserVIP());
        aMap.put("email", TextUtils.isEmpty(userInfo.getUserEmail()) ? "" : userInfo.getUserEmail());
        aMap.put("mobile", TextUtils.isEmpty(userInfo.getUserPhoneNum()) ? "" : userInfo.getUserPhoneNum());
        aMap.put("nickname", TextUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName());
        aMap.put("useravatar", !TextUtils.isEmpty(userInfo.getUserImgUrl()) ? userInfo.getUserImgUrl() : "");
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));

        DLHttpUtils utils = new DLHttpUtils.Builder(mContext, 1).build();
        utils.setPartnerInfo(aMap, new ResponseCallback() {
            public void handleResult(NewSimpleResult data) {
                if (data.isSuccess()) {
                    UserDetail detail = new UserDetail();
                    detail.setNickName(userInfo.getNickName());
                    callback.onResult(true, "");
                }
            }

            @Override
            public void onFail(String message, int code) {
                callback.onResult(true, message);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewSimpleResult) response);
            }
        });
    }

    /**
     * Logs in with uname and password; the callback reports success when the login result code is 2.
     *
     * @param uname           uname
     * @param t               password
     * @param loginSimpleCallback LoginCallback
     */
    public void login(String uname, String t, final DLPcCallBack.SimpleCallback loginSimpleCallback) {
        LoginHelper.login2(mContext, uname, t, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginResult(int code, String msg) {
                // A null callback is allowed here; the login still runs and its result is dropped.
                if (loginSimpleCallback != null) {
                    loginSimpleCallback.onResult(code == 2, msg);
                }
            }
        });
    }

    /**
     * Signs the stored uname ("UserPhoneNum") and "UserToken" and builds DLHttpUtils with argument
     * 0, where the partner requests above use 1. The result is handled by doLoginOutResult.
     */
    public void loginOut(final DLPcCallBack.SimpleCallback callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> aMap = new HashMap<>();
        //uname、token
        aMap.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        aMap.put("token", (String) PrefsHelper.get(mContext, "UserToken", ""));
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));
        DLHttpUtils logHttpUtils = new DLHttpUtils.Builder(mContext, 0).build();
        logHttpUtils.loginOut(aMap, new ResponseCallback() {
            public void handleResult(NewSimpleResult data) {
                doLoginOutResult(data, callback);
            }

            @Override
            public void onFail(String message, int code) {
                callback.onResult(false, message);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewSimpleResult) response);
            }
        });

    }

    /**
     * On a server failure nothing local is touched, so the stored session stays as it was. On
     * success the stored credentials and partner keys are removed, the network cache is cleared,
     * the WebSocket is disconnected and the user type becomes "visitor". Because
     * "SDK_PartnerUserName" is removed, the next partnerLogin goes through registration again.
     */
    private void doLoginOutResult(NewSimpleResult aNewSimpleResult, DLPcCallBack.SimpleCallback callback) {
        if (!aNewSimpleResult.isSuccess()) {
            callback.onResult(false, aNewSimpleResult.getMsg());
        } else {
            UserSession.setAutoSelectIdc(true);//set auto select idc
            //clear cache
            PrefsHelper.remove(mContext, "");
            PrefsHelper.remove(mContext, "UserPhoneNum");
            PrefsHelper.remove(mContext, "UserToken");
            PrefsHelper.remove(mContext, "");
            PrefsHelper.remove(mContext, "SDK_PartnerUserName");
            PrefsHelper.remove(mContext, "SDK_PartnerUserData");

            TestNetCache.clearCache();
            WebSocketUtil.disConnect();
            UserSession.setUserType("visitor");
            // The toast is shown only with debug logging on, and any exception from it is
            // swallowed so that it cannot stop the success callback below.
            if (DLConfig.getInstance().isDebugLog()) {
                try {
                    ToastUtil.getInstance().show("");
                } catch (Exception e) {
                }
            }
            callback.onResult(true, getStr(R.string.dl_exit_login_succ));
        }
    }

    /**
     * Loads the partner user's details, optionally together with the used time.
     *
     * @param userDetailCallBack         UserDetailCallBack
     */
    public void getPartnerUserInfo(final boolean isNeedTime, final DLPcCallBack.PartnerUserInfoCallBack userDetailCallBack) {
        // With no context, nothing is reported, not even to the callback.
        if (mContext == null) {
            return;
        }

        // The account comes from the name stored by loginPartner, so this call only gets past the
        // empty check after a successful partner login.
        final String account = (String) PrefsHelper.get(mContext, "SDK_PartnerUserName", "");
        if (CheckHelper.getInstance().checkEmptyParams(account, DLText.PARAMS.ACCOUNT)) {
            userDetailCallBack.onResult(false, DLText.PARAMS.ACCOUNT, null);
            return;
        }
        Map<String, String> aMap = new HashMap<>();
        aMap.put("account", account);
        aMap.put("token", PartnerDataStore.getToken());
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));
        DLHttpUtils httpUtils = new DLHttpUtils.Builder(mContext, 1).build();
        httpUtils.getPartnerUserInfo(aMap, new ResponseCallback() {
            public void handleResult(NewCheckUserData data) {
                // There are three failure shapes: null data reports the server message (or "")
                // with an empty UserDetail; a status other than 100 and missing info both report
                // dl_data_err with a null detail.
                if (data.getData() == null) {
                    userDetailCallBack.onResult(false, data.getMsg() == null ? "" : data.getMsg(), new UserDetail());
                } else {
                    if (data.getStatus() == 100) {
                        NewCheckUserData.DataBean infoData = data.getData();
                        if (infoData == null || infoData.getInfo() == null) {
                            if (userDetailCallBack != null) {
                                userDetailCallBack.onResult(false, getStr(R.string.dl_data_err), null);
                            }
                            return;
                        }
                        // The VIP grade is stored in the session as a string and also given to
                        // UserDetail; ext2 is stored as Yundou and preSell as the game authority.
                        UserSession.setVip("" + infoData.getVipGrade());
                        UserDetail detail = new UserDetail(infoData.getInfo().getNickname(),
                                infoData.getInfo().getUseravatar(), "" + infoData.getVipGrade());
                        detail.setYundou("" + infoData.getExt2());
                        detail.setGameAuthority(infoData.getPreSell());
                        // The session phone is overwritten in both branches, with "" when the
                        // server has none, so a number from an earlier user does not stay behind.
                        if (!TextUtils.isEmpty(infoData.getInfo().getMobile())) {
                            UserSession.setPhone(infoData.getInfo().getMobile());
                            detail.setMobile(infoData.getInfo().getMobile());
                        } else {
                            UserSession.setPhone("");
                            detail.setMobile("");
                        }
                        // When the used time is needed, getUsedTimeLen sends the final callback
                        // instead of this method.
                        if (isNeedTime) {
                            getUsedTimeLen(userDetailCallBack, detail);
                        } else {
                            if (userDetailCallBack != null) {
                                userDetailCallBack.onResult(true, "", detail);
                            }
                        }
                    } else {
                        if (userDetailCallBack != null) {
                            userDetailCallBack.onResult(false, getStr(R.string.dl_data_err), null);
                        }
                    }

                }

            }

            @Override
            public void onFail(String message, int code) {
                userDetailCallBack.onResult(false, message, null);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewCheckUserData) response);
            }
        });
    }

    /**
     * Needs the stored "UserPhoneNum"; if it is empty, the whole user-info call fails with UNAME.
     * Once the request is sent, a null response and a network failure are both still reported as
     * success with the detail as it is, so a failed time lookup never fails the user info.
     */
    private void getUsedTimeLen(final DLPcCallBack.PartnerUserInfoCallBack callBack, final UserDetail detail) {
        String uName = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
        if (CheckHelper.getInstance().checkEmptyParams(uName, DLText.PARAMS.UNAME)) {
            callBack.onResult(false, DLText.PARAMS.UNAME, null);
            return;
        }
        Map<String, String> aMap = new HashMap<>();
        aMap.put("uname", uName);
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));
        DLHttpUtils httpUtils = new DLHttpUtils.Builder(mContext, 0).build();
        httpUtils.getUsedTime(aMap, new ResponseCallback() {
            public void handleResult(NewUsedTimeLen aNewUsedTimeLen) {
                if (aNewUsedTimeLen == null) {
                    if (DLConfig.getInstance().isDebugLog()) {
                        Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.HINT.GET_USETIME);
                    }
                    callBack.onResult(true, "", detail);
                } else {
                    // Both durations are turned into strings by concatenation before they are
                    // stored on the detail.
                    detail.setTodayUsedTime(aNewUsedTimeLen.getData().getTodayUseTime() + "");
                    detail.setAllUsedTime(aNewUsedTimeLen.getData().getUseTime() + "");
                    if (callBack != null) {
                        callBack.onResult(true, "\u7528\u6237\u4fe1\u606f\u83b7\u53d6\u6210\u529f", detail);
                    }
                }
            }

            @Override
            public void onFail(String message, int code) {
                if (callBack != null) {
                    callBack.onResult(true, message, detail);
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewUsedTimeLen) response);
            }
        });
    }

    /**
     * get device connect Status
     *
     * @param aProductCode  product code
     * @param callback      ServiceUseStatusCallback
     */
    public void getConncectStatus(Context context, String aProductCode, final DLPcCallBack.ServiceUseStatusCallback callback) {

        // Sized for the three entries the request carries: uname, productcode and auth.
        Map<String, String> aMap = new HashMap<>(3);
        aMap.put("uname", (String) PrefsHelper.get(context, "UserPhoneNum", ""));
        aMap.put("productcode", aProductCode);
        aMap.put("auth", StringCodec.md5(RequestSigner.sign(aMap)));
        DLHttpUtils logHttpUtils = new DLHttpUtils.Builder(mContext, 0).build();
        logHttpUtils.getConnectStatus(aMap, new ResponseCallback() {
            public void handleResult(NewSimpleResult data) {
                if (callback != null) {
                    callback.onResult(data.isSuccess() ? DLPcCallBack.ServiceUseStatusCallback.STATUS_USING : DLPcCallBack.ServiceUseStatusCallback.STATUS_UNUSED, data.getMsg());
                }
            }

            @Override
            public void onFail(String message, int code) {
                if (callback != null) {
                    callback.onResult(DLPcCallBack.ServiceUseStatusCallback.STATUS_NETWORK_TIMEOUT, message);
                }

            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((NewSimpleResult) response);
            }
        });
    }

    /**
     * Returns "" when there is no context, so callbacks still get a non-null message.
     */
    private String getStr(int id) {
        if (mContext == null) {
            return "";
        }
        return mContext.getString(id);
    }
}

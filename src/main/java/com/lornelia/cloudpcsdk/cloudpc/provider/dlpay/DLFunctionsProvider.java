/*
 * Wraps the SDK's account and cloud-service HTTP calls and reports each result to a DLPcCallBack.
 * Most request methods follow one pattern: build a parameter map, add an "auth" entry computed as
 * the MD5 of RequestSigner's signature over the entries already present, send it through a
 * DLHttpUtils built with mode 0 or 1, and map the typed response onto the callback. Partner login
 * is a chain of calls. partnerLogin chooses between registration and direct login by comparing the
 * user name with the one saved in preferences. Registration passes the returned credentials to
 * loginPartner, which calls login and then setPartnerUserInfo. Login state lives in PrefsHelper
 * keys and UserSession, and logout clears them; exitService may ask for confirmation through
 * ExitHintCallback before exit releases the service.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.dlpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.MultipleServiceStatus;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewCheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerRegisterData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PaternerUserCheckRes;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServicePrice;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.module.login.LoginHelper;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds nothing but a Context, so separate instances share state only through
 * PrefsHelper, UserSession and PartnerDataStore.
 */
public class DLFunctionsProvider {

    /**
     * Used for preferences, string resources and HTTP builders; it is package-visible so
     * ExitHintCallback can build its dialog from it.
     */
    Context mContext;

    private DLFunctionsProvider(Context context) {
        mContext = context;
    }

    /**
     * Returns a new instance on every call; nothing is cached, so getInstance is cheap but gives
     * no shared object.
     */
    public static DLFunctionsProvider getInstance(Context context){
        return new DLFunctionsProvider(context);
    }

    /**
     * 接口A用户登录
     *
     */
    public void partnerLogin(final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack callback)
    {
        DLUtils.checkNotNull(callback);
        DLUtils.checkNotNull(callback,"LoginCallBack 为空");
        DLUtils.checkNotNull(userInfo,"DLPartnerUserInfo 为空");
        DLUtils.checkNotNull(userInfo.getUserName(),DLText.PARAMS.USERINFO_NAME);
        // The saved name is written by loginPartner after a successful login and removed on
        // logout, so it records which partner account last signed in.
        String lastUserName= (String) PrefsHelper.get(mContext,"SDK_PartnerUserName","");
        // Example: saved "alice" and incoming "bob" clears the cache and registers bob; saved
        // "alice" and incoming "alice" skips registration and logs in with the stored phone
        // number.
        if(TextUtils.isEmpty(lastUserName)||!lastUserName.equals(userInfo.getUserName())){
            //清除缓存
            TestNetCache.clearCache();
            //注册
            partnerRegister(userInfo,callback);
        }else {
            //登录
            loginPartner(userInfo,(String) PrefsHelper.get(mContext,"UserPhoneNum",""),(String) PrefsHelper.get(mContext,"",""),callback);
        }
    }

    /**
     * 用户App注销api
     *
     */
    public void loginOut(final DLPcCallBack.SimpleCallback callback)
    {
        DLUtils.checkNotNull(callback);
        // The logout request carries the stored user name and token; auth has to be added last
        // because the signature covers only the entries present when it is computed.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("token", (String) PrefsHelper.get(mContext, "UserToken", ""));
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        DLHttpUtils.Builder builder =new DLHttpUtils.Builder(mContext,0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.dlLogionOut(params, new ResponseCallback<NewSimpleResult>() {
            @Override
            public void onSuccess(NewSimpleResult data) {
                doLoginOutResult(data,callback);
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false,errMsg);
            }
        });
    }

    /**
     * Local session data is wiped only after the server confirms logout; a rejected response
     * leaves everything in place and passes the server message back.
     */
    private void doLoginOutResult(NewSimpleResult data,final DLPcCallBack.SimpleCallback callback){
        if(!data.isSuccess()){
            callback.onResult(false,data.getMsg());
            return;
        }

        PrefsHelper.remove(mContext,"");
        PrefsHelper.remove(mContext,"UserPhoneNum");
        PrefsHelper.remove(mContext,"UserToken");
        PrefsHelper.remove(mContext,"");
        // Dropping the saved partner name makes the next partnerLogin take the register path even
        // for the same account.
        PrefsHelper.remove(mContext,"SDK_PartnerUserName");
        PrefsHelper.remove(mContext,"SDK_PartnerUserData");
        TestNetCache.clearCache();
        //注销所有socket连接
        WebSocketUtil.disConnect();
        //设置游客登录
        UserSession.setUserType("visitor");
        // Success is reported only after the cache, the socket connections and the user type have
        // all been reset, so the caller sees a fully logged-out state.
        callback.onResult(true, DLUtils.getString(mContext,R.string.dl_exit_login_succ));
    }

    /**
     * 校验接口A账户的唯一性
     */
    public void checkPaternerAccount(DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack callback)
    {
        DLUtils.checkNotNull(callback);
        // The check is signed over account, channel code, mobile and token taken from the partner
        // data store and the supplied user.
        Map<String, String> params = new HashMap<>();
        params.put("account", userInfo.getUserName());
        params.put("channel_code", PartnerDataStore.getChannelId2());
        params.put("mobile",  userInfo.getUserPhoneNum());
        params.put("token", PartnerDataStore.getToken());
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        DLHttpUtils.Builder builder =new DLHttpUtils.Builder(mContext,1);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.dlCheckParternerUnique(params, new ResponseCallback<PaternerUserCheckRes>() {
            @Override
            public void onSuccess(PaternerUserCheckRes data) {
                // Server success alone is not enough: a response with an empty account is also
                // reported as failure, carrying the server message.
                if(!data.isSuccess()|| TextUtils.isEmpty(data.getAccount())){
                    callback.onResult(false,data.getMsg());
                    return;
                }
                new UserDetail().setAcount(data.getAccount());
                callback.onResult(true,"");
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false,errMsg);
            }
        });
    }

    /**
     * 接口A账户注册
     */
    private void partnerRegister(final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack callback){
        DLUtils.checkNotNull(callback);
        Map<String, String> params = new HashMap<>();
        params.put("token", PartnerDataStore.getToken());
        params.put("channel_code", PartnerDataStore.getChannelId2()+"");
        params.put("account", userInfo.getUserName());
        // Registration is signed over the partner token, the channel code and the partner user
        // name.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils.Builder builder =new DLHttpUtils.Builder(mContext,1);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.partnerRegister(params, new ResponseCallback<PartnerRegisterData>() {
            @Override
            public void onSuccess(PartnerRegisterData data) {
                if(!data.isSuccess()||data==null){
                    callback.onResult(false,data.getMsg());
                    return;
                }
                // The registration response supplies the login name and password, so login runs
                // with those server-issued credentials rather than with the partner's own user
                // name.
                loginPartner(userInfo,data.getData().getUname(),data.getData().getPassword(),callback);
                String mobile=data.getData().getMobile();
                // Phone fallback: a returned mobile that is empty or not exactly 11 characters
                // long, such as "1380000", is replaced by the number the partner supplied.
                if(TextUtils.isEmpty(mobile)||mobile.length()!=11){
                    mobile =userInfo.getUserPhoneNum();
                }
                //保存对外手机号码
                UserSession.setPhone(mobile);
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false,errMsg);
            }
        });
    }

    /**
     * 接口A号精灵登录
     */
    private void loginPartner(final DLPartnerUserInfo userInfo,String updateName, String updatePsw, final DLPcCallBack.LoginCallBack callback){
        DLUtils.checkNotNull(callback);
        // The caller's result comes from setPartnerUserInfo, not from login itself, so a
        // successful login is reported only once the profile upload has finished.
        login(updateName, updatePsw, new DLPcCallBack.SimpleCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    //保存用户信息，作为是否重新注册的参数
                    PrefsHelper.put(mContext,"SDK_PartnerUserName",userInfo.getUserName());
                    //设置用户呢称
                    setPartnerUserInfo(userInfo,callback);
                }else {
                    callback.onResult(false,msg);
                }
            }
        });
    }

    /**
     * 接口A名登录
     */
    public void login(String userName,String userPsw, final DLPcCallBack.SimpleCallback callback)
    {
        DLUtils.checkNotNull(callback);
        // The LoginHelper result code is reduced to a boolean and passed on with LoginHelper's
        // message.
        LoginHelper.login2(mContext, userName, userPsw, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginResult(int code, String errMsg) {
                if (callback != null) {
                    boolean result = false;
                    // Only code 2 counts as success here; any other code, for example 1 or 3,
                    // gives false.
                    if (code == 2) {
                        result = true;
                    }
                    callback.onResult(result, errMsg);
                }
            }
        });
    }

    /**
     * 设置接口A用户的账号、昵称、手机号码等信息
     */
    private void setPartnerUserInfo(final DLPartnerUserInfo userInfo,final DLPcCallBack.LoginCallBack callback){
        DLUtils.checkNotNull(callback);
        Map<String, String> params = new HashMap<>();
        params.put("token", PartnerDataStore.getToken());
        // Each optional field is sent as an empty string rather than left out when it is null or
        // empty, so all seven keys are present when the signature is computed.
        params.put("account", TextUtils.isEmpty(userInfo.getUserName())?"":userInfo.getUserName());
        params.put("user_vip", TextUtils.isEmpty(userInfo.getUserVIP())?"":userInfo.getUserVIP());
        params.put("email", TextUtils.isEmpty(userInfo.getUserEmail())?"":userInfo.getUserEmail());
        params.put("mobile", TextUtils.isEmpty(userInfo.getUserPhoneNum())?"":userInfo.getUserPhoneNum());
        params.put("nickname", TextUtils.isEmpty(userInfo.getNickName())?"":userInfo.getNickName());
        params.put("useravatar", TextUtils.isEmpty(userInfo.getUserImgUrl())?"":userInfo.getUserImgUrl());
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils.Builder builder =new DLHttpUtils.Builder(mContext,1);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.setPartnerInfo(params, new ResponseCallback<NewSimpleResult>() {
            @Override
            public void onSuccess(NewSimpleResult data) {
                if(data.isSuccess()){
                    callback.onResult(true,"");
                }else {
                    // A server-side rejection is reported with a generic localized error instead
                    // of the server's own message.
                    callback.onResult(false,DLUtils.getString(mContext,R.string.dl_server_err));
                }
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false,errMsg);
            }
        });
    }

    /**
     * 请求用户信息
     * @param isTime1OrTime0 是否请求时间标志
     */
    public void getUserInfo(final boolean isTime1OrTime0, final DLPcCallBack.PartnerUserInfoCallBack callback) {
        // A null context or a null callback ends the call silently, without any result.
        if (mContext == null) {
            return;
        }
        if(callback==null) return;
        // The account comes from the name saved at the last successful partner login; when
        // CheckHelper flags it, the call fails at once with the account hint text as its message.
        String partnerUserName = (String) PrefsHelper.get(mContext, "SDK_PartnerUserName", "");
        if(CheckHelper.getInstance().checkEmptyParams(partnerUserName, DLText.PARAMS.ACCOUNT)){
            callback.onResult(false,DLText.PARAMS.ACCOUNT,null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", partnerUserName);
        params.put("token", PartnerDataStore.getToken());
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 1);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.getPartnerUserInfo(params, new ResponseCallback<NewCheckUserData>() {
            @Override
            public void onSuccess(NewCheckUserData data) {
                if(!data.isSuccess()){
                    callback.onResult(false,data.getMsg(),null);
                    return;
                }
                // Besides isSuccess, the response must carry status 100 and non-null data and
                // info; anything else is reported as a generic data error.
                if(data.getStatus()!=100){
                    if(callback!=null)
                    callback.onResult(false,DLUtils.getString(mContext,R.string.dl_data_err),null);
                    return;
                }
                if(data.getData()==null||data.getData().getInfo()==null){
                    if(callback!=null)
                        callback.onResult(false,DLUtils.getString(mContext,R.string.dl_data_err),null);
                    return;
                }
                // The VIP grade is copied into UserSession as well as into the returned detail.
                UserSession.setVip(""+data.getData().getVipGrade());
                final UserDetail detailModel=new UserDetail(data.getData().getInfo().getNickname(), data.getData().getInfo().getUseravatar(), ""+data.getData().getVipGrade());
                detailModel.setYundou(""+data.getData().getExt2());
                detailModel.setGameAuthority(data.getData().getPreSell());
                // The session phone is always overwritten: with the server's number when there is
                // one, otherwise with an empty string, so an earlier value never lingers.
                if(!TextUtils.isEmpty(data.getData().getInfo().getMobile())) {
                    UserSession.setPhone(data.getData().getInfo().getMobile());
                    detailModel.setMobile(data.getData().getInfo().getMobile());
                }else{
                    UserSession.setPhone("");
                    detailModel.setMobile("");
                }
                // With the flag set, the result is delivered later by getUsedTimeLen once the
                // usage times are added; without it, the detail is returned now.
                if (isTime1OrTime0){
                    getUsedTimeLen(callback,detailModel);
                }else{
                    if(callback!=null)
                        callback.onResult(true,"",detailModel);
                }
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                // A network failure also shows a toast with the error before it is reported.
                DLUtils.showToast(mContext,errMsg);
                callback.onResult(false,errMsg,null);
            }
        });
    }

    /**
     * 获取用户使用时间
     */
    private void getUsedTimeLen(final DLPcCallBack.PartnerUserInfoCallBack callback, final UserDetail detailModel){
        String phone= (String) PrefsHelper.get(mContext,"UserPhoneNum","");
        DLUtils.checkNotNull(phone);
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        // Usage time is optional: a null body or a network failure still reports success with a
        // detail that has no times, so a getUserInfo caller is not failed by this second request.
        httpUtils.getUsedTime(params, new ResponseCallback<NewUsedTimeLen>() {
            @Override
            public void onSuccess(NewUsedTimeLen data) {
                if (data == null) {
                    if (DLConfig.getInstance().isDebugLog()) Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.HINT.GET_USETIME);
                    callback.onResult(true,"",detailModel);
                    return;
                }
                // Both durations become strings by concatenation, so a value of 125 is stored as
                // "125".
                detailModel.setTodayUsedTime(data.getData().getTodayUseTime() + "");
                detailModel.setAllUsedTime(data.getData().getUseTime() + "");
                if (callback != null) callback.onResult(true, "用户信息获取成功", detailModel);
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                // The flag stays true on failure; only the message carries the network error.
                if(callback!=null) callback.onResult(true,errMsg,detailModel);
            }
        });
    }


    /**
     * 多个服务连接状态
     */
    public void getMultipleServiceStatus(ArrayList<String> productCodes,final DLPcCallBack.MultipleServiceStatusCallBack callback) {
        // A null or empty list returns without calling the callback at all.
        if (productCodes == null || productCodes.isEmpty()) {
            return;
        }
        String mProductCode="";
        for (int i = 0; i < productCodes.size(); i++) {
            mProductCode = i == 0 ? mProductCode : mProductCode + "";
            mProductCode += productCodes.get(i);
        }
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        // All requested codes travel in a single productcodes parameter.
        params.put("productcodes", mProductCode);
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.getMultipleServiceStatus(params, new ResponseCallback<MultipleServiceStatus>() {
            @Override
            public void onSuccess(MultipleServiceStatus data) {
                // A null body, null data or an empty list each report false with a null list; only
                // a non-empty list is passed to the caller.
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    callback.onResult(false,  null);
                    return;
                }
                List<MultipleServiceStatus.DataBean> status = data.getData();
                if (status == null || status.isEmpty()) {
                    callback.onResult(false, null);
                    return;
                }
                callback.onResult(true, data.getData());
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                // Network errors also give false with null, so the error message does not reach
                // the caller.
                callback.onResult(false,null);
            }
        });
    }

    /**
     * 请求连接状态
     */
    public void getConnectState(String mProductCode, final DLPcCallBack.ServiceUseStatusCallback callback) {
        DLUtils.checkNotNull(callback);
        // The map is sized for the three entries it receives: uname, productcode and auth.
        Map<String, String> params = new HashMap<>(3);
        params.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
        params.put("productcode", mProductCode);
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.dlGetConnectStatus(params, new ResponseCallback<NewSimpleResult>() {


            @Override
            public void onSuccess(NewSimpleResult data) {
                // The result has three outcomes: server success means the service is in use, a
                // server failure means unused, and a transport failure means a network timeout;
                // each carries the server or error message.
                if (data.isSuccess()) {
                    callback.onResult(DLPcCallBack.ServiceUseStatusCallback.STATUS_USING, data.getMsg());
                }else{
                    callback.onResult(DLPcCallBack.ServiceUseStatusCallback.STATUS_UNUSED, data.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(DLPcCallBack.ServiceUseStatusCallback.STATUS_NETWORK_TIMEOUT, errMsg);
            }
        });
    }

    /**
     * 用户离开校验api，确认后释放服务
     */
    public void exitService(final String pcode, final String type,final DLPcCallBack.ExitServiceCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c_type", type);
        params.put("", pcode);
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        // This request only fetches a leave hint; ExitHintCallback then either releases at once
        // through exit or first asks the user in a dialog.
        httpUtils.exitHint(params, new ExitHintCallback(this, pcode, type, callback));
    }

    /**
     * 重启
     */
    public void restart(String productcode,String type,final DLPcCallBack.RestartCallBack callback) {
        HashMap<String, String> values = new HashMap<>();
        values.put("", productcode);
        // The restart type goes in c_type next to the product code and is covered by the same
        // signature.
        values.put("c_type", type);//重启类型
        values.put("auth", StringCodec.md5(RequestSigner.sign(values)));

        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.restart(values, new ResponseCallback<NewSimpleResult>() {

            @Override
            public void onSuccess(NewSimpleResult data) {
                if (data != null && data.isSuccess()) {
                    callback.onResult(true, data.getMsg());
                } else {
                    callback.onResult(false, data.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false, errMsg);
            }
        });
    }

    /**
     * 离开/主动下线
     */
    final void exit(final String pcode, final String type,final DLPcCallBack.ExitServiceCallBack callback) {
        // Performs the actual release; ExitHintCallback and ExitHintClickListener call it once the
        // hint step allows it.
        HashMap<String, String> values = new HashMap<>();
        values.put("c_type", type);
        values.put("", pcode);
        values.put("auth", StringCodec.md5(RequestSigner.sign(values)));
        DLHttpUtils.Builder builder = new DLHttpUtils.Builder(mContext, 0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.exitService(values, new ResponseCallback<NewSimpleResult>() {

            @Override
            public void onSuccess(NewSimpleResult data) {
                // A null response reports a null message; otherwise the server message is passed
                // on whether the release succeeded or not.
                if (data == null || !data.isSuccess()) {
                    callback.onResult(false, data == null ? null : data.getMsg());
                    return;
                }
                callback.onResult(true, data.getMsg());

            }

            @Override
            public void onFail(String errMsg, int errorCode) {
              callback.onResult(false, errMsg);

            }
        });
    }

    /**
     * 请求服务价格列表
     */
    public void getPrice(List<String> productCodes,final DLPcCallBack.PriceCallBack callback){
        HashMap<String, String> values = new HashMap<>();
        String mProductCode="";
        // productCodes must not be null, because its size is read without a check.
        for (int i = 0; i < productCodes.size(); i++) {
            mProductCode = i == 0 ? mProductCode : mProductCode + "";
            mProductCode += productCodes.get(i);
        }
        values.put("productcodes", mProductCode);
        values.put("auth", StringCodec.md5(RequestSigner.sign(values)));

        DLHttpUtils.Builder builder =new DLHttpUtils.Builder(mContext,0);
        DLHttpUtils httpUtils = builder.build();
        httpUtils.getPrice(values, new ResponseCallback<ServicePrice>() {

            @Override
            public void onSuccess(ServicePrice data) {
                // Any non-null body counts as success and is handed over whole; a null body and a
                // network failure both give false with null.
                if(data!=null){
                   callback.onResult(true,data);
                }else {
                    callback.onResult(false,null);
                }
            }

            @Override
            public void onFail(String errMsg, int errorCode) {
                callback.onResult(false,null);
            }
        });

    }

}

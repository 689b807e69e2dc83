/*
 * Logs a user in through the SDK login API and, on success, saves the account to preferences and
 * starts session services. buildLoginParams fills and signs the request fields, and login2 checks
 * its input, sends the request asynchronously and reports one of three codes through
 * LoginCallback. After a successful login it stores the names and token, sets UserSession state,
 * opens the WebSocket connection and reports success. It then sends two follow-up requests: one
 * can only change UserSession, and the other's outcome is ignored.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.callback.UserDataCallback;
import com.lornelia.cloudpcsdk.cloudpc.logging.UserDataRequest;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserSettingData;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.DeviceInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录辅助类
 *
 */

public class LoginHelper {

    /**
     * Preference key for the exact name the user typed, which may differ from the account name the
     * server returns.
     */
    private static final String UserInputName = "UserInputName";
    /**
     * Preference key for the account name returned by the server; H5ToNative.charge reads the same
     * key to fill its uname field.
     */
    private static final String UserSave = "UserPhoneNum";
    private static final String UserPasswordSave = "";

    /**
     * auth is put last because it is the MD5 of RequestSigner.sign over the map as filled so far,
     * so a field added after it would not be covered by the signature; appending "" turns the
     * channel id into its string form.
     */
    public static Map<String, String> buildLoginParams(Context context, String userName, String userPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", userName);
        params.put("upasswd", userPsw);
        params.put("mark", "1");
        params.put("mac", DeviceInfo.getMacAddress2(context));
        params.put("platform", "0");
        params.put("trunk", "sdk");
        params.put("channel_code",PartnerDataStore.getChannelId2() + "");
        params.put("token",PartnerDataStore.getToken());
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        return params;
    }

    /**
     * Without a callback it returns before sending anything, since no result could be reported; a
     * null context or an empty name or password is reported as code 1 at once, with no network
     * call.
     */
    public static void login2(Context context, String userName, String userPsw, LoginCallback callback) {

        if (callback == null) {
            return;
        }

        if (context == null) {
            callback.onLoginResult(1, "context = null");
            return;
        }

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty( userPsw)) {
            callback.onLoginResult(1, "userName or userPsw = null");
            return;
        }

        Map<String, String> params = buildLoginParams(context,userName,userPsw);
        RetrofitUtil.createApi().login(params).enqueue(new Callback<ApiResponse<LoginBean>>() {

                @Override
                public void onFailure(Call<ApiResponse<LoginBean>> call, Throwable t) {
                    // Every transport failure is reported as the network-timeout text, whatever
                    // the Throwable was.
                    callback.onLoginResult(1, getStringRes(context, R.string.dl_net_timeOut));
                }

                @Override
                public void onResponse(Call<ApiResponse<LoginBean>> call, Response<ApiResponse<LoginBean>> response) {
                    // A non-2xx status or an empty body counts as a server error, code 1.
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onLoginResult(1, getStringRes(context, R.string.dl_server_err));
                        return;
                    }

                    ApiResponse<LoginBean> apiResponse = response.body();

                    if (apiResponse.isSuccess()) {

                        LoginBean data = apiResponse.getData();

                        // Even when the server flags success, a missing token or account name is
                        // treated as failure, because both are stored and used below.
                        if (data == null || TextUtils.isEmpty(data.getToken()) || TextUtils.isEmpty(data.getUname())) {
                            callback.onLoginResult(1, getStringRes(context, R.string.dl_server_err));
                            return;
                        }

                        // The cache is cleared only when a previous login exists and the new name
                        // matches neither stored name; for example, with stored account u1 and
                        // typed name a1, logging in as u1 or a1 keeps it, logging in as b2 clears
                        // it, and a first login clears nothing.
                        String lastUname = (String) PrefsHelper.get(context, UserSave, "");
                        String lastUserInputName = (String) PrefsHelper.get(context,UserInputName,"");
                        if (!TextUtils.isEmpty(lastUname) && !TextUtils.isEmpty(lastUserInputName)) {
                            if (!lastUname.equals(userName) && !lastUserInputName.equals(userName)) {
                                TestNetCache.clearCache();
                            }
                        }

                        // These writes come after the comparison above, so that it compares
                        // against the previous login and not this one.
                        PrefsHelper.put(context,UserInputName,userName);
                        PrefsHelper.put(context, UserSave, data.getUname());
                        PrefsHelper.put(context, "UserToken", data.getToken());
                        PrefsHelper.put(context, UserPasswordSave, userPsw);
                        UserSession.setUserType("member");
                        UserSession.setPushTag(data.getPush_tag());
                        WebSocketUtil.startConnect(context.getApplicationContext());

                        // Success is reported after the token is saved and the WebSocket is
                        // started; the follow-up requests below run afterwards and cannot change
                        // the reported code.
                        callback.onLoginResult(2, "");

                        fetchAutoSelectIdcMode(data.getUname());

                        // The login record request is skipped for the net-bar product.
                        if (!SdkConfig.ProductNames.netBarProduct.equals(SdkConfig.getProductName())) {
                            getUserData(data.getUname());
                        }
                    } else {
                        //show=box:游戏盒子弹窗
                        if ("box".equals(apiResponse.getShow())) {
                            // Code 3 carries the server message so the caller can show the
                            // game-box dialog.
                            callback.onLoginResult(3, apiResponse.getMsg());
                        } else {
                            callback.onLoginResult(1, apiResponse.getMsg());
                        }
                    }
                }
            });
    }

    /**
     * Resolves the text through the context captured by the login callbacks.
     */
    private static String getStringRes(Context context, int res) {
        return context.getResources().getString(res);
    }

    /**
     * A speed_mode of 1 turns automatic IDC selection off, and any other value turns it on; on a
     * failure or an incomplete response, UserSession is left unchanged.
     */
    private static void fetchAutoSelectIdcMode(String uName) {
        Map<String, String> params = new HashMap<>(2);
        params.put("uname", uName);
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        RetrofitUtil.createApi().getAutoSelectIdcMode(params).enqueue(new Callback<ApiResponse<UserSettingData>>() {
            @Override
            public void onFailure(Call<ApiResponse<UserSettingData>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResponse<UserSettingData>> call, Response<ApiResponse<UserSettingData>> response) {
                if (response.isSuccessful() && response.body() != null
                    && response.body().isSuccess() && response.body().getData() != null) {
                    if (response.body().getData().getSpeed_mode() == 1) {
                        UserSession.setAutoSelectIdc(false);
                    } else {
                        UserSession.setAutoSelectIdc(true);
                    }
                }
            }
        });
    }

    /**
     * Sends a login record for the account; both outcomes are ignored, so it never affects the
     * login result.
     */
    private static void getUserData(String Uname) {
        UserDataRequest userDataRequest = new UserDataRequest();

        userDataRequest.logLogin(Uname, new UserDataCallback() {
            @Override
            public void onSuccess(SimpleResult baseResult) {

            }

            @Override
            public void onFailure(DLFailLog error) {

            }
        });
    }


    /**
     * login2 calls this once per call that has a callback, with an empty description on success.
     */
    public interface LoginCallback {
        /*
         *
         * code= 1 登录失败
         * code= 2 登录成功
         * code= 3 游戏盒子弹框
         * desc 描述
         */
        void onLoginResult(int code, String desc);
    }
}

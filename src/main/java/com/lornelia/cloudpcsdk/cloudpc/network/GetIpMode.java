/*
 * Requests an IP string from the main Api service and reports the outcome through a single
 * callback, turning every failure into a localized message. The parameters are signed in a fixed
 * order: members add their stored phone number as uname, then type is added, and auth is computed
 * last from those entries.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIpMode {


    public interface CallBack {
        /**
         * 获取IP结果
         *
         * @param success 是否成功
         * @param message IP或错误信息
         */
        void onResult(boolean success, String message);
    }

    public static void getIp(final Context context, final CallBack callBack) {
        // With no callback there is nowhere to deliver the result, so no request is sent.
        if (callBack == null) {
            return;
        }

        final Map<String, String> params = new HashMap<>();
        String userType = UserSession.getUserType();
        // Only members send uname; a member with no stored number sends an empty string.
        if ("member".equals(userType)) {
            String USERPHONENUM = (String) PrefsHelper.get(context, "UserPhoneNum", "");
            params.put("uname", USERPHONENUM);
        }
        params.put("type", "getIp");
        // auth must be added last; signing after adding it would feed auth into its own input.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        RetrofitUtil.createApi().getIp(params).enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                // Success needs HTTP 2xx, a parsed body, the body's own success flag and non-empty
                // data; HTTP errors and API-level errors both report dl_server_err.
                if (response.isSuccessful() && response.body() != null) {
                    String netWorkAPP = response.body().getData();
                    if (response.body().isSuccess() && !TextUtils.isEmpty(netWorkAPP)) {
                        callBack.onResult(true, netWorkAPP);
                    } else {
                        callBack.onResult(false, getString(context, R.string.dl_server_err));
                    }
                } else {
                    callBack.onResult(false, getString(context, R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                // Every transport failure, whatever its cause, reports the dl_net_timeOut text.
                callBack.onResult(false, getString(context, R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * context must stay non-null until the callbacks run, since they read their messages from its
     * resources.
     */
    private static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

}

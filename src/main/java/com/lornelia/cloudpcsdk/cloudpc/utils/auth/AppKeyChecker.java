/*
 * Checks the stored partner credentials with the server and reports a result code through
 * ResultCallback. With no network it answers code 2 at once and sends no request. Otherwise it
 * builds a parameter map from PartnerDataStore's token, the package name and a fixed version. It
 * adds an MD5 of RequestSigner's signature over those three entries and sends the map
 * asynchronously through RetrofitUtil. The Retrofit callback maps server success to 1, a server
 * refusal to 3 with the server's message, and HTTP errors, empty bodies or transport failures to 2
 * with a localized message.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.auth;

import android.content.Context;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppKeyChecker {

    public static void checkAppKey(Context context, final ResultCallback callback) {
        // Check the Internet connectivity
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onResult(2, getStringOrEmpty(context, R.string.dl_no_net));
            }
            return;
        }

        // Request verification of the appKey
        // The token is derived from the appKey and partnerId
        // The request is signed over token, package name and version
        String token = PartnerDataStore.getToken();
        String pkg = context.getPackageName();
        String versionCode = "9";
        Map<String,String> map1 = new HashMap<>();
        map1.put("token",token);
        map1.put("pkg",pkg);
        map1.put("version",versionCode);
        // The signature covers only token, pkg and version. It must be computed before auth is put
        // into the same map, or auth would sign itself.
        String authStr = StringCodec.md5(RequestSigner.sign(map1));
        // map2 is the same map object as map1, not a copy.
        Map<String, String> map2 = (Map<String, String>) map1;
        map2.put("auth",authStr);

        RetrofitUtil.createOpenApi().checkAppkey(map2).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                // A non-success HTTP status and an empty body both give code 2, the same code as
                // no network.
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult tokenInfo = response.body();
                    if (tokenInfo.isSuccess()) {
                        // Authorized
                        if (callback != null) {
                            callback.onResult(1, "");
                        }
                    } else {
                        LogUtil.log("ming", "checkAppKey NoAuthority:" + tokenInfo.getMsg());
                        // Unauthorized
                        if (callback != null) {
                            callback.onResult(3, tokenInfo.getMsg());
                        }
                    }
                } else {
                    // Response exception
                    if (callback != null) {
                        callback.onResult(2, getStringOrEmpty(context, R.string.dl_server_err));
                    }
                }
            }


            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                 //Timeout or no network
               if (callback != null) {
                    callback.onResult(2, getStringOrEmpty(context, R.string.dl_net_timeOut));
               }
            }
        });
    }

    private static String getStringOrEmpty(Context context, int resId) {
        // Returns an empty message instead of failing when no context is available.
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }

    public interface ResultCallback {

        /**
         * Verify callback and callback the result
         *
         * @param type 1: Authorized 2: No network, timeout or server error
         *             3: Unauthorized
         * @param msg  Failure information
         */
        void onResult(int type, String msg);
    }
}

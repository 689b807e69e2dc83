/*
 * Uploads a report on the client's network environment. The request fields are flattened into a
 * string map, an auth value is computed from that map and added, and the map is posted as a form
 * through LogService on the statistics Retrofit instance. The call is enqueued asynchronously and
 * also returned to the caller, who can cancel it. The response and failure callbacks are empty,
 * and the listener argument is never invoked.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.dlbaselib.util.AuthUtil;
import com.lornelia.dlbaselib.util.EncryptUtil;
import com.lornelia.gamestream.core.api.listener.OnPostNetworkInfoListener;
import com.lornelia.gamestream.core.io.networkinfo.NetworkInfoReq;
import com.lornelia.gamestream.core.io.networkinfo.NetworkInfoRes;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogApi {
    public LogApi() {
    }

    private Map<String, String> doPostNetworkInfoParams(NetworkInfoReq data) {
        Map<String, String> params = new HashMap();
        // Every value put here must be non-null. Retrofit rejects a field map that contains a null
        // value, so a missing getter result makes the call fail when the request is built.
        params.put("type", data.getType() + "");
        params.put("uname", data.getUname());
        params.put("clientVersion", data.getClientVersion() + "");
        params.put("networkType", data.getNetworkType() + "");
        params.put("resolvingPower", data.getResolvingPower());
        params.put("systemVersion", data.getSystemVersion());
        params.put("serIp", data.getSerIp());
        // auth is computed after the seven fields above are in the map and before auth itself is
        // added, so getAuth receives only those seven entries.
        params.put("auth", EncryptUtil.MD5(AuthUtil.getAuth(params)));
        return params;
    }
    /**
     * 上传网络环境网络状态
     */
    public Call doPostNetworkInfo(final NetworkInfoReq data, final OnPostNetworkInfoListener listener) {
        Map<String, String> params = this.doPostNetworkInfoParams(data);
        Call<NetworkInfoRes> call = RetrofitClient.createPostDelayTimeService(LogService.class).doPostNotworkInfo(params);
        call.enqueue(new Callback<NetworkInfoRes>() {
            @Override
            public void onResponse(Call<NetworkInfoRes> call, Response<NetworkInfoRes> response) {

            }

            @Override
            public void onFailure(Call<NetworkInfoRes> call, Throwable t) {

            }
        });
        return call;
    }

}

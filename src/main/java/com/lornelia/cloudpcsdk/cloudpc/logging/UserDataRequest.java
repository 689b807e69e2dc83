/*
 * Sends a login record with user, partner, channel and device details to the log API. buildParams
 * collects the fields, signs them with RequestSigner and adds the MD5 of that signature as "auth".
 * logLogin sends the map asynchronously through Retrofit and returns the Call so the caller can
 * cancel it.
 */
package com.lornelia.cloudpcsdk.cloudpc.logging;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.callback.UserDataCallback;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.DeviceInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SdkConfig;
import com.lornelia.gamestream.core.computers.IdentityManager;
import com.lornelia.gamestream.core.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传用户和渠道相关的信息
 */
public class UserDataRequest extends BaseLogger {

    /**
     * Fields must all be in place before signing: the signature covers every entry present at that
     * moment, and "auth" is added only after it.
     */
    private Map<String, String> buildParams(String type, String uname) {
        Map<String, String> params = new HashMap<>(13);
        // "type" is sent only for the yunWangBaProduct product name; other products leave it out,
        // even when a type is given.
        if (SdkConfig.getProductName().equals(SdkConfig.ProductNames.yunWangBaProduct)) {
            params.put("type", type);
        }
        params.put("uname", uname);
        params.put("mark", "26");
        params.put("partner", PartnerDataStore.getPartnerId2());
        params.put("channelcode", PartnerDataStore.getChannelId2());
        params.put("nstatus", isWifiConnected(AppInfo.getContext()) ? "1" : "2"); // 网络状态 1:wifi 2:非wifi
        params.put("device", CommonUtils.getDeviceModelName()); // 手机型号
        params.put("version", AppInfo.getVersionCode() + ""); // app 版本号
        params.put("udid", IdentityManager.getDeviceId(AppInfo.getContext())); // 设备唯一标示
        params.put("imei", DeviceInfo.getDeviceId(AppInfo.getContext())); // imei
        params.put("appkey", PartnerDataStore.getAppKey2()); // appkey

        // The raw signature is not sent; only its MD5 digest goes out as "auth".
        String sign = RequestSigner.sign(params);
        String md5Sign = StringCodec.md5(sign);
        params.put("auth", md5Sign);
        return params;
    }

    public Call logLogin(String uname, final UserDataCallback callback) {
        // The short overload passes an empty type.
        return logLogin("", uname, callback);
    }

    public Call logLogin(String type, String uname, final UserDataCallback callback) {
        Map<String, String> params = buildParams(type, uname);
        // The call is queued, not run here, so both callback methods are called later from
        // Retrofit's callback executor.
        Call<SimpleResult> call = RetrofitUtil.createLogApi().logLoginLog(params);
        call.enqueue(new Callback<SimpleResult>() {
            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                // A cancelled call reports nothing, and without a callback the failure is dropped.
                // The failure log records "doLogLogin" with an empty URL.
                if (callback != null && !call.isCanceled()) {
                    DLFailLog log = buildFailLog("", "doLogLogin", t);
                    callback.onFailure(log);
                }
            }

            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                // onSuccess needs a 2xx response with a body. Other HTTP responses, or an empty
                // body, call neither callback method.
                if (callback != null && response.isSuccessful() && response.body() != null) {
                    SimpleResult result = response.body();
                    callback.onSuccess(result);
                }
            }
        });
        // The returned Call lets the caller cancel the request, which also stops the failure
        // report.
        return call;
    }

}

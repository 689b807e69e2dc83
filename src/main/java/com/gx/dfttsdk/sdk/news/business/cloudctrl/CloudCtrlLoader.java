/*
 * Fetches the cloud control settings from the server and passes the parsed result or the error to
 * a caller's callback. getInstance obtains the loader through BaseService. fetchCtrl sends the
 * request tagged with the caller's object and a JSON callback that parses the response into
 * DfttCloudCtrl. The status and code constants name string values for callers that compare the
 * response fields.
 */
package com.gx.dfttsdk.sdk.news.business.cloudctrl;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCloudCtrl;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取云控接口
 */
public class CloudCtrlLoader extends NewsListHelper {
    public static final String STATUS_UNKNOWN = "-1";
    public static final String STATUS_NORMAL = "0";
    public static final String STATUS_ACTIVE = "1";
    public static final String STATUS_PENDING = "2";
    /**
     * The default status equals the normal status, "0".
     */
    public static final String STATUS_DEFAULT = STATUS_NORMAL;

    public static final String CODE_5400 = "5400";
    //获取该类的实例
    public static CloudCtrlLoader getInstance() {
        return BaseService.create(CloudCtrlLoader.class);
    }
    /**
     * 获取云控接口
     */
    public void fetchCtrl(Object tag, final SimpleCallback<DfttCloudCtrl, String> callback) {
        // The params object inherited from NewsListHelper is cleared first, so values left from an
        // earlier request are not sent.
        params.clear();
        HttpRequest.newRequest(ApiUrls.CLOUD_CONTROL_URL).tag(tag)
                .params(params).execute(new JsonCallbackCtx<DfttCloudCtrl>() {
            @Override
            public void onSuccess(DfttCloudCtrl dfttCloudCtrl, Call call, Response response) {
                // An empty string fills the callback's first argument on success.
                callback.onSuccess("",dfttCloudCtrl,response);
            }

            @Override
            public void onError(String errorId, String errorMsg, Call call, @Nullable Response response, @Nullable Exception e) {
                // Error id, message, response and exception are forwarded unchanged; the response
                // and the exception may be null.
                callback.onError(errorId,errorMsg,response,e);
            }
        }.setOption(true));
    }
}

/*
 * Turns Retrofit's callback into an onSuccess or onFail pair and can show a loading dialog while
 * the request runs. Callers set the two loading flags, call onBefore with a context before
 * enqueueing, and every outcome then dismisses the dialog before reporting. Failures become a
 * message and code through CustomException, or a fixed server-error text when no body exists.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.content.Context;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求的回调
 *
 */

public abstract class ResponseCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * Both flags must be true for a dialog; they default to false, so nothing shows unless
     * setShowLoading runs first.
     */
    private boolean mShowLoading;
    private boolean mThisShowLoading;

    /**
     * Stays null when no dialog was shown, which is why each callback checks it before dismissing.
     */
    private DlLoadingUtil mGenerate;

    /**
     * 是否显示加载框
     *
     * @param show     全局控制
     * @param thisShow 单独控制
     */
    public void setShowLoading(boolean show, boolean thisShow) {
        this.mShowLoading = show;
        this.mThisShowLoading = thisShow;
    }

    /**
     * Must run before the call is enqueued, so the dialog exists before any callback can try to
     * dismiss it.
     */
    public void onBefore(Context context) {
        if (mThisShowLoading && mShowLoading) {
            mGenerate = DlLoadingUtil.generate(context);
            mGenerate.show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mGenerate != null) {
            mGenerate.dismiss();
        }
        CustomException customException = CustomException.getInstance();
        // Network, timeout and parsing errors all pass through nativeException to get a message
        // and code.
        CloudpcException cloudpcException = customException.nativeException(t);
        onFail(cloudpcException.getmMessage(), cloudpcException.getCode());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only a 2xx response with a parsed body reaches onSuccess; a 2xx with no body, such as
        // HTTP 204, goes to the error branch.
        if (response.isSuccessful() && response.body() != null) {
            if (mGenerate != null) {
                mGenerate.dismiss();
            }
            onSuccess(response.body());
        } else {
            if (mGenerate != null) {
                mGenerate.dismiss();
            }
            BaseResponse body = response.body();
            if (body != null) {
                CustomException customException = CustomException.getInstance();
                CloudpcException cloudpcException = customException.responseException(response.body().getMsg(), response
                        .code());
                onFail(cloudpcException.getmMessage(), cloudpcException.getCode());
                if (DLConfig.getInstance()
                        .isDebugLog()) {
                    Log.d(DLConfig.Helper.getInstance()
                            .getTAG(), "errorMsg:---" + cloudpcException.getmMessage() + "---\n errorCode:" + cloudpcException
                            .getCode());
                }
            } else {
                // Pairs a fixed server-error text with the HTTP status, e.g. 500 for a server
                // failure or 204 for an empty successful reply.
                onFail("服务器异常，请稍后再试", response.code());
                if (DLConfig.getInstance()
                        .isDebugLog()) {
                    Log.d(DLConfig.Helper.getInstance()
                            .getTAG(), "errorMsg:---" + "服务器异常" + "---\n errorCode:" + response.code());
                }
            }
        }
    }

    /**
     * 错误回调
     */
    public abstract void onFail(String errMsg, int errorCode);

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(T results);

}

/*
 * A Retrofit callback base that can show a loading dialog before a request and dismisses it when
 * the call ends. Every outcome becomes either onSuccess with the body or onFail with a message and
 * code. Callers must call setShowLoading and then onBefore before enqueuing. Thrown transport
 * errors are mapped by CustomException.nativeException and unsuccessful responses by
 * responseException.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.content.Context;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ConnectResponseCallBack<T extends ConnectBaseResponse> implements Callback<T> {

    private boolean mShowLoading;
    private boolean mThisShowLoading;
    public abstract void onSuccess(T response);

    public abstract void onFail(String errorMsg, int errorCode);
    private DlLoadingUtil mGenerate;

    /**
     * onBefore shows the dialog only when both flags are true, so the second flag can turn the
     * dialog off for one request while the global setting stays on.
     */
    public void setShowLoading(boolean showLoading, boolean thisShowLoading) {
        this.mShowLoading = showLoading;
        this.mThisShowLoading = thisShowLoading;
    }

    public void onBefore(Context context) {
        if (mThisShowLoading && mShowLoading) {
            mGenerate = DlLoadingUtil.generate(context);
            mGenerate.show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(mGenerate!=null){
            mGenerate.dismiss();
        }
        // Classification happens by exception type; for example a SocketTimeoutException arrives
        // as onFail with code 1002.
        CloudpcException exception = CustomException.getInstance().nativeException(t);
        onFail(exception.getmMessage(), exception.getCode());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Success needs both a 2xx status and a non-null body. Each branch dismisses the dialog
        // before it calls the subscriber.
        if (response.isSuccessful() && response.body() != null) {
            
            if(mGenerate!=null){
                mGenerate.dismiss();
            }
            
            onSuccess(response.body());
        } else {

            if(mGenerate!=null){
                mGenerate.dismiss();
            }
            
            if(response.body()!=null){
            // The HTTP status selects the mapping; for example 502 with msg "x" gives message
            // "BadGatewayx" and code 502. The debug log is written only when DLConfig debug
            // logging is on.
            CloudpcException exception = CustomException.getInstance().responseException(response.body().getMsg(), response.code());
            onFail(exception.getmMessage(), exception.getCode());
            if(DLConfig.getInstance().isDebugLog()){
                Log.d(DLConfig.Helper.getInstance().getTAG(), "errorMsg:---"+exception.getmMessage()+"---\n errorCode:"+exception.getCode());
            }
            }else{
                onFail("服务器异常，请稍后再试", 0);
                if(DLConfig.getInstance().isDebugLog()){
                    Log.d(DLConfig.Helper.getInstance().getTAG(), "errorMsg:---"+"服务器异常"+"---\n errorCode:"+0);
                }
            }
        }
    }
}

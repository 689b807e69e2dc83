/*
 * Handles the leave-hint response that exitService requests. A null or failed response is reported
 * as failure, and an empty hint text releases the service at once through the provider's exit. A
 * non-empty hint is shown in a HintDialog, and ExitHintClickListener calls the same exit from its
 * confirm choice. The fields keep the service code, type and callback so that the later release
 * uses the values of the original request.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.dlpay;

import android.text.TextUtils;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

class ExitHintCallback extends ResponseCallback<NewSimpleResult> {
    final String serviceCode;
    final String cType;
    final DLPcCallBack.ExitServiceCallBack callback;
    final DLFunctionsProvider provider;

    ExitHintCallback(DLFunctionsProvider provider, String serviceCode, String cType, DLPcCallBack.ExitServiceCallBack  callback) {
        this.provider=provider;
        this.serviceCode = serviceCode;
        this.cType = cType;
        this.callback=callback;
    }

    @Override
    public void onSuccess(NewSimpleResult data) {
        handleHintResult(data);
    }

    public void handleHintResult(NewSimpleResult data) {
        if (data == null || !data.isSuccess()) {
            callback.onResult(false, data == null ? null : data.getMsg());
            return;
        }
        // No hint text means no confirmation is needed.
        if (TextUtils.isEmpty(data.getTxt())) {
            provider.exit(serviceCode, cType, callback);
            return;
        }

        HintDialog hintDialog = new HintDialog(provider.mContext);
        hintDialog.setContent(data.getTxt());
        hintDialog.setButtonTexts(provider.mContext.getString(R.string.cancel), provider.mContext.getString(R.string.release_computer));
        // The listener holds this callback so the release can reuse the stored code, type and
        // callback.
        hintDialog.setListener(new ExitHintClickListener(this));
        hintDialog.show();
    }

    @Override
    public void onFail(String errMsg, int errorCode) {
        callback.onResult(false, errMsg);
    }
}

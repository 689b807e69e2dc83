/*
 * Dialog listener for the leave hint: only choice 2 triggers the release through the provider's
 * exit, using the stored code, type and callback, and every other choice does nothing.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.dlpay;

import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

class ExitHintClickListener implements HintDialog.OnHintResultListener {
    final ExitHintCallback hintCallback;

    ExitHintClickListener(ExitHintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }

    @Override
    public void onResult(int which) {
        if (which == 2) {
            hintCallback.provider.exit(hintCallback.serviceCode,
                    hintCallback.cType, hintCallback.callback);
        }
    }
}

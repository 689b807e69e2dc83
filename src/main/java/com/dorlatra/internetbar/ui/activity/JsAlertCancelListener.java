/*
 * On click, cancels the JsResult kept alongside the IntegralChromeClient, which answers the page's
 * pending dialog so its script can continue. A null result makes the click do nothing.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertCancelListener implements View.OnClickListener {
    final IntegralActivity.IntegralChromeClient dialogHolder;
    final JsResult result;

    JsAlertCancelListener(IntegralActivity.IntegralChromeClient integralchromeclient, JsResult jsresult) {
        dialogHolder = integralchromeclient;
        result = jsresult;
    }

    @Override
    public void onClick(View view) {
        if (result != null)
            result.cancel();
    }
}

/*
 * Positive-button handler for the VIP dialog that asks DLPcProviderApi to open VIP status, passing
 * the presenter's view as the Context and VipCallback for the result.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;

class VipOpenClickListener implements DialogInterface.OnClickListener {
    final VipOpenPresenter owner;

    VipOpenClickListener(VipOpenPresenter o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DLPcProviderApi.getInstance().partnerOpenVipStatus((Context)owner.view, new VipCallback(this));
    }
}

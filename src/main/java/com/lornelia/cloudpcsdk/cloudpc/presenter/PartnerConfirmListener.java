/*
 * Handles a hint dialog button press by asking the presenter to confirm a partner consumption for
 * the shared static product code; on success it passes the stored code and the returned partner
 * data to confirmAnliang, and on failure it shows the returned message as a toast.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

class PartnerConfirmListener implements HintDialog.OnHintButtonClickListener
{

    final ServiceInfoActivityP presenter;
    final String code;

    @Override
    public void onHintBtnClicked(int i)
    {
        // Only button index 2 acts; any other index does nothing.
        if(i == 2)
            presenter.partnerConsumeConfirm(presenter.mView.getContext(), ServiceInfoActivityP.productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {

                @Override
                public void onResult(boolean flag, Object obj)
                {
                    if(flag)
                        presenter.confirmAnliang(code, ((PartnerConsumeConfirmResponse)((ApiResponse)obj).getData()).getPartner_data());
                    else
                    if(obj != null)
                        presenter.mView.showToast((String)obj);
                }

            }
);
    }

    PartnerConfirmListener(ServiceInfoActivityP presenter, String code)
    {
        this.presenter = presenter;
        this.code = code;
    }
}

/*
 * Maps hint dialog button indices to presenter actions. Index 2 confirms a partner consumption for
 * the shared product code and, on success, enters time-length mode with the stored code and
 * returned partner data. Index 1 copies the dialog's current code into the presenter and connects
 * with sign "false". Index 3 shows the timeout dialog, and other indices do nothing.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

class PartnerHintListener implements HintDialog.OnHintButtonClickListener
{

    final ServiceInfoActivityP presenter;
    final String code;
    final HintDialog dialog;

    @Override
    public void onHintBtnClicked(int i)
    {
        if(i == 2)
            presenter.partnerConsumeConfirm(presenter.mView.getContext(), ServiceInfoActivityP.productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {

                @Override
                public void onResult(boolean flag, Object obj)
                {
                    // On success obj is cast to an ApiResponse holding
                    // PartnerConsumeConfirmResponse data; on failure a non-null obj is cast to
                    // String.
                    if(flag)
                        presenter.enterTimeLenMode(code, ((PartnerConsumeConfirmResponse)((ApiResponse)obj).getData()).getPartner_data());
                    else
                    if(obj != null)
                        presenter.mView.showToast((String)obj);
                }

            }
);
        else
        if(i == 1)
        {
            presenter.dialogCode = dialog.getCode();
            presenter.connectWithSign("false");
        } else
        if(i == 3)
        {
            presenter.showTimeoutDialog();
            return;
        }
    }

    PartnerHintListener(ServiceInfoActivityP presenter, String code, HintDialog dialog)
    {
        this.presenter = presenter;
        this.code = code;
        this.dialog = dialog;
    }
}

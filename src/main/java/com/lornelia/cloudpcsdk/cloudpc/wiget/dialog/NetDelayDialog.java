/*
 * Shows a progress bar while network delay is measured. The back key and close button are
 * disabled, so the cancel button is the user's way out, and callers can disable that too.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lornelia.cloudpcsdk.R;

public class NetDelayDialog extends BaseDialog implements View.OnClickListener {
    private Button cancelButton;

    private ProgressBar progressBar;

    public NetDelayDialog(Context context) {
        super(context, R.layout.dl_dialog_test_netdelay);
        setTitle(getString3(R.string.dl_testNetDelay));
        setCancelable(false);
        setCloseVisible(false);
        setSize(620, 400);
        cancelButton = (Button) findView(R.id.dialog_testNetDelay_cancel);
        progressBar = (ProgressBar) findView(R.id.dialog_testNetDelay_progressBar);

        findView(R.id.dialog_testNetDelay_cancel).setOnClickListener(this);
    }


    public void setCancelEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
        cancelButton.setClickable(enabled);
        // The disabled state also switches the text to the gray colour.
        cancelButton.setTextColor(getColor2(enabled ? R.color.black : R.color.dl_gray_text));
    }

    @Override
    public void dismiss() {
        // Resets progress to zero and re-enables cancel after closing, so a reused instance starts
        // fresh.
        super.dismiss();
        setProgress(0);
        setCancelEnabled(true);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_testNetDelay_cancel){
            dismiss();
        }
    }
}

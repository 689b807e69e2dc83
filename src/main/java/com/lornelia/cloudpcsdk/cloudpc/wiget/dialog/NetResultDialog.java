/*
 * Shows the outcome of a delay test and, when OK is pressed, reports the stored result code to a
 * listener. showResult and its alias setState pick the success or failure look and show the
 * dialog, while setResult only stores the code.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

public class NetResultDialog extends BaseDialog implements View.OnClickListener {
    private OnResultListener listener;

    private TextView delayView;

    private ImageView resultImage;
    private View serverInfoView;
    private TextView serverNameView;

    /**
     * 1 means success, and any other value takes the failure path.
     */
    private int result = 1;
    public NetResultDialog(Context context) {
        super(context, R.layout.dl_dialog_testnetresult);
        setTitle(getString3(R.string.dl_testNetDelay));
        setSize(620, 650);
        initViews();
    }

    private void initViews() {
        delayView = (TextView) findView(R.id.dialog_testNetResult_delay);

        resultImage = (ImageView) findView(R.id.dialog_testNetResult_img);
        serverInfoView = findView(R.id.dialog_testNetResult_serverInfo);
        serverNameView = (TextView) findView(R.id.dialog_testNetResult_serverName);

        View ok = findView(R.id.dialog_testNetResult_ok);
        ok.setOnClickListener(this);
    }

    /**
     * Keeps the result for the listener without showing the dialog.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setState(int result) {
        showResult(result);
    }

    public void showResult(int result){
        this.result = result;
        // Success shows the server info block. Any other code hides it and puts the failure hint
        // into the delay text.
        if(this.result == 1) {
            resultImage.setImageResource(R.mipmap.dl_testnet_success);
            serverInfoView.setVisibility(View.VISIBLE);
        } else {
            resultImage.setImageResource(R.mipmap.dl_testnet_failed);
            serverInfoView.setVisibility(View.GONE);
            delayView.setText(getString3(R.string.dl_testNet_failed_hint));
        }
        show();
    }

    @Override
    public void onClick(View v) {
        // Closes first, then reports the code that showResult or setResult stored last, or 1 if
        // neither has run.
        if(v.getId() == R.id.dialog_testNetResult_ok) {
            dismiss();
            if(listener == null) return;
        } else {
            return;
        }
        listener.onResult(result);
    }

    public interface OnResultListener{
        void onResult(int result);
    }
}

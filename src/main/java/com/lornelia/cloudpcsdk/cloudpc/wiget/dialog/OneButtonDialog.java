/*
 * Shows a titled message with a single button that closes the dialog and then calls onConfirm. The
 * back key and close button are disabled, so that button is the user's way out. The static helpers
 * build and show a fresh dialog on each call, with no listener.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

public class OneButtonDialog extends BaseDialog {
    private OnConfirmListener listener;

    private TextView contentView;
    private Button okButton;

    public static void showMessage(Context context, String msg) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
        oneButtonDialog.setContent(msg);
        oneButtonDialog.show();
    }

    public static void showMessage(Context context, String msg, String buttonText) {
        showMessageWithButton(context, msg, buttonText);
    }

    public static void showMessageWithButton(Context context, String msg, String buttonText) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
        oneButtonDialog.setContent(msg);
        oneButtonDialog.setButtonText(buttonText);
        oneButtonDialog.show();
    }

    public OneButtonDialog(Context context) {
        super(context, R.layout.dl_dialog_onebtn);

        setTitle(getString3(R.string.dl_hint));
        setCloseVisible(false);
        setCancelable(false);
        setSize(620, 400);
        contentView = (TextView) findView(R.id.dialog_onebtn_content);
        okButton = (Button) findView(R.id.dialog_onebtn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before notifying, so onConfirm may show another dialog.
                dismiss();
                if(listener == null) return;
                listener.onConfirm();
            }
        });
    }

    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public void setButtonText(String text) {
        // Null or empty text keeps the button's layout text. setContent skips only null, so an
        // empty content string does clear the message.
        if(TextUtils.isEmpty(text)) return;
        okButton.setText(text);
    }

    public void setContent(String content) {
        if(content == null) return;
        contentView.setText(content);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

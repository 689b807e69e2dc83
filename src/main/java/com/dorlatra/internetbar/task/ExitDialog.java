/*
 * Views are found and wired in onCreate, which runs when the dialog is first shown.
 * setConfirmButton and setAd must therefore come before show() for the text and the ad to appear.
 * The confirm and ad clicks go to ExitDialogConfirmListener and ExitDialogAdListener, which both
 * receive this dialog; confirmListener is the adapted callback they can call, and cancel only
 * dismisses.
 */
package com.dorlatra.internetbar.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlatra.internetbar.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 退出确认 with a feed ad above the buttons. Tapping the ad closes the dialog without leaving;
 * confirm closes it, then runs the confirm callback.
 */
public class ExitDialog extends Dialog {
    final Context context;
    /**
     * Null until setConfirmButton is called.
     */
    DialogInterface.OnClickListener confirmListener;
    private String confirmText;
    private TTFeedAd ad;

    public ExitDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        Button confirm = (Button) findViewById(R.id.exit_confirm);
        // A null text keeps the label from the layout.
        if (confirmText != null)
            confirm.setText(confirmText);
        confirm.setOnClickListener(new ExitDialogConfirmListener(this));
        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View adView = findViewById(R.id.exit_ad);
        if (ad != null) {
            adView.setVisibility(View.VISIBLE);
            adView.setOnClickListener(new ExitDialogAdListener(this));
            // An ad-shown analytics event is sent each time the dialog is created with an ad.
            MobclickAgent.onEvent(context, "ad_dialog_exit_show");
        } else {
            // GONE rather than INVISIBLE, so the empty ad slot takes up no space.
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm button's text and what it does once the dialog has closed.
     */
    public void setConfirmButton(String text, final View.OnClickListener listener) {
        // Wraps the View listener in the DialogInterface form; the View it receives is the confirm
        // button, looked up at the moment of the click.
        this.confirmText = text;
        this.confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(findViewById(R.id.exit_confirm));
            }
        };
    }

    public void setAd(TTFeedAd ad) {
        this.ad = ad;
    }
}

/*
 * Offers static helpers that show a one-button message, optionally with custom button text or a
 * confirm listener.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.content.Context;

/**
 * One-button tip: OneButtonDialog with the one-call helpers the presenters use.
 */
public class TipDialog extends OneButtonDialog {

    public TipDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        setContent(message);
    }

    /**
     * show(context, msg) and showTip do the same thing: both delegate to showMessage.
     */
    public static void show(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void show(Context context, String msg, String buttonText) {
        showMessageWithButton(context, msg, buttonText);
    }

    /**
     * The only helper that creates a TipDialog itself, so the confirm listener can be set before
     * show.
     */
    public static void show(Context context, String msg, OnConfirmListener listener) {
        TipDialog dialog = new TipDialog(context);
        dialog.setContent(msg);
        dialog.setListener(listener);
        dialog.show();
    }
}

/*
 * A ProgressDialog showing the app_loading text, made only through create; back cancels it but a
 * touch outside does not.
 */
package com.dorlatra.internetbar.ad;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorlatra.internetbar.R;

/**
 * The waiting dialog shown while an ad or a reward request loads.
 */
public class WProgressDialog extends ProgressDialog {

    private WProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.app_loading));
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static WProgressDialog create(Context context) {
        return new WProgressDialog(context);
    }
}

/*
 * A plain dialog whose only content is an indeterminate spinner, built through the create factory
 * with the owning activity.
 */
package com.dorlatra.internetbar.view.loadding;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Loading dialog shown while a pay page opens: a spinner with no title.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Activity activity) {
        super(activity);
        // The no-title feature has to be requested before setContentView; requesting it afterwards
        // makes the window throw.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
    }

    public static CustomDialog create(Activity activity) {
        return new CustomDialog(activity);
    }
}

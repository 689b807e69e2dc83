/*
 * A BaseDialog with only a constructor; it adds no views or behaviour of its own.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lornelia.base.dialog.BaseDialog;

/**
 * Guide over the quit button of the control panel.
 */
public class QuitSessionGuideDialog extends BaseDialog {

    public QuitSessionGuideDialog(@NonNull Context context) {
        super(context);
    }
}

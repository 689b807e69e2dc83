/*
 * Dialog using the platform's translucent, title-less full-screen theme, with the window's dim
 * amount set once on creation.
 */
package com.lornelia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Full-screen see-through dialog under which the screen stays visible; the guides draw their
 * hints on it at the positions they are given.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The dim amount ranges from 0 (none) to 1 (fully dark).
            window.setDimAmount(0.6f);
        }
    }
}

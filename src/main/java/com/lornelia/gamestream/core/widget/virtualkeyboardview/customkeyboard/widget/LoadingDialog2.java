/*
 * Shows a loading layout in a dialog themed with the base dialog style.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lornelia.gamestream.core.R;

public class LoadingDialog2 extends Dialog {
    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.dl_style_base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_net_loading);
        // The window exists only once the dialog is created, and the same style resource is also
        // used as its window animation.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dl_style_base_dialog);
        }
    }
}

/*
 * Shows a keyboard guide image in a dialog with its own guide theme, stretched to fill the screen,
 * and closes it when the image is tapped. onCreate builds the content view. show() resizes the
 * window only after the base show has run.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.utils.OnNoDoubleClickListener;

public class KeyboardGuideDialog2 extends Dialog {
    private ImageView guideImage;

    public KeyboardGuideDialog2(@NonNull Context context) {
        super(context, R.style.dl_style_game_stream_guide_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_keyboard_guide);
        guideImage = (ImageView) findViewById(R.id.iv_keyboard_guide);
        // The guide image is the tap target that closes the dialog.
        guideImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();
            // Window attributes are changed after super.show(). If there is no window, the dialog
            // keeps its default size.
            if (getWindow() != null) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Clearing the decor view's padding lets the MATCH_PARENT size reach the window
                // edges instead of stopping at the theme's inset.
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            }
        } catch (Exception e) {
            // Any exception raised while showing or resizing is logged and does not reach the
            // caller.
            GSLog.info("KeyboardGuideDialog e: " + e.getMessage());
        }
    }
}

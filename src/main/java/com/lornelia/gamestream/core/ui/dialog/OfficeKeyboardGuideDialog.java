/*
 * Draws a guide in code: a bordered frame placed by margins at location with the given width and a
 * fixed px200 height, and a white hint just below it. The dialog cannot be cancelled, so the only
 * way out is a tap on the root, which saves the seen flag, closes the dialog and then calls the
 * listener.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.dialog.BaseDialog;
import com.lornelia.gamestream.core.R;

/**
 * One-time guide that frames the keyboard pager at the given window position and width and points
 * at the official keyboards; a tap anywhere marks the guide seen and calls the listener.
 */
public class OfficeKeyboardGuideDialog extends BaseDialog {

    public interface OnOfficeKeyboardClickListener {
        void onClickedOfficeKeyboardClicked();
    }

    /**
     * Needs at least two entries; index 0 becomes the left margin and index 1 the top margin.
     */
    private final int[] location;
    private final int width;
    private final OnOfficeKeyboardClickListener listener;

    /**
     * location is {x, y} of the pager in the window.
     */
    public OfficeKeyboardGuideDialog(@NonNull Context context, int[] location, int width, OnOfficeKeyboardClickListener listener) {
        super(context);
        this.location = location;
        this.width = width;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        FrameLayout root = new FrameLayout(getContext());
        View frame = new View(getContext());
        frame.setBackgroundResource(R.drawable.dl_shape_gkeyboard_linebg);
        int height = (int) getContext().getResources().getDimension(R.dimen.px200);
        // Clamping to at least 1 px stops a negative width from being read as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(Math.max(width, 1), height);
        frameParams.leftMargin = location[0];
        frameParams.topMargin = location[1];
        root.addView(frame, frameParams);
        TextView hint = new TextView(getContext());
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.dl_guide_office_keyboard);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = location[0];
        // Frame top plus its height, e.g. y 300 with height 200 places the hint at 500.
        hintParams.topMargin = location[1] + height;
        root.addView(hint, hintParams);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the listener runs, so the flag is set even if the listener throws.
                SPController.getInstance().setBooleanValue("key_guide_office_keyboard_view", true);
                dismiss();
                if (listener != null) {
                    listener.onClickedOfficeKeyboardClicked();
                }
            }
        });
        setContentView(root);
    }
}

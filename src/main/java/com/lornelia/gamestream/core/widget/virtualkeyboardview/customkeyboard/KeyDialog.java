/*
 * Drives one CustomMoveLayout: each grow or shrink step changes size by one and calls scaleExpend
 * or scaleReduce with perLength, confirm keeps the new size in savedSize, cancel calls cancelScale
 * and returns to savedSize, and remove calls removeView. setCustomMoveLayout must come before the
 * buttons can do anything; without it resize returns early and cancel and remove only close the
 * dialog. setTempOriginal is called once per showing, just before the first step.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

/**
 * Edit dialog of a key in the custom keyboard: grow or shrink it one step at a time (size 1..10),
 * remove it, keep the change or cancel back to the size it had when the dialog opened.
 */
public class KeyDialog extends Dialog implements View.OnClickListener {
    private static final int MIN_SIZE = 1;
    private static final int MAX_SIZE = 10;

    private final int perLength;
    private int size;
    private int savedSize;
    /**
     * True until the first step after show, so setTempOriginal runs once per showing and
     * cancelScale runs only when a step was taken.
     */
    private boolean pendingOriginal = true;
    private CustomMoveLayout moveLayout;
    private TextView sizeText;

    public KeyDialog(Context context, int perLength, int size) {
        super(context, R.style.dl_style_base_dialog);
        this.perLength = perLength;
        // Only the top is capped here; a size of 12 opens as 10.
        this.size = Math.min(size, MAX_SIZE);
        this.savedSize = this.size;
    }

    public void setCustomMoveLayout(CustomMoveLayout moveLayout) {
        this.moveLayout = moveLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_custom_virtual_setting_dialog);
        sizeText = (TextView) findViewById(R.id.dl_virtual_setting_size);
        sizeText.setText(String.valueOf(size));
        findViewById(R.id.dl_virtual_setting_cancel).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_confirm).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_remove).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_expend).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_reduce).setOnClickListener(this);
    }

    @Override
    public void show() {
        pendingOriginal = true;
        super.show();
    }

    private void resize(boolean grow) {
        // At size 10 grow does nothing and at size 1 shrink does nothing, with no layout call
        // made.
        int next = grow ? size + 1 : size - 1;
        if (next < MIN_SIZE || next > MAX_SIZE || moveLayout == null) {
            return;
        }
        if (pendingOriginal) {
            pendingOriginal = false;
            moveLayout.setTempOriginal();
        }
        size = next;
        sizeText.setText(String.valueOf(size));
        if (grow) {
            moveLayout.scaleExpend(perLength);
        } else {
            moveLayout.scaleReduce(perLength);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dl_virtual_setting_expend) {
            resize(true);
        } else if (id == R.id.dl_virtual_setting_reduce) {
            resize(false);
        } else if (id == R.id.dl_virtual_setting_confirm) {
            // Makes the new size the one a later cancel returns to.
            savedSize = size;
            dismiss();
        } else if (id == R.id.dl_virtual_setting_cancel) {
            // Opened at 3, grown twice to 5 and cancelled: cancelScale is called and the label
            // shows 3 again. Cancelling without any step skips cancelScale.
            if (moveLayout != null && !pendingOriginal) {
                moveLayout.cancelScale();
            }
            size = savedSize;
            sizeText.setText(String.valueOf(size));
            dismiss();
        } else if (id == R.id.dl_virtual_setting_remove) {
            if (moveLayout != null) {
                moveLayout.removeView();
            }
            dismiss();
        }
    }
}

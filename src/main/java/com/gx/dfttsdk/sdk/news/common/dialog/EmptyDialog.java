/*
 * Inflates an empty layout; on every show the dialog is shown and closed again at once, so it
 * never stays on screen.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.app.Activity;
import android.view.View;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;

/**
 * 空的Dialog
 */
public class EmptyDialog extends SimpleBaseDialog<EmptyDialog> {

    private View emptyView;

    public EmptyDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        emptyView = View.inflate(context, R.layout.shdsn_layout_empty, null);
        return emptyView;
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void show() {
        super.show();
        // Dismisses as soon as the base show returns.
        dismiss();
    }
}

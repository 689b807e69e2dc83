/*
 * Inflates dialog_next_tip in MyDialogStyle and wires its two buttons to listener objects that
 * receive the dialog itself. primaryListener and secondaryListener have no setters here, so code
 * in this package assigns them directly.
 */
package com.dorlatra.internetbar.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorlatra.internetbar.R;

/**
 * A tip between two steps of a task: the primary button goes on (its listener closes the dialog
 * itself, or the dialog just closes), the secondary one runs its listener and closes.
 */
public class NextTipDialog extends Dialog {

    View.OnClickListener primaryListener;
    View.OnClickListener secondaryListener;

    public NextTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next_tip);
        findViewById(R.id.bt_next_tip_primary).setOnClickListener(new NextTipClickListener(this));
        findViewById(R.id.bt_next_tip_secondary).setOnClickListener(new NextTipConfirmListener(this));
    }
}

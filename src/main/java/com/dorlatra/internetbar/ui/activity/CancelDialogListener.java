package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    CancelDialogListener(AccountListActivity accountlistactivity) {
        activity = accountlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}

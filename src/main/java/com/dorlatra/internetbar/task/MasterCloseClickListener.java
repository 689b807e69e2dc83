/*
 * Close button handler that finishes the master activity.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

class MasterCloseClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterCloseClickListener(MasterActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Clicking opens MasterActivity for a logged-in user and LoginActivity otherwise, starting either
 * one from the GameAdAdapter's context. Login state is read at click time, not when the listener
 * is built.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class MineEntryClickListener implements View.OnClickListener {
    final GameAdAdapter adapter;

    MineEntryClickListener(GameAdAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View view) {
        if (AppHelper.isLoggedIn()) {
            AppHelper.startActivity(adapter.context, MasterActivity.class);
        } else {
            AppHelper.startActivity(adapter.context, LoginActivity.class);
        }
    }
}

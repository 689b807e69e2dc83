/*
 * Logged-in users get AppHelper.launchGameWithCheck with the arguments 2 and "2"; anyone else is
 * sent to LoginActivity. The GameAdAdapter supplies only the context.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class LoginCoinClickListener implements View.OnClickListener {
    final GameAdAdapter adapter;

    LoginCoinClickListener(GameAdAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View v) {
        if (AppHelper.isLoggedIn()) {
            AppHelper.launchGameWithCheck(adapter.context, 2, "2");
        } else {
            AppHelper.startActivity(adapter.context, LoginActivity.class);
        }
    }
}

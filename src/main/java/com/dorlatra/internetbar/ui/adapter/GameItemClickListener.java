/*
 * Handles a tap on a GameItemAdapter entry. A parameter of "4" opens the entry's URL only when its
 * package is not installed. Any other parameter calls AppHelper.launchGameWithCheck with the
 * adapter's spanCount for logged-in users, or opens LoginActivity otherwise.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GameApp;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class GameItemClickListener implements View.OnClickListener {
    final GameItemAdapter adapter;
    final GameApp         app;

    GameItemClickListener(GameItemAdapter adapter, GameApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if ("4".equals(app.getParameter())) {
            String packageName = app.getPackageName();
            String downloadUrl = app.getUrl();
            if (!AppHelper.isPackageInstalled(adapter.context, packageName)) {
                AppHelper.openUrl(adapter.context, downloadUrl, true);
            }
        } else {
            // Login state is checked at click time, so a user who signs in after the list was
            // drawn can launch without a rebind.
            if (AppHelper.isLoggedIn()) {
                AppHelper.launchGameWithCheck(adapter.context,adapter.spanCount,app.getParameter());
            } else {
                AppHelper.startActivity(adapter.context, LoginActivity.class);
            }
        }
    }
}

/*
 * Handles a tap on a GameAppAdapter tile according to the entry's parameter. The value "4" takes
 * the install path: the entry's URL is opened only when its package is missing. Any other value
 * launches a cloud PC with that parameter as configuration, but sends logged-out users to
 * LoginActivity instead.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GameApp;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class GameAppClickListener implements View.OnClickListener {
    final GameAppAdapter adapter;
    final GameApp        app;

    GameAppClickListener(GameAppAdapter adapter, GameApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // Calling equals on the literal keeps a null parameter on the login/launch path instead of
        // throwing.
        if ("4".equals(app.getParameter())) {
            String packageName = app.getPackageName();
            String downloadUrl = app.getUrl();
            if (!AppHelper.isPackageInstalled(adapter.context, packageName)) {
                AppHelper.openUrl(adapter.context, downloadUrl, true);
            }
        } else {
            if (AppHelper.isLoggedIn()) {
                AppHelper.launchCloudPcWithConfig(adapter.context, app.getParameter());
            } else {
                AppHelper.startActivity(adapter.context, LoginActivity.class);
            }
        }
    }
}

/*
 * Positive-button handler of MainPresenter's update dialog; it keeps the download URL given at
 * construction and passes it to downloadOrInstall whatever button index arrives.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class AppUpdateClickListener implements DialogInterface.OnClickListener {
    final MainPresenter presenter;
    final String url;

    AppUpdateClickListener(MainPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.downloadOrInstall(url);
    }
}

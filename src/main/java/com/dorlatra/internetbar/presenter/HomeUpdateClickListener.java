/*
 * Positive-button handler of HomePresenter's update dialog; it keeps the download URL given at
 * construction and passes it to downloadOrInstall on any click.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class HomeUpdateClickListener implements DialogInterface.OnClickListener {
    final HomePresenter presenter;
    final String url;

    HomeUpdateClickListener(HomePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.downloadOrInstall(url);
    }
}

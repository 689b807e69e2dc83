/*
 * Runnable that, when run, shows the error state on the view of the presenter held by its
 * UploadCallback.
 */
package com.dorlatra.internetbar.presenter;


class ErrorRunnable implements Runnable {
    final UploadCallback host;

    ErrorRunnable(UploadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.presenter.view.showError();
    }
}

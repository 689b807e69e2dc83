package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.view.ShortVideoView2;

class ErrorRunnable implements Runnable {
    final UploadCallback host;

    ErrorRunnable(UploadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((ShortVideoView2) host.presenter.view).showError();
    }
}

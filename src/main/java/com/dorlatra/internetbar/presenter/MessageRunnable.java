/*
 * Runnable that shows one Message, fixed at construction, on the view of the presenter held by its
 * UploadCallback.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Message;

class MessageRunnable implements Runnable {
    final UploadCallback host;
    final Message message;

    MessageRunnable(UploadCallback host, Message message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        host.presenter.view.showMessage(message);
    }
}

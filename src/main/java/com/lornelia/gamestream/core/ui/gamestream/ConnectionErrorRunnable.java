/*
 * Holds a connection error's presenter and exception. When run, it schedules a
 * ConnectionErrorDialogTask one second later through a Handler on the current thread's Looper.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.os.Handler;

class ConnectionErrorRunnable implements Runnable {
    final GameStreamPresenter presenter;
    final Exception exception;

    ConnectionErrorRunnable(GameStreamPresenter presenter, Exception exception) {
        this.presenter = presenter;
        this.exception = exception;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new ConnectionErrorDialogTask(this), 1000);
    }
}

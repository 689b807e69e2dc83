/*
 * Posted with a delay by MessageObserver2; it opens the address manager with hasCheck true through
 * the observer's presenter.
 */
package com.dorlatra.internetbar.presenter;

class OpenAddressRunnable implements Runnable {
    final MessageObserver2 presenter;

    OpenAddressRunnable(MessageObserver2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.presenter.openAddressManager(true);
    }
}

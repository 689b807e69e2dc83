/*
 * Calls activity.jumpToNext() whenever it is run, so that step can be posted or delayed.
 */
package com.dorlatra.internetbar.ui.activity;

class WelcomeStartRunnable implements Runnable {
  final WelcomeActivity activity;

  WelcomeStartRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.jumpToNext();
  }
}

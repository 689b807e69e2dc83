/*
 * Behaves the same as UserDialogConfirmListener: any button press it handles calls
 * activity.logout(), ignoring which.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class UserLogoutListener implements android.content.DialogInterface.OnClickListener {
  final UserActivity activity;

  UserLogoutListener(UserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.logout();
  }
}

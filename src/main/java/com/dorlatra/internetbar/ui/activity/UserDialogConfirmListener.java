/*
 * Logs the user out through activity.logout() whichever dialog button it is attached to, since the
 * which argument is not checked.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class UserDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
  final UserActivity activity;

  UserDialogConfirmListener(UserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.logout();
  }
}

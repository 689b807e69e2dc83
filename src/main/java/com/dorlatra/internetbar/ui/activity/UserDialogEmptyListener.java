/*
 * A dialog button handler that does nothing, so pressing it leaves the activity and login state
 * untouched.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class UserDialogEmptyListener implements android.content.DialogInterface.OnClickListener {
  final UserActivity activity;

  UserDialogEmptyListener(UserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}

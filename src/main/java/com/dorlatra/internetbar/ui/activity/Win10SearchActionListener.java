/*
 * Starts Win10Activity's search when the keyboard's search action fires in a text field.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Win10SearchActionListener implements TextView.OnEditorActionListener {
  final Win10Activity activity;

  Win10SearchActionListener(Win10Activity activity) {
    this.activity = activity;

  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Only the search action is handled and reported as consumed with true; any other action
    // returns false, so the text view's default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.clickSearch();
      return true;
    }
    return false;
  }
}

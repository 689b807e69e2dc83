/*
 * Click listener that asks its IntegralActivity to reload the page whenever the view it is
 * attached to is tapped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

class IntegralClickListener implements View.OnClickListener {
  final IntegralActivity activity;

  IntegralClickListener(IntegralActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.reloadPage();
  }
}

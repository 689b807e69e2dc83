/*
 * Makes a tap act like the system back key by calling IntegralActivity.onBackPressed. This is a
 * plain listener with no debouncing, so every tap gets through.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    BackPressClickListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Gives the activity's web view input focus on every touch. It returns false so the touch is not
 * consumed and the touched view still handles it normally.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class IntegralTouchListener implements android.view.View.OnTouchListener {

    final IntegralActivity activity;

    IntegralTouchListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        activity.webView.requestFocus();
        return false;
    }
}

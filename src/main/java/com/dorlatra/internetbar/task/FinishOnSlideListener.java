/*
 * Slide-to-finish callback that closes the given activity once the sliding layout reports a
 * completed slide.
 */
package com.dorlatra.internetbar.task;

class FinishOnSlideListener implements SildingFinishLayout.OnSlideFinishListener {
    final BaseXINActivity activity;

    FinishOnSlideListener(BaseXINActivity target) {
        this.activity =  target;
    }

    @Override
    public void onFinish() {
        this.activity.finish();
    }
}

/*
 * Passes each debounced click to ShortVideoActivity.onViewClicked with the view, so the activity
 * can tell the controls apart. Quick repeat taps are swallowed until the base class re-enables
 * clicks.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShortVideoButtonClickListener extends DebouncingOnClickListener {
    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity target;

    ShortVideoButtonClickListener(ShortVideoActivity$$ViewBinder shortvideoactivity_viewbinder, ShortVideoActivity shortvideoactivity) {
        super();
        binder = shortvideoactivity_viewbinder;
        target = shortvideoactivity;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}

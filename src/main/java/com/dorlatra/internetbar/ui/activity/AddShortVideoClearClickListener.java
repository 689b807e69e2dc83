/*
 * Passes each accepted click, with its view, to AddShortVideoActivity.onViewClicked. The base
 * class debounces, so a second tap that lands before the view's posted re-enable step runs never
 * reaches the activity.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddShortVideoClearClickListener extends DebouncingOnClickListener {
    final AddShortVideoActivity$$ViewBinder binder;
    final AddShortVideoActivity target;

    AddShortVideoClearClickListener(AddShortVideoActivity$$ViewBinder addshortvideoactivity_viewbinder, AddShortVideoActivity addshortvideoactivity) {
        super();
        binder = addshortvideoactivity_viewbinder;
        target = addshortvideoactivity;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}

/*
 * Forwards clicks that pass the debounce to ShortVideoActivity.onViewClicked, passing the view so
 * one activity method can branch on it. Early repeat taps are discarded by
 * DebouncingOnClickListener.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShortVideoTabClickListener extends DebouncingOnClickListener {
    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity target;

    ShortVideoTabClickListener(ShortVideoActivity$$ViewBinder shortvideoactivity_viewbinder, ShortVideoActivity shortvideoactivity) {
        super();
        binder = shortvideoactivity_viewbinder;
        target = shortvideoactivity;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}

/*
 * Sends a debounced tap to Win10Activity.clickSearch without passing the view, so every view it is
 * attached to triggers the same search action.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final Win10Activity$$ViewBinder binder;
    final Win10Activity activity;

    SearchClickListener(Win10Activity$$ViewBinder win10Activity$$ViewBinder, Win10Activity win10Activity) {
        this.binder = win10Activity$$ViewBinder;
        this.activity = win10Activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickSearch();
    }
}

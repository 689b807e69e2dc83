/*
 * Forwards a click to Win10Activity's clickYunbean method. The ButterKnife debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Win10YunbeanClickListener extends DebouncingOnClickListener {
    final Win10Activity$$ViewBinder binder;
    final Win10Activity target;

    Win10YunbeanClickListener(Win10Activity$$ViewBinder binder, Win10Activity win10Activity) {
        this.binder = binder;
        this.target = win10Activity;
    }

    @Override
    public void doClick(View view) {
        this.target.clickYunbean();
    }
}

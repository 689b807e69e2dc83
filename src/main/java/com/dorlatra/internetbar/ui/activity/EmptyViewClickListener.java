/*
 * Forwards debounced clicks to SearchActivity.clickEmptyView. That method takes no arguments, so
 * the tapped view is not passed on. Taps made before the base class re-enables clicks are dropped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmptyViewClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity target;

    EmptyViewClickListener(SearchActivity$$ViewBinder searchactivity_viewbinder, SearchActivity searchactivity) {
        super();
        binder = searchactivity_viewbinder;
        target = searchactivity;
    }

    @Override
    public void doClick(View view) {
        target.clickEmptyView();
    }
}

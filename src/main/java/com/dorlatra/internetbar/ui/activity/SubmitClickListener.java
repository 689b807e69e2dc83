/*
 * Calls SetPassWordActivity.submit for each click that passes the debounce. A second tap before
 * the base class re-enables clicks is ignored, so one quick double tap does not submit twice.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final SetPassWordActivity$$ViewBinder binder;
    final SetPassWordActivity target;

    SubmitClickListener(SetPassWordActivity$$ViewBinder setpasswordactivity_viewbinder, SetPassWordActivity setpasswordactivity) {
        super();
        binder = setpasswordactivity_viewbinder;
        target = setpasswordactivity;
    }

    @Override
    public void doClick(View view) {
        target.submit();
    }
}

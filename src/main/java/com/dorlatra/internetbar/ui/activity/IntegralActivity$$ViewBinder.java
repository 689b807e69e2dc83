/*
 * Assigns and clears IntegralActivity's five bound view fields. bind finds each required view in
 * source by resource id, casting the LinearLayout and TextView ones and keeping notify_view and
 * ll_Share as plain View; unbind sets all five to null so the activity stops holding the views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
    public IntegralActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ll_webcontent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297258, "field \'ll_webcontent\'"), 2131297258, "field \'ll_webcontent\'");
        target.notify_view = (View) finder.findRequiredView(source, 2131297330, "field \'notify_view\'");
        target.ll_Share = (View) finder.findRequiredView(source, 2131297189, "field \'ll_Share\'");
        target.notify_view_text = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297331, "field \'notify_view_text\'"), 2131297331, "field \'notify_view_text\'");
        target.ll_fail_loading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297204, "field \'ll_fail_loading\'"), 2131297204, "field \'ll_fail_loading\'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a field added to bind needs a matching
        // null line in unbind.
        target.ll_webcontent = null;
        target.notify_view = null;
        target.ll_Share = null;
        target.notify_view_text = null;
        target.ll_fail_loading = null;
    }
}

/*
 * Binds InvitationActivity's tab scroll view: bind finds the required view by resource id in
 * source and casts it to RedTabScrollView, and unbind sets the field back to null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.view.widget.RedTabScrollView;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
    public InvitationActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabscrollview = (RedTabScrollView) finder.castView((View) finder.findRequiredView(source, 2131297564, "field \'tabscrollview\'"), 2131297564, "field \'tabscrollview\'");
    }

    @Override
    public void unbind(T target) {
        target.tabscrollview = null;
    }
}

/*
 * Binds and releases the single view field of InfoDetailActivity: bind looks up the required view
 * by its resource id in the given source and casts it to ProgressWebView, and unbind clears the
 * field again.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.view.widget.ProgressWebView;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
    public InfoDetailActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.feedbackView = (ProgressWebView) finder.castView((View) finder.findRequiredView(source, 2131296918, "field \'feedbackView\'"), 2131296918, "field \'feedbackView\'");
    }

    @Override
    public void unbind(T target) {
        target.feedbackView = null;
    }
}

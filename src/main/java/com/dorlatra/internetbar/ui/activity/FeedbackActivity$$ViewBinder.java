/*
 * Binds the feedback screen's single required web view into feedbackView and clears it again on
 * unbind; no listeners are attached.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296918, "field 'feedbackView'");
    target.feedbackView = finder.castView(view, 2131296918, "field 'feedbackView'");
  }

  @Override public void unbind(T target) {
    target.feedbackView = null;
  }
}

/*
 * Butter Knife binder that finds the required feedbackView in source and casts it into
 * LockScreenActivity's field. unbind sets that field back to null. A missing id makes
 * findRequiredView throw.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

public class LockScreenActivity$$ViewBinder<T extends LockScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
    target.feedbackView = finder.castView(view, R.id.feedbackView, "field 'feedbackView'");
  }

  @Override public void unbind(T target) {
    target.feedbackView = null;
  }
}

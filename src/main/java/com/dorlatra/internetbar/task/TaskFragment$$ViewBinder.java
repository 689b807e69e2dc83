/*
 * Binds TaskFragment.webView to the required view with the resource id below, so binding fails if
 * the layout lacks it, and clears the field again in unbind.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import butterknife.ButterKnife;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297988, "field 'webView'");
    target.webView = finder.castView(view, 2131297988, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}

/*
 * Binds ShortVideoHistoryActivity's tab scroll view field to its layout view through
 * findRequiredView, which fails if the view is absent. unbind clears the field.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ShortVideoHistoryActivity$$ViewBinder<T extends ShortVideoHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'tabscrollview'");
    target.tabscrollview = finder.castView(view, 2131297564, "field 'tabscrollview'");
  }

  @Override public void unbind(T target) {
    target.tabscrollview = null;
  }

}

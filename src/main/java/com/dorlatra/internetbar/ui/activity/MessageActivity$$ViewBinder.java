/*
 * Binds MessageActivity's tab scroll view: bind looks up the required view by id and stores it in
 * the target's field, and unbind clears that field so the activity no longer holds the view.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'");
    target.tabscrollview = finder.castView(view, R.id.tabscrollview, "field 'tabscrollview'");
  }

  @Override
  public void unbind(T target) {
    target.tabscrollview = null;
  }
}

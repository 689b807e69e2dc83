/*
 * Binds the required ad container into rlAdd so the activity can load its ad into it, and clears
 * the field on unbind.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class FullScreenAdActivity$$ViewBinder<T extends FullScreenAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297405, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, 2131297405, "field 'rlAdd'");
  }

  @Override public void unbind(T target) {
    target.rlAdd = null;
  }
}

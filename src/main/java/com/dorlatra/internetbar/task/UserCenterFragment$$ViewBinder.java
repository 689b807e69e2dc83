/*
 * Routes clicks on the view with the resource id below to UserCenterFragment.clickLinkPayTips
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297182, "method 'clickLinkPayTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinkPayTips();
      }
    });
  }

  @Override
  public void unbind(T target) {

  }
}

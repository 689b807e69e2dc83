/*
 * Binds the tab strip and the view pager into the activity so initData can connect them; unbind
 * nulls both, and neither view gets a click listener.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class GameListActivity$$ViewBinder<T extends GameListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297975, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, 2131297975, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, 2131297974, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131297974, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}

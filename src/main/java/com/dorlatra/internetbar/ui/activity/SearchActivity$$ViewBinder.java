/*
 * Adds SearchActivity's empty-state view on top of the base list-screen binding. bind first lets
 * the parent bind its own fields, then finds rl_empty_view, stores it and attaches a click
 * listener. unbind clears the parent's fields first and then this one.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.SearchActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    view.setOnClickListener(new EmptyViewClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
  }
}

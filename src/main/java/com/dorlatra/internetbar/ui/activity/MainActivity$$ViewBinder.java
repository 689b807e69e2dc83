/*
 * ButterKnife binder for MainActivity. bind finds two required views by numeric id and casts them
 * into mViewPager and mIndicator. unbind nulls both fields so the activity stops holding the
 * views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dorlatra.internetbar.view.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the quoted text only names the field in that
    // error.
    view = finder.findRequiredView(source, 2131297974, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131297974, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131297023, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, 2131297023, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicator = null;
  }
}

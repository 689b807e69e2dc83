/*
 * Binds the group-sale screen's right-hand icon and tab scroll view to the activity's fields and
 * gives the icon a click listener; unbind sets both fields back to null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.task.TabScrollViewSimple;

public class NewGroupSaleActivity$$ViewBinder<T extends NewGroupSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // appears only in that error message.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new NewGroupSaleClickListener(this, target));
    target.tabscrollview = finder.castView(finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'"), R.id.tabscrollview, "field 'tabscrollview'");
  }

  @Override
  public void unbind(T target) {
    target.iv_right = null;
    target.tabscrollview = null;
  }
}

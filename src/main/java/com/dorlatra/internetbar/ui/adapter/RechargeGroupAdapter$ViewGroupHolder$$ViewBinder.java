/*
 * Binds ViewGroupHolder's three fields to the title, tips and content views found by id in the
 * item view, and unbind sets them back to null. findRequiredView fails, quoting the field name,
 * when an id is absent from the layout.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class RechargeGroupAdapter$ViewGroupHolder$$ViewBinder<T extends RechargeGroupAdapter.ViewGroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title_tips, "field 'tv_title_tips'");
    target.tv_title_tips = finder.castView(view, R.id.tv_title_tips, "field 'tv_title_tips'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    // No cast here because ll_content is declared as a plain View.
    target.ll_content = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_title_tips = null;
    target.ll_content = null;
  }
}

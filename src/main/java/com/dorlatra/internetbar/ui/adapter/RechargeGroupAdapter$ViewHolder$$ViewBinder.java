/*
 * Looks up the six views of a recharge card by id and assigns them to ViewHolder's fields, casting
 * each to the field's declared type; unbind clears all six. findRequiredView fails naming the
 * field when an id is missing, and castView fails when the view is not of the expected type.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class RechargeGroupAdapter$ViewHolder$$ViewBinder<T extends RechargeGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title_tips, "field 'tv_title_tips'");
    target.tv_title_tips = finder.castView(view, R.id.tv_title_tips, "field 'tv_title_tips'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    // ll_content must be a LinearLayout and rl_content a RelativeLayout in the inflated layout,
    // matching ViewHolder's field types.
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_old_money, "field 'tv_old_money'");
    target.tv_old_money = finder.castView(view, R.id.tv_old_money, "field 'tv_old_money'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_title_tips = null;
    target.ll_content = null;
    target.tv_money = null;
    target.tv_old_money = null;
    target.rl_content = null;
  }
}

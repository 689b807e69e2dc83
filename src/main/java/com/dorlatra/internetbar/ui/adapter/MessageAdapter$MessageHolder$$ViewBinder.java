/*
 * Binds the title, description and date TextViews of MessageAdapter.MessageHolder from the source
 * view. The title is looked up by R.id.tv_title and the other two by fixed ids. unbind clears all
 * three fields.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class MessageAdapter$MessageHolder$$ViewBinder<T extends MessageAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife throws if any of the three views is missing or is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131297759, "field 'tvDes'");
    target.tvDes = (TextView) finder.castView(view, 2131297759, "field 'tvDes'");
    view = finder.findRequiredView(source, 2131297757, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, 2131297757, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDes = null;
    target.tvDate = null;
  }
}

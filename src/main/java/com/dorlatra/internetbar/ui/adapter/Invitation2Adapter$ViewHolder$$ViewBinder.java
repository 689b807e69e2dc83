/*
 * Binds the six views of Invitation2Adapter.ViewHolder from the source view by fixed id, casting
 * each to TextView or ImageView. unbind clears the same six fields.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Invitation2Adapter$ViewHolder$$ViewBinder<T extends Invitation2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing under its id or is a different widget type, ButterKnife throws an
   * exception that names the field from its description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297870, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, 2131297870, "field 'tvRank'");
    view = finder.findRequiredView(source, 2131297103, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, 2131297103, "field 'ivIcon'");
    view = finder.findRequiredView(source, 2131297836, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, 2131297836, "field 'tvName'");
    view = finder.findRequiredView(source, 2131297759, "field 'tvDes'");
    target.tvDes = (TextView) finder.castView(view, 2131297759, "field 'tvDes'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvGoldNumber'");
    target.tvGoldNumber = (TextView) finder.castView(view, 2131297780, "field 'tvGoldNumber'");
    view = finder.findRequiredView(source, 2131297753, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, 2131297753, "field 'tv_count'");
  }

  /**
   * After unbind every field is null, so the holder no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvRank = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvGoldNumber = null;
    target.tv_count = null;
  }
}

/*
 * Wires GroupSaleListAdapter.ViewHolder to its item layout. bind looks up nine views in the source
 * by fixed id and stores each one, cast to ImageView, TextView or CustomDigitalClock, in the
 * matching holder field. unbind sets those same fields back to null. ButterKnife.bind(this,
 * itemView) in the holder's constructor resolves this class and calls bind.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

public class GroupSaleListAdapter$ViewHolder$$ViewBinder<T extends GroupSaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist under the id and then casts it.
   * ButterKnife reports a missing view or a wrong widget type with an exception that quotes the
   * field description string, so a layout change fails at bind time instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297096, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, 2131297096, "field 'iv_head'");
    view = finder.findRequiredView(source, 2131297724, "field 'tv_captain'");
    target.tv_captain = (TextView) finder.castView(view, 2131297724, "field 'tv_captain'");
    view = finder.findRequiredView(source, 2131297837, "field 'tv_nick'");
    target.tv_nick = (TextView) finder.castView(view, 2131297837, "field 'tv_nick'");
    view = finder.findRequiredView(source, 2131297785, "field 'tv_group_title'");
    target.tv_group_title = (TextView) finder.castView(view, 2131297785, "field 'tv_group_title'");
    view = finder.findRequiredView(source, 2131297779, "field 'tv_go'");
    target.tv_go = (TextView) finder.castView(view, 2131297779, "field 'tv_go'");
    view = finder.findRequiredView(source, 2131297907, "field 'tv_stillcount'");
    target.tv_stillcount = (TextView) finder.castView(view, 2131297907, "field 'tv_stillcount'");
    view = finder.findRequiredView(source, 2131297905, "field 'tv_starttime_or_tips'");
    target.tv_starttime_or_tips = (TextView) finder.castView(view, 2131297905, "field 'tv_starttime_or_tips'");
    view = finder.findRequiredView(source, 2131297395, "field 'remainTime'");
    target.remainTime = (CustomDigitalClock) finder.castView(view, 2131297395, "field 'remainTime'");
    view = finder.findRequiredView(source, 2131297147, "field 'iv_tips'");
    target.iv_tips = (ImageView) finder.castView(view, 2131297147, "field 'iv_tips'");
  }

  /**
   * Drops the view references so the holder stops keeping them reachable; any of these fields read
   * afterwards is null.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_captain = null;
    target.tv_nick = null;
    target.tv_group_title = null;
    target.tv_go = null;
    target.tv_stillcount = null;
    target.tv_starttime_or_tips = null;
    target.remainTime = null;
    target.iv_tips = null;
  }
}

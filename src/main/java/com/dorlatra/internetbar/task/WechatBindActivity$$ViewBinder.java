/*
 * Binds WechatBindActivity's title, back button, title bar, name field, nickname text and avatar.
 * It also routes clicks on the back button and two other views to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The title id comes from
 * com.lornelia.cloudpcsdk.R, and the others are numeric resource ids. findRequiredView fails if a
 * view is missing. unbind clears only the fields and leaves the click listeners on the views.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lornelia.cloudpcsdk.R;

public class WechatBindActivity$$ViewBinder<T extends WechatBindActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // One view is both the top_back field and a click target, so the listener goes on the view
    // just cast.
    view = finder.findRequiredView(source, 2131297613, "field 'top_back' and method 'onViewClicked'");
    target.top_back = finder.castView(view, 2131297613, "field 'top_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131297599, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297599, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131296909, "field 'etName'");
    target.etName = finder.castView(view, 2131296909, "field 'etName'");
    view = finder.findRequiredView(source, 2131297944, "field 'tvWeichatName'");
    target.tvWeichatName = finder.castView(view, 2131297944, "field 'tvWeichatName'");
    view = finder.findRequiredView(source, 2131297020, "field 'img_user_head'");
    target.img_user_head = finder.castView(view, 2131297020, "field 'img_user_head'");
    // These two views are not stored in fields; their only binding is the click handler.
    view = finder.findRequiredView(source, 2131297454, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131297769, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, so the activity keeps no view references after unbinding.
    target.title = null;
    target.top_back = null;
    target.titleBar = null;
    target.etName = null;
    target.tvWeichatName = null;
    target.img_user_head = null;
  }
}

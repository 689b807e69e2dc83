/*
 * Binds the game detail views into the activity: the banner, the description image and text, and
 * the connection label. The image and the connection label also get click listeners whose messages
 * name onViewClicked. unbind nulls all four fields.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class GameDetailActivity$$ViewBinder<T extends GameDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296354, "field 'banner'");
    target.banner = finder.castView(view, 2131296354, "field 'banner'");
    // This one lookup fills ivDes and registers its click handler, so a missing view fails with a
    // message naming both roles.
    view = finder.findRequiredView(source, 2131297070, "field 'ivDes' and method 'onViewClicked'");
    target.ivDes = finder.castView(view, 2131297070, "field 'ivDes'");
    ((View) view).setOnClickListener(new GameDetailClickListener(this, target));
    view = finder.findRequiredView(source, 2131297759, "field 'tvDes'");
    target.tvDes = finder.castView(view, 2131297759, "field 'tvDes'");
    view = finder.findRequiredView(source, 2131297750, "field 'tvConnection' and method 'onViewClicked'");
    target.tvConnection = finder.castView(view, 2131297750, "field 'tvConnection'");
    ((View) view).setOnClickListener(new GameDetailBinderClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.ivDes = null;
    target.tvDes = null;
    target.tvConnection = null;
  }
}

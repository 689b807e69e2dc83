/*
 * Connects ShortVideoActivity's five view fields to their layout views and attaches a click
 * listener to four more views that have no field. Each lookup goes through findRequiredView, which
 * fails with the quoted description if the view is absent. castView then stores the same view in
 * the typed field. unbind clears only the five fields; the listeners stay on their views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ShortVideoActivity$$ViewBinder<T extends ShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297051, "field 'ivBg'");
    target.ivBg = finder.castView(view, 2131297051, "field 'ivBg'");
    view = finder.findRequiredView(source, 2131297751, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131297751, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131297915, "field 'tvTaskDes'");
    target.tvTaskDes = finder.castView(view, 2131297915, "field 'tvTaskDes'");
    view = finder.findRequiredView(source, 2131297759, "field 'tvDes'");
    target.tvDes = finder.castView(view, 2131297759, "field 'tvDes'");
    view = finder.findRequiredView(source, 2131297199, "field 'll_content'");
    target.ll_content = finder.castView(view, 2131297199, "field 'll_content'");
    // Each of the four listener-only views gets a different listener class built with this binder
    // and the target. All four descriptions name onViewClicked.
    view = finder.findRequiredView(source, 2131297877, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoItemClickListener(this, target));
    view = finder.findRequiredView(source, 2131297050, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131297879, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoTabClickListener(this, target));
    view = finder.findRequiredView(source, 2131297910, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoActionClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvContent = null;
    target.tvTaskDes = null;
    target.tvDes = null;
    target.ll_content = null;
  }

}

/*
 * Binds CloudComputerActivity's two layout views into its fields and routes taps on the empty view
 * to clickEmptyView through a DebouncingOnClickListener, which guards against repeated clicks.
 * findRequiredView fails the bind if either id is missing. unbind clears both fields so the
 * activity no longer refers to the views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.internetbar.R;

public class CloudComputerActivity$$ViewBinder<T extends CloudComputerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method and appears in the error if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view' and method 'clickEmptyView'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    // The view found for the field also receives the listener, so one lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.ll_empty_view = null;
    target.ll_content = null;
  }
}

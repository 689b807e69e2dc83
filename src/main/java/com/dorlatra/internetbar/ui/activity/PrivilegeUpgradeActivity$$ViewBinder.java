package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

/**
 * Binds the privilege screen's six views to the activity's fields and attaches a click listener
 * only to the action button; unbind nulls every field that bind set.
 */
public class PrivilegeUpgradeActivity$$ViewBinder<T extends PrivilegeUpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onViewClicked and is used only in the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onViewClicked'");
    target.tv_go = finder.castView(view, R.id.tv_go, "field 'tv_go'");
    view.setOnClickListener(new PrivilegeUpgradeClickListener(this, target));
    // The remaining five views are plain fields with no listener, and each lookup throws if its id
    // is not in the layout.
    target.tv_tips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
    target.iv1 = finder.castView(finder.findRequiredView(source, R.id.iv1, "field 'iv1'"), R.id.iv1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'");
    target.iv3 = finder.castView(finder.findRequiredView(source, R.id.iv3, "field 'iv3'"), R.id.iv3, "field 'iv3'");
    target.iv4 = finder.castView(finder.findRequiredView(source, R.id.iv4, "field 'iv4'"), R.id.iv4, "field 'iv4'");
  }

  @Override
  public void unbind(T target) {
    // Each of the six fields assigned in bind is cleared here, so bind and unbind cover the same
    // set.
    target.tv_go = null;
    target.tv_tips = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}

/*
 * Butter Knife binder for AddShortVideoActivity. Each required view is looked up, and the lookup
 * fails if the id is missing from the layout. Four views are stored in the activity's fields. Five
 * click listeners are attached, one class per button, and each receives this binder and the
 * activity. unbind clears the stored fields, while the listeners stay on their views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class AddShortVideoActivity$$ViewBinder<T extends AddShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_link_address, "field 'etLinkAddress'");
    target.etLinkAddress = finder.castView(view, R.id.et_link_address, "field 'etLinkAddress'");
    // The quoted descriptions only appear in the error raised when a view is missing.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view.setOnClickListener(new AddShortVideoClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onViewClicked'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view.setOnClickListener(new AddShortVideoPickClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_tips, "field 'tv_video_tips'");
    target.tv_video_tips = finder.castView(view, R.id.tv_video_tips, "field 'tv_video_tips'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_paste, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoPasteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoSubmitClickListener(this, target));
  }

  /**
   * Only the fields are set to null; after this they read null.
   */
  @Override public void unbind(T target) {
    target.etLinkAddress = null;
    target.iv_clear = null;
    target.iv_cover = null;
    target.tv_video_tips = null;
  }
}

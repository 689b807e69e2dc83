/*
 * Assigns the help image found by id to ViewTopHolder's only field, failing with the field name if
 * the id is missing, and unbind nulls it.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class RechargeGroupAdapter$ViewTopHolder$$ViewBinder<T extends RechargeGroupAdapter.ViewTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field must be set before ViewTopHolder's constructor sizes the image.
    view = finder.findRequiredView(source, R.id.iv_collage_handbook, "field 'iv_collage_handbook'");
    target.iv_collage_handbook = finder.castView(view, R.id.iv_collage_handbook, "field 'iv_collage_handbook'");
  }

  @Override
  public void unbind(T target) {
    target.iv_collage_handbook = null;
  }
}

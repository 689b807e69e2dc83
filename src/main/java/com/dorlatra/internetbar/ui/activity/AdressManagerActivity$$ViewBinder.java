/*
 * Wires the address screen's widgets into an AdressManagerActivity once its layout exists, and
 * clears them again when the screen goes away. bind looks up each view by id and stores it in the
 * matching package-visible field of the target. unbind nulls the same eight fields so the views
 * are no longer held after teardown.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

/**
 * Binds the address form; the save button runs onViewClicked.
 */
public class AdressManagerActivity$$ViewBinder<T extends AdressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the quoted description if the id is absent, so a
    // renamed layout id shows up here rather than as a null field later.
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
    target.etDoorPlate = finder.castView(finder.findRequiredView(source, R.id.et_door_plate, "field 'etDoorPlate'"), R.id.et_door_plate, "field 'etDoorPlate'");
    target.etPostalCode = finder.castView(finder.findRequiredView(source, R.id.et_postal_code, "field 'etPostalCode'"), R.id.et_postal_code, "field 'etPostalCode'");
    target.rgSex = finder.castView(finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'"), R.id.rg_sex, "field 'rgSex'");
    target.rbBoy = finder.castView(finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'"), R.id.rb_boy, "field 'rbBoy'");
    target.rbGirl = finder.castView(finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'"), R.id.rb_girl, "field 'rbGirl'");
    // The save view only gets a listener and is not kept in a field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new AdressManagerClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etDoorPlate = null;
    target.etPostalCode = null;
    target.rgSex = null;
    target.rbBoy = null;
    target.rbGirl = null;
  }
}

/*
 * Connects RegisterActivity's views to its fields and handlers. bind finds each required view by
 * ID and casts it into the target's field. It puts a checked-change listener on the password-eye
 * checkbox and click listeners on the register button and the go-to-login text. unbind clears the
 * same seven fields. Every lookup is required, so a layout missing any of these IDs stops binding.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class RegisterActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.edit_accountname = finder.castView(finder.findRequiredView(source, R.id.edit_accountname, "field 'edit_accountname'"), R.id.edit_accountname, "field 'edit_accountname'");
    // The eye view is kept in the local so it can be stored and also given a listener without a
    // second lookup.
    view = finder.findRequiredView(source, R.id.cb_eye, "field 'cb_eye' and method 'onCheckedChanged'");
    target.cb_eye = finder.castView(view, R.id.cb_eye, "field 'cb_eye'");
    ((CompoundButton) view).setOnCheckedChangeListener(new RegisterCheckedListener(this, target));
    target.edit_password = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'"), R.id.edit_password, "field 'edit_password'");
    target.edit_nickname = finder.castView(finder.findRequiredView(source, R.id.edit_nickname, "field 'edit_nickname'"), R.id.edit_nickname, "field 'edit_nickname'");
    target.edit_email = finder.castView(finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'"), R.id.edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'btn_reg' and method 'clickBtnLogin'");
    target.btn_reg = finder.castView(view, R.id.btn_reg, "field 'btn_reg'");
    // The register button's listener is built from this binder and the target, like the login-text
    // listener below.
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_gologin, "field 'tv_gologin' and method 'clickLogin'");
    target.tv_gologin = finder.castView(view, R.id.tv_gologin, "field 'tv_gologin'");
    view.setOnClickListener(new RegisterLoginClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edit_accountname = null;
    target.cb_eye = null;
    target.edit_password = null;
    target.edit_nickname = null;
    target.edit_email = null;
    target.btn_reg = null;
    target.tv_gologin = null;
  }
}

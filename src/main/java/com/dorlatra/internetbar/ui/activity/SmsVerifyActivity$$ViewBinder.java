/*
 * Wires SmsVerifyActivity's two inputs and two buttons to their layout views and attaches click
 * listeners. The send-code and next buttons get both a field and a listener, while the two link
 * views get only a listener. findRequiredView fails with the quoted description when a view is
 * absent. unbind clears the four fields but leaves the listeners on their views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SmsVerifyActivity$$ViewBinder<T extends SmsVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296890, "field 'edit_accountname'");
    target.edit_accountname = finder.castView(view, 2131296890, "field 'edit_accountname'");
    view = finder.findRequiredView(source, 2131296380, "field 'btn_getIdentifyCode' and method 'sendCode'");
    target.btn_getIdentifyCode = finder.castView(view, 2131296380, "field 'btn_getIdentifyCode'");
    // The listener goes on the same view just cast into btn_getIdentifyCode; btn_next below
    // follows the same pattern.
    view.setOnClickListener(new SendCodeClickListener(this, target));
    view = finder.findRequiredView(source, 2131296892, "field 'edit_identifyCode'");
    target.edit_identifyCode = finder.castView(view, 2131296892, "field 'edit_identifyCode'");
    view = finder.findRequiredView(source, 2131296382, "field 'btn_next' and method 'verifyCode'");
    target.btn_next = finder.castView(view, 2131296382, "field 'btn_next'");
    view.setOnClickListener(new VerifyCodeClickListener(this, target));
    view = finder.findRequiredView(source, 2131297181, "method 'clickLinkLaws'");
    view.setOnClickListener(new LinkLawsClickListener(this, target));
    view = finder.findRequiredView(source, 2131297183, "method 'clickLinkPrivate'");
    view.setOnClickListener(new SmsVerifyPrivacyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edit_accountname = null;
    target.btn_getIdentifyCode = null;
    target.edit_identifyCode = null;
    target.btn_next = null;
  }

}

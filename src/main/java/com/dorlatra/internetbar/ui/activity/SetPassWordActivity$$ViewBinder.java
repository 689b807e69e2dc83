/*
 * Binds SetPassWordActivity's two password inputs and its submit button to their layout views, and
 * attaches a SubmitClickListener to the submit button. findRequiredView fails with the quoted
 * description if a view is missing. unbind nulls the three fields but leaves the listener on the
 * button.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296894, "field 'edit_password'");
    target.edit_password = finder.castView(view, 2131296894, "field 'edit_password'");
    view = finder.findRequiredView(source, 2131296896, "field 'edit_repassword'");
    target.edit_repassword = finder.castView(view, 2131296896, "field 'edit_repassword'");
    view = finder.findRequiredView(source, 2131296387, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, 2131296387, "field 'btn_submit'");
    // The listener goes on the same view that was just cast into btn_submit, and it is built with
    // this binder and the target.
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edit_password = null;
    target.edit_repassword = null;
    target.btn_submit = null;
  }

}

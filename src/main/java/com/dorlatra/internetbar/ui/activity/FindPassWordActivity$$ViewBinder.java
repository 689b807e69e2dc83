/*
 * Binds the email input and the reset button into the activity and gives the button a listener
 * tied to clickBtnLogin; unbind nulls both fields.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296891, "field 'edit_email'");
    target.edit_email = finder.castView(view, 2131296891, "field 'edit_email'");
    // The button's id serves as both the field and the click target in one lookup, and a missing
    // view fails with a message naming both.
    view = finder.findRequiredView(source, 2131296377, "field 'btn' and method 'clickBtnLogin'");
    target.btn = finder.castView(view, 2131296377, "field 'btn'");
    ((View) view).setOnClickListener(new FindPassWordLoginClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edit_email = null;
    target.btn = null;
  }
}

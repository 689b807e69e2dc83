/*
 * Wires the exchange-gift screen to its activity. bind looks up each required view in source,
 * stores the two code inputs and the verify label in the activity's fields, and attaches click
 * listeners to the verify label and two other views. unbind clears only the stored fields and
 * leaves the listeners on the views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ExchangeGiftActivity$$ViewBinder<T extends ExchangeGiftActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296906, "field 'etExchangeCode'");
    target.etExchangeCode = finder.castView(view, 2131296906, "field 'etExchangeCode'");
    view = finder.findRequiredView(source, 2131296913, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, 2131296913, "field 'etVerifyCode'");
    // One lookup both fills tv_verify and registers its click handler, so if the view is missing,
    // findRequiredView fails with a message that names both roles.
    view = finder.findRequiredView(source, 2131297940, "field 'tv_verify' and method 'onViewClicked'");
    target.tv_verify = finder.castView(view, 2131297940, "field 'tv_verify'");
    ((View) view).setOnClickListener(new ExchangeGiftFirstClickListener(this, target));
    view = finder.findRequiredView(source, 2131297879, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new ExchangeGiftSecondClickListener(this, target));
    view = finder.findRequiredView(source, 2131297771, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new ExchangeGiftThirdClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etExchangeCode = null;
    target.etVerifyCode = null;
    target.tv_verify = null;
  }
}

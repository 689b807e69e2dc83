/*
 * Binds WelcomeActivity's views. The agreement panel is stored in llAgreement, and the laws,
 * privacy, disagree and agree views each get their own listener class, built with this binder and
 * the target. The four click views are not kept in fields, so unbind has only llAgreement to
 * clear.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

/**
 * Binds the agreement panel and the four debounced clicks (laws, privacy, disagree, agree) to
 * onViewClicked.
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here at bind time with the quoted description, rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.ll_welcome_agreement, "field 'llAgreement'");
        target.llAgreement = finder.castView(view, R.id.ll_welcome_agreement, "field 'llAgreement'");
        view = finder.findRequiredView(source, R.id.tv_welcome_laws, "method 'onViewClicked'");
        view.setOnClickListener(new WelcomeFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_welcome_privacy, "method 'onViewClicked'");
        view.setOnClickListener(new WelcomeSecondClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_welcome_disagree, "method 'onViewClicked'");
        view.setOnClickListener(new WelcomeThirdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_welcome_agree, "method 'onViewClicked'");
        view.setOnClickListener(new WelcomeFourthClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.llAgreement = null;
    }
}

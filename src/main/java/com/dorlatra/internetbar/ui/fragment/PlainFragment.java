/*
 * Gives fragments empty attachPresenter, showLoading and complete bodies, so subclasses override
 * only the callbacks they need.
 */
package com.dorlatra.internetbar.ui.fragment;

import com.dorlatra.internetbar.base.BaseFragment2;
import com.dorlatra.internetbar.base.MvpPresenter;

/**
 * A fragment whose presenter BaseFragment2 attaches and which shows no loading state of its own.
 */
abstract class PlainFragment<T extends MvpPresenter> extends BaseFragment2<T> {

    @Override
    public void attachPresenter() {
    }

    public void showLoading() {
    }

    public void complete() {
    }
}

/*
 * Supplies empty bodies for all of BaseStreamCallbacks on top of the lazy-load fragment, so
 * subclasses only override the feedback they need.
 */
package com.lornelia.base.fragment;

import android.view.View;

import com.lornelia.base.BaseStreamCallbacks;

public abstract class BaseFragment extends BaseLazyloadFragment implements BaseStreamCallbacks {


    /**
     * All seven callbacks do nothing, so a subclass that needs loading, toast or error feedback
     * must override the matching method.
     */
    @Override
    public void showloading(String msg) {

    }

    @Override
    public void hideloading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg, View.OnClickListener listener) {

    }

    @Override
    public void showNetError(String msg, View.OnClickListener listener) {

    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void hideLoadingDialog() {

    }
}

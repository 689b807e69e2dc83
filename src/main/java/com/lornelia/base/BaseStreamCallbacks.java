/*
 * Lets a presenter drive its screen's loading, message and error states; BaseActivity implements
 * these, and a null retry listener there turns an error into a toast.
 */
package com.lornelia.base;

import android.view.View;

/**
 * What a presenter asks of the screen it drives: loading states, messages and error pages.
 */
public interface BaseStreamCallbacks {

    void showloading(String msg);

    void hideloading();

    void showToast(String msg);

    /** Shows msg as an error; listener, if given, is called when the user asks to retry. */
    void showError(String msg, View.OnClickListener listener);

    void showNetError(String msg, View.OnClickListener listener);

    void showLoadingDialog(String message);

    void hideLoadingDialog();
}

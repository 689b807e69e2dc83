/*
 * The view contract a presenter relies on: showing a toast and supplying a Context.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

import android.content.Context;

public interface MvpView {
    void showToast(String text);

    Context getContext();
}

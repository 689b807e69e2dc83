/*
 * Shows AddShortVideoActivity's clear icon only while its link field holds non-blank text, and
 * rechecks after every edit.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LinkAddressTextWatcher implements TextWatcher {
    final AddShortVideoActivity activity;

    LinkAddressTextWatcher(AddShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the editable and trims it. For example, "   " hides
        // the icon (GONE, 8), while " a" shows it (VISIBLE, 0).
        if (TextUtils.isEmpty(activity.etLinkAddress.getText().toString().trim()))
            activity.iv_clear.setVisibility(8);
        else
            activity.iv_clear.setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}

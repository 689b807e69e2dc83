/*
 * Confirm button for the single-field edit dialogs of EditProfilePresenter. The tag selects
 * nickname, email or signature, and the trimmed input is checked. The value then goes into the
 * matching argument of updateUserInfo, with the other three left empty.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.utils.ToastUtils;

class EditFieldConfirmListener implements DialogInterface.OnClickListener {
    final EditProfilePresenter presenter;
    final EditText input;
    final String tag;

    EditFieldConfirmListener(EditProfilePresenter presenter, EditText input, String tag) {
        this.presenter = presenter;
        this.input = input;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming turns whitespace-only input into an empty string, so "  " is rejected for both
        // nickname and signature.
        final String value = input.getText().toString().trim();
        // Each failed check shows a toast and returns without an update. An unmatched tag does
        // nothing.
        if ("tag_nickname".equals(tag)) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShortResToast(R.string.user_nickname_tips);
                return;
            }
            presenter.updateUserInfo(value, "", "", "");
        } else if ("tag_email".equals(tag)) {
            if (!StringUtils.isEmail(value)) {
                ToastUtils.showShortToast(presenter.context.getString(R.string.user_email_tips));
                return;
            }
            presenter.updateUserInfo("", "", value, "");
        } else if ("tag_sig".equals(tag)) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShortToast("请输入签名");
                return;
            }
            presenter.updateUserInfo("", "", "", value);
        }
    }
}

/*
 * Face-to-face share button in the share dialog: with an invite code it hands the share image path
 * built from that code to the dialog's face share.
 */
package com.dorlatra.internetbar.task;

import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.utils.ShareTextBuilder;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class FaceShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    FaceShareClickListener(ShareDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        // Without an invite code it shows a toast asking the user to get one first.
        if (TextUtils.isEmpty(this.dialog.inviteCode)) {
            ToastUtils.showLongToast("请先获取邀请码");
        } else {
            this.dialog.shareFace(ShareTextBuilder.getShareImagePath(this.dialog.context, this.dialog.inviteCode));
        }
        // The analytics event is logged whether or not sharing happened.
        MobclickAgent.onEvent(this.dialog.context, "inviteshare_face");
    }
}

/*
 * QQ share button in the share dialog: with an invite code it shares the app to QQ using the image
 * built from that code, otherwise it shows a toast.
 */
package com.dorlatra.internetbar.task;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

import com.dorlatra.internetbar.utils.ShareTextBuilder;
import com.dorlatra.internetbar.utils.ShareUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class QqShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    QqShareClickListener(ShareDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.dialog.inviteCode)) {
            // The dialog's context is cast to Activity, so the dialog must be created with an
            // activity context.
            ShareUtils.shareApp((Activity) this.dialog.context, QQ.NAME, ShareTextBuilder.getShareImagePath(this.dialog.context, this.dialog.inviteCode));
        } else {
            ToastUtils.showLongToast("请先获取邀请码");
        }
        // The analytics event is logged on every tap, shared or not.
        MobclickAgent.onEvent(this.dialog.context, "inviteshare_qq");
    }
}

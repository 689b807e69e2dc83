/*
 * WeChat Moments share button in the share dialog: with an invite code it shares the app to
 * Moments using the image built from that code, otherwise it shows a toast asking for the code.
 */
package com.dorlatra.internetbar.task;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorlatra.internetbar.utils.ShareTextBuilder;
import com.dorlatra.internetbar.utils.ShareUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class WechatMomentsShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    WechatMomentsShareClickListener(ShareDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.dialog.inviteCode)) {
            // The dialog's context is cast to Activity, so the dialog must be built with an
            // activity context.
            ShareUtils.shareApp((Activity) this.dialog.context, WechatMoments.NAME, ShareTextBuilder.getShareImagePath(this.dialog.context, this.dialog.inviteCode));
        } else {
            ToastUtils.showLongToast("请先获取邀请码");
        }
        // The analytics event is logged on every tap, whether sharing started or not.
        MobclickAgent.onEvent(this.dialog.context, "inviteshare_wechatmoment");
    }
}

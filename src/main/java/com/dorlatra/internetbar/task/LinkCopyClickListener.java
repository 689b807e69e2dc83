/*
 * Copy-link button in the share dialog: it puts an invitation text containing the invite code and
 * a download link on the system clipboard.
 */
package com.dorlatra.internetbar.task;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class LinkCopyClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    LinkCopyClickListener(ShareDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        // With no invite code, nothing is copied and a toast asks the user to get one first.
        if (!TextUtils.isEmpty(this.dialog.inviteCode)) {
            ((ClipboardManager) this.dialog.context.getSystemService("clipboard")).setText("填写我的邀请码：“" + this.dialog.inviteCode + "”,获取魔币，你也可以手机玩电脑游戏。下载链接：http://download.example");
            ToastUtils.showLongResToast(R.string.share_copy_success);
        } else {
            ToastUtils.showLongToast("请先获取邀请码");
        }
        // The analytics event is logged on every tap, copied or not.
        MobclickAgent.onEvent(this.dialog.context, "inviteshare_link");
    }
}

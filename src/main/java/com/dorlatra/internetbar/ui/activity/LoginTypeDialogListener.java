/*
 * Acts on the option picked in AccountListActivity's dialog, chosen by the code of data. "Phone"
 * logs in with the stored phone number as type 1. "Wechat", "QQ" and "Weibo" start third-party
 * authorization for that platform.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.internetbar.bean.LoginDate;
import com.dorlatra.internetbar.bean.UserInfo;

class LoginTypeDialogListener implements DialogInterface.OnClickListener {
    final AccountListActivity activity;
    final LoginDate.LoginListBean data;

    LoginTypeDialogListener(AccountListActivity activity, LoginDate.LoginListBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Calling equals on the literal tolerates a null code. A code that matches none of the
        // four branches does nothing.
        if ("Phone".equals(data.getCode()))
            activity.presenter.loginAccount(UserInfo.getInstance().getPhone(), 1);
        else if ("Wechat".equals(data.getCode())) {
            // Clearing bindPending makes ShareLoginHandler treat the later authorization result as
            // a login, not a bind.
            activity.bindPending = false;
            activity.authPlatform(Wechat.NAME);
        } else if ("QQ".equals(data.getCode())) {
            activity.bindPending = false;
            activity.authPlatform(QQ.NAME);
        } else if ("Weibo".equals(data.getCode())) {
            activity.bindPending = false;
            activity.authPlatform(SinaWeibo.NAME);
        }
    }
}

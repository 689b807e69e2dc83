/*
 * Handles the authorization outcomes posted for AccountListActivity. Codes 202 and 303 hide
 * loading and show a cancel or failure toast chosen by bindPending. Code 404 maps the platform
 * name to request types, then binds the account when bindPending is set, or logs in and sets it.
 * Other codes are ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.ToastUtils;

class ShareLoginHandler extends Handler {
    final AccountListActivity activity;

    ShareLoginHandler(AccountListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 202:
                activity.hideLoading();
                String s;
                // True selects the bind-cancel text and false the unbind-cancel text. Case 303
                // reuses this same variable s.
                if (activity.bindPending)
                    s = activity.getString(R.string.acct_bind_cancel);
                else
                    s = activity.getString(R.string.acct_unbind_cancel);
                ToastUtils.showLongToast(s);
                break;

            case 303:
                activity.hideLoading();
                if (!activity.bindPending)
                    s = activity.getString(R.string.acct_unbind_fail);
                else
                    s = activity.getString(R.string.acct_bind_fail);
                ToastUtils.showLongToast(s);
                break;

            case 404:
                ToastUtils.showLongToast(activity.getString(R.string.acct_auth_success));
                try {
                    label0:
                    {
                        // message.obj must be an Object array whose first element is the platform
                        // name. Anything else throws and lands in the catch below, which shows the
                        // bind-fail toast.
                        String s1 = (String) ((Object[]) message.obj)[0];
                        Platform platform = ShareSDK.getPlatform(s1);
                        // i is the login type, j the bind type
                        int i;
                        int j;
                        // For example, Wechat gives login type 2 and bind type 2, QQ gives 3 and
                        // 3, and SinaWeibo gives 4 and 4. Any other name gives login type 1 with
                        // bind type 2.
                        if (s1.equals(Wechat.NAME)) {
                            i = 2;
                            j = 2;
                        } else if (s1.equals(QQ.NAME)) {
                            i = 3;
                            j = 3;
                        } else if (s1.equals(SinaWeibo.NAME)) {
                            i = 4;
                            j = 4;
                        } else {
                            i = 1;
                            j = 2;
                        }
                        if (platform == null)
                            break label0;
                        if (platform.getDb() == null)
                            break label0;
                        if (activity.bindPending) {
                            // The bind key is the stored user id directly followed by the platform
                            // name, while the login key below puts "_" between them.
                            activity.presenter.bindAccount((new StringBuilder()).append(platform.getDb().getUserId()).append("").append(s1).toString(), j);
                            break label0;
                        }
                        // Because bindPending is set before loginAccount, the next completion
                        // binds instead of logging in, unless LoginTypeDialogListener clears the
                        // flag again.
                        activity.bindPending = true;
                        activity.presenter.loginAccount((new StringBuilder()).append(platform.getDb().getUserId()).append("_").append(s1).toString(), i);
                    }
                } catch (Exception exception) {
                    activity.hideLoading();
                    ToastUtils.showLongToast(activity.getString(R.string.acct_bind_fail));
                }
                break;
        }
    }
}

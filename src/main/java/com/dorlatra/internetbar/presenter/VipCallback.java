/*
 * Handles the SDK's result for opening a partner VIP. On success it stores "1" under two
 * preference keys ending in the user name, tells the view, shows a toast and posts
 * "refresh_userinfo" on the default EventBus. On failure it toasts msg only when msg is not empty.
 */
package com.dorlatra.internetbar.presenter;

import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.VipView;

import org.greenrobot.eventbus.EventBus;

class VipCallback implements DLPcCallBack.OpenPartnerVipCallBack {
    final VipOpenClickListener presenter;

    VipCallback(VipOpenClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, String msg) {
        if (result) {
            SpUtils.getInstance().put("getUserGrade" + UserInfo.getInstance().getUserName(), "1");
            SpUtils.getInstance().put("getUserGradeStatus" + UserInfo.getInstance().getUserName(), "1");
            ((VipView) presenter.owner.view).onVipOpened();
            ToastUtils.showLongToast("特权开通成功");
            EventBus.getDefault().post("refresh_userinfo");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showLongToast(msg);
            }
        }
    }
}

/*
 * Handles the reply to the WechatBindActivity bind request. Every outcome first dismisses that
 * activity's progress dialog. A reply is parsed into Common and reported with a toast, and success
 * posts the "refresh_taskinfo" string on the default EventBus.
 */
package com.dorlatra.internetbar.task;

import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.NetworkUtils;
import com.dorlatra.internetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of the withdrawal WeChat binding: on success the task pages refresh and the screen
 * closes; otherwise the reason is shown and the screen stays.
 */
class BindRequestCallback implements NetworkUtils.NetworkCallback<String> {
    /**
     * The activity's progressDialog field is read directly, so this class must stay in the same
     * package as WechatBindActivity.
     */
    final WechatBindActivity activity;

    BindRequestCallback(WechatBindActivity activity) {
        this.activity = activity;
    }

    private void dismissProgress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String result, String url) {
        dismissProgress();
        Common common;
        try {
            // A parse exception is handled like an empty result: both end in the generic 绑定失败
            // toast.
            common = AppHelper.parseJson(Common.class, result);
        } catch (Exception e) {
            common = null;
        }
        if (common == null) {
            ToastUtils.showLongToast("绑定失败");
            return;
        }
        // The server's message is shown on success and on failure alike; only success == 1 closes
        // the screen.
        ToastUtils.showLongToast(common.getMessage());
        if (common.getSuccess() == 1) {
            EventBus.getDefault().post("refresh_taskinfo");
            activity.finish();
        }
    }

    @Override
    public void onFailure(NetworkUtils.NetworkFialEnum failure, String type, String msg) {
        dismissProgress();
        // Only NO_NETWORK has its own text; every other failure kind shows 绑定失败.
        ToastUtils.showLongToast(failure == NetworkUtils.NetworkFialEnum.NO_NETWORK ? "网络不可用" : "绑定失败");
    }

    @Override
    public void onCancel(String url) {
        // A cancelled request only hides the dialog, with no toast.
        dismissProgress();
    }
}

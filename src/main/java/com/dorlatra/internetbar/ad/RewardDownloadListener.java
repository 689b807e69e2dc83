/*
 * Listens to the SDK's download of an app offered in a reward video. Only failure and finish are
 * shown, as toasts starting with the app's name and using the context of owner's own owner. Idle,
 * progress, pause and install are ignored.
 */
package com.dorlatra.internetbar.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dorlatra.internetbar.utils.ToastUtils;

/**
 * Tells the user how the download of an app offered in a reward video ends.
 */
class RewardDownloadListener implements TTAppDownloadListener {
    final RewardVideoLoadListener owner;

    RewardDownloadListener(RewardVideoLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        ToastUtils.showToast(owner.owner.context, appName + " 下载失败");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        ToastUtils.showToast(owner.owner.context, appName + " 下载完成");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}

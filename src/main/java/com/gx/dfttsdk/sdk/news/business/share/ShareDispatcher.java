/*
 * Runs a share or a clipboard copy for the ShareContent passed at construction. share branches on
 * whether that content has an image address. copyText writes plain text to the system clipboard
 * and shows a toast with the result.
 */
package com.gx.dfttsdk.sdk.news.business.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.gx.dfttsdk.components.config.DFTTSdkSharePlatform;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;

public class ShareDispatcher {

    private Context context;
    private ShareContent content;
    private boolean copied = false;

    public ShareDispatcher(Context context, ShareContent content) {
        this.context = context;
        this.content = content;
    }

    private void showUnsupportedTip(DFTTSdkSharePlatform type) {
        // Only QQ and QZONE get a tip; other platforms get no feedback.
        if (DFTTSdkSharePlatform.QQ == type || DFTTSdkSharePlatform.QZONE == type) {
            ToastHelper.showToast(context, "QQ暂不支持该分享");
        }
    }

    private void shareWithImage(DFTTSdkSharePlatform type) {

    }

    public void share(DFTTSdkSharePlatform type) {
        // With no image address the unsupported-platform tip is shown instead of an image share.
        if (ObjectUtils.isEmpty(content.getUrl())) {
            showUnsupportedTip(type);
        } else {
            shareWithImage(type);
        }
    }

    public void copyText(String text) {
        try {
            // The ClipboardManager and ClipData classes used here need API 11, so older devices
            // get the failure toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clip.setPrimaryClip(ClipData.newPlainText("simple text", text));
                ToastHelper.showToast(context, "复制成功");
            } else {
                ToastHelper.showToast(context, "复制失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(context, "复制失败");
        }
    }

    public boolean isCopied() {
        return copied;
    }
}

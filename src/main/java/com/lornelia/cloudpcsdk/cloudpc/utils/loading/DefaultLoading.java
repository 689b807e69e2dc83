/*
 * Default ILoading backed by one LoadingDialog built from the constructor's context. show and
 * dismiss act only when the dialog's showing state calls for it, so repeated calls do nothing
 * extra.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.loading;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;

public class DefaultLoading implements ILoading {
    private final LoadingDialog mLoadingDialog;


    public DefaultLoading(Context context) {
        mLoadingDialog = new LoadingDialog(context);
    }

    @Override
    public void dismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        if (mLoadingDialog != null) {
            return mLoadingDialog.isShowing();
        }
        return false;
    }

    @Override
    public void show(Context context) {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

}

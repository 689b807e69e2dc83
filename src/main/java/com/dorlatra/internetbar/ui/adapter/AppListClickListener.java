/*
 * Handles a tap on one app entry of a GameItemAdapter row: it checks whether the entry's package
 * is installed on the device and, only when it is missing, opens the entry's detail string as a
 * URL through AppHelper.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.utils.AppHelper;

class AppListClickListener implements View.OnClickListener {
    final GameItemAdapter                            adapter;
    final GameDateList.DeskListBean.AppListBean      bean;

    AppListClickListener(GameItemAdapter adapter, GameDateList.DeskListBean.AppListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String packageName = bean.getPackageX();
        String downloadUrl = bean.getDetail();
        if (!AppHelper.isPackageInstalled(adapter.context, packageName)) {
            AppHelper.openUrl(adapter.context, downloadUrl, true);
        }
    }
}

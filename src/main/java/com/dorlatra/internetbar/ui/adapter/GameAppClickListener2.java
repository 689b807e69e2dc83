/*
 * Clicking a desk app opens its detail url only when its package is not installed on the device;
 * if it is installed, the click has no effect.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.utils.AppHelper;

class GameAppClickListener2 implements View.OnClickListener {
    final DeskAdapter adapter;
    final GameDateList.DeskListBean.AppListBean app;

    GameAppClickListener2(DeskAdapter adapter, GameDateList.DeskListBean.AppListBean app) { this.adapter = adapter;this.app = app; }

    @Override
    public void onClick(View view) {
        String pkg= app.getPackageX();
        String url= app.getDetail();
        if (!AppHelper.isPackageInstalled(adapter.context, pkg)) {
            AppHelper.openUrl(adapter.context,url,true);
        }
    }
}

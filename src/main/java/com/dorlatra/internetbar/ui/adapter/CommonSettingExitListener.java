package com.dorlatra.internetbar.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.dorlatra.internetbar.utils.AppHelper;

class CommonSettingExitListener implements View.OnClickListener {
    final CommonSettingAdapter adapter;

    CommonSettingExitListener(CommonSettingAdapter adapter) { this.adapter = adapter; }

    /**
     * Finishes the settings screen and sets openTaskPage. MasterActivity is then started from
     * Win10Activity.getInstance(), not from the activity that was just finished.
     */
    @Override
    public void onClick(View view) {
        ((Activity) adapter.context).finish();
        BaseApplication.openTaskPage = true;
        AppHelper.startActivity(Win10Activity.getInstance(), MasterActivity.class);
    }
}

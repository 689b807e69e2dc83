/*
 * Handles taps on the ad view by routing on the url of the ad being shown. The url can open
 * recharge, open a turntable web page built with user data, or flag the task page and start
 * MasterActivity. Any other url, or a null or empty ad list, falls back to recharge. The activity
 * is reached through two holder hops.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;

class GameAdClickListener implements View.OnClickListener {
    final AdBindingAnimatorListener holder;

    GameAdClickListener(AdBindingAnimatorListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.holder.activity.gameAds != null && holder.holder.activity.gameAds.size() > 0) {
            // The modulo keeps the index inside the list as adIndex keeps growing. For example,
            // adIndex 7 with 3 ads picks the ad at position 1.
            int pos = holder.holder.activity.adIndex % holder.holder.activity.gameAds.size();
            String url = holder.holder.activity.gameAds.get(pos).getUrl();
            if ("coins_recharge".equals(url)) {
                holder.holder.activity.openRecharge();
            } else if ("h5_playroll".equals(url)) {
                String turntableUrl = AppHelper.buildUrlWithUser(AppConfig.turntableUrl);
                AppHelper.openUrl(holder.holder.activity, turntableUrl, true);
            }else if("taskcantre".equals(url)){
                // openTaskPage is set before starting MasterActivity.
                BaseApplication.openTaskPage = true;
                AppHelper.startActivity(holder.holder.activity, MasterActivity.class);
            } else {
                // Unknown url values get the same recharge fallback as having no ads.
                holder.holder.activity.openRecharge();
            }
        } else {
            holder.holder.activity.openRecharge();
        }
    }

    ;
}

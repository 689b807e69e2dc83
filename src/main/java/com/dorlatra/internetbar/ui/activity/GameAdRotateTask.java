/*
 * Rotates the advertised game icon on the activity reached through host.holder.activity. Each run
 * advances the shared adIndex, loads the matching ad's icon with Glide into iconView, and resizes
 * that view to the ad_icon_size dimension. It then posts itself again on the activity's handler
 * after 10 seconds, so the cycle continues only while the activity is alive.
 */
package com.dorlatra.internetbar.ui.activity;

import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;

class GameAdRotateTask implements Runnable {
    final AdRestartListener host;

    GameAdRotateTask(AdRestartListener listener) {
        super();
        this.host = listener;
    }

    // Shows the next ad icon and reschedules itself every 10 seconds
    @Override
    public void run() {
        // The index wraps by list size; with 3 ads and adIndex going from 2 to 3, index is 3 % 3 =
        // 0, so the first ad shows again.
        ++this.host.holder.activity.adIndex;
        int index = this.host.holder.activity.adIndex % this.host.holder.activity.gameAds.size();
        // Only a live activity gets a new icon and the next post, so skipping the repost here is
        // what ends the rotation.
        if((this.host.holder.activity != null) && ((!this.host.holder.activity.isDestroyed()) && (!this.host.holder.activity.isFinishing()))) {
            Glide.with(this.host.holder.activity).load(this.host.holder.activity.gameAds.get(index).getIconUrl()).into(this.host.holder.activity.iconView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.host.holder.activity.iconView.getLayoutParams();
            layoutParams.width = this.host.holder.activity.getResources().getDimensionPixelSize(R.dimen.ad_icon_size);
            // Height copies width so the icon stays square.
            layoutParams.height = layoutParams.width;
            this.host.holder.activity.iconView.setLayoutParams(layoutParams);
            this.host.holder.activity.handler.postDelayed(((Runnable) this), 10000L);
        }
    }
}

/*
 * Opens the advert behind a tapped banner slide, either as a web page or as the coin recharge
 * screen, reading the advert list that the discover callback stores on its fragment.
 */
package com.dorlatra.internetbar.task;

import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.youth.banner.listener.OnBannerClickListener;

class BannerClickListener implements OnBannerClickListener {
    final DiscoverDataCallback owner;

    BannerClickListener(DiscoverDataCallback target) {
        this.owner = target;
    }

    @Override
    public void OnBannerClick(int position) {
        if (this.owner.fragment.adverts != null && this.owner.fragment.adverts.size() > 0) {
            String url = this.owner.fragment.adverts.get(position - 1).getDetailUrl();
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                AppHelper.openUrl(this.owner.fragment.getContext(), AppHelper.buildUrl(url), true);
            } else if (url.equals("coins_recharge")) {
                AppHelper.startActivity(this.owner.fragment.getContext(), RechargeActivity.class);
            }
        }
    }
}

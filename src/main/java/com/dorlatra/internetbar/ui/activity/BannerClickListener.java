/*
 * Handles a tap on a banner shown in a dialog over Win10Activity, using the banner's url field to
 * pick a destination. Values starting with "http" open as a web page. Any other value is matched
 * against fixed keywords, each mapped to an in-app screen, and users who are not logged in go to
 * LoginActivity instead. The dialog is dismissed for web links and for any keyword tap by a
 * logged-in user, but stays open when a logged-out user is sent to login.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.utils.AppHelper;

class BannerClickListener implements View.OnClickListener {
    final Win10Activity activity;
    final GameBean.BannerListBean banner;
    final Dialog dialog;

    BannerClickListener(Win10Activity win10Activity, GameBean.BannerListBean bannerListBean, Dialog dialog) {
        this.activity = win10Activity;
        this.banner = bannerListBean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null or empty url makes the tap do nothing, and the dialog stays open.
        if (!TextUtils.isEmpty(this.banner.getUrl())) {
            Win10Activity win10Activity;
            String url;
            // The prefix check is case-sensitive and also matches "https" links; this branch only
            // sets the target, and the shared openUrl call after the if-else opens it.
            if (this.banner.getUrl().startsWith("http")) {
                this.dialog.dismiss();
                win10Activity = this.activity;
                url = this.banner.getUrl();
            } else {
                // non-http banner targets name in-app pages and need a logged-in user
                Class cls;
                if (AppHelper.isLoggedIn()) {
                    this.dialog.dismiss();
                    if (this.banner.getUrl().equals("coins_recharge")) {
                        win10Activity = this.activity;
                        cls = RechargeActivity.class;
                    } else if (this.banner.getUrl().equals("collage_recharge")) {
                        win10Activity = this.activity;
                        cls = NewGroupSaleActivity.class;
                    } else if (this.banner.getUrl().equals("invite_friend")) {
                        win10Activity = this.activity;
                        cls = InvitationActivity.class;
                    } else if (this.banner.getUrl().equals("exchange_gift")) {
                        win10Activity = this.activity;
                        cls = ExchangeGiftActivity.class;
                    } else if (this.banner.getUrl().equals("open_vip")) {
                        win10Activity = this.activity;
                        cls = PrivilegeUpgradeActivity.class;
                    } else if (this.banner.getUrl().equals("over_night")) {
                        win10Activity = this.activity;
                        url = "http://pay.example//api/DaLong/OverNight.html";
                        AppHelper.openUrl(win10Activity, url, true);
                        return;
                    } else if (!this.banner.getUrl().equals("short_video_one")) {
                        return;
                    } else {
                        win10Activity = this.activity;
                        cls = ShortVideoActivity.class;
                    }
                } else {
                    win10Activity = this.activity;
                    cls = LoginActivity.class;
                }
                // Reached by every matched keyword except over_night, and by logged-out users;
                // each branch above only chooses the activity class.
                AppHelper.startActivity(win10Activity, cls);
                return;
            }
            AppHelper.openUrl(win10Activity, url, true);
        }
    }
}

/*
 * Routes a click on a game ad by its url. Web links open through AppHelper.openUrl unless they
 * mention game_cpl, which goes to the member page. Any other non-empty value is an action key that
 * needs a logged-in user; otherwise the login screen opens instead.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.bean.GameAd;
import com.dorlatra.internetbar.ui.activity.ExchangeGiftActivity;
import com.dorlatra.internetbar.ui.activity.InvitationActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.internetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.ui.activity.ShortVideoActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class GameAdClickListener implements View.OnClickListener {
    final GameAdAdapter adapter;
    final GameAd ad;

    GameAdClickListener(GameAdAdapter adapter, GameAd ad) { this.adapter = adapter;this.ad = ad; }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(ad.getUrl())) {
            if (ad.getUrl().startsWith("http")) {
                // Checked with contains, so any http url holding game_cpl anywhere goes to the
                // member page instead of openUrl.
                if (ad.getUrl().contains("game_cpl")) {
                    AppHelper.openMemberPage(adapter.context);
                } else {
                    AppHelper.openUrl( adapter.context,ad.getUrl(), true);
                }
            } else {
                if (AppHelper.isLoggedIn()) {
                    // Keys are matched exactly and case-sensitively; an unknown key while logged
                    // in does nothing.
                    if (ad.getUrl().equals("coins_recharge")){
                        AppHelper.startActivity( adapter.context, RechargeActivity.class);
                    } else if (ad.getUrl().equals("collage_recharge")) {
                        AppHelper.startActivity( adapter.context, NewGroupSaleActivity.class);
                    } else if (ad.getUrl().equals("invite_friend")) {
                        AppHelper.startActivity( adapter.context, InvitationActivity.class);
                    } else if (ad.getUrl().equals("game_cpl")) {
                        AppHelper.openMemberPage(adapter.context);
                    } else if (ad.getUrl().equals("exchange_gift")) {
                        AppHelper.startActivity( adapter.context, ExchangeGiftActivity.class);

                    } else if (ad.getUrl().equals("open_vip")) {
                        AppHelper.startActivity( adapter.context, PrivilegeUpgradeActivity.class);
                    }  else if (ad.getUrl().equals("short_video_one")) {
                        AppHelper.startActivity( adapter.context, ShortVideoActivity.class);

                    }
                } else {
                    // Not logged in: every action key, known or not, leads to login.
                    AppHelper.startActivity( adapter.context, LoginActivity.class);
                }
            }
        }
    }
}

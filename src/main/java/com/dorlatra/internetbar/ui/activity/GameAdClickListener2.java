/*
 * Routes a tap on a game advertisement shown in a dialog, using the ad's URL string to pick either
 * a web page or an in-app screen. Web links open for anyone. Fixed keywords need a logged-in user
 * and otherwise send the user to the login screen.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.bean.GameAd;
import com.dorlatra.internetbar.utils.AppHelper;

class GameAdClickListener2 implements View.OnClickListener {
  final Win10Activity activity;

  final GameAd ad;

  final Dialog dialog;

  GameAdClickListener2(Win10Activity activity, GameAd ad, Dialog dialog) {
    this.activity = activity;
    this.ad = ad;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
       // A null or empty URL makes the tap do nothing, and the dialog stays open.
       if (!TextUtils.isEmpty(ad.getUrl())){
           // Any value starting with "http", including "https", counts as a web link: the dialog
           // closes and the helper opens the address.
           if (ad.getUrl().startsWith("http")){
               dialog.dismiss();
               AppHelper.openUrl(activity, ad.getUrl(), true);
           }else {
               // Values that are not links are action keywords. The dialog closes only for a
               // logged-in user, before the matching screen starts, and an unknown keyword closes
               // it and opens nothing.
               if (AppHelper.isLoggedIn()){
                   dialog.dismiss();
                   if (ad.getUrl().equals("coins_recharge")){
                       activity.openRechargeOrLogin();
                   }else if(ad.getUrl().equals("collage_recharge")){
                        AppHelper.startActivity(activity, NewGroupSaleActivity.class);
                   }else if(ad.getUrl().equals("invite_friend")){
                       AppHelper.startActivity(activity, InvitationActivity.class);
                   }else if(ad.getUrl().equals("exchange_gift")){
                       AppHelper.startActivity(activity, ExchangeGiftActivity.class);
                   }else if(ad.getUrl().equals("open_vip")){
                       AppHelper.startActivity(activity, PrivilegeUpgradeActivity.class);
                   }else if (ad.getUrl().equals("short_video_one")) {
                       AppHelper.startActivity(activity, ShortVideoActivity.class);

                 }
               }else {
                   // The dialog is not dismissed on this path; only the login screen is started.
                   AppHelper.startActivity(activity, LoginActivity.class);
               }
           }
       }
  }
}

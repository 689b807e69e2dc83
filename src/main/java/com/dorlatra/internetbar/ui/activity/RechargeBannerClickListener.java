/*
 * Handles a tap on one recharge-page banner by reading the ad at its stored position and acting on
 * that ad's URL. Web addresses open through the helper, and known keywords start the matching
 * screen. Unknown, null or empty values do nothing. Unlike the game-ad listener, there is no login
 * check.
 */
package com.dorlatra.internetbar.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.utils.AppHelper;

class RechargeBannerClickListener implements View.OnClickListener {
  final RechargeActivity activity;

  final RechargeInfo info;

  /**
   * Index into info's ad list. It must be below the list's size when the click happens, or get
   * throws IndexOutOfBoundsException.
   */
  final int position;

  RechargeBannerClickListener(RechargeActivity activity, RechargeInfo info, int position) {
    this.activity = activity;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
      // The entry is read from the list again on each use, so a null or empty URL at click time
      // ends the tap with no action.
      if (info.getAdList().get(position).getUrl() != null && !TextUtils.isEmpty(info.getAdList().get(position).getUrl())) {
          if (info.getAdList().get(position).getUrl().startsWith("http")) {//H5地址
              AppHelper.openUrl(activity,info.getAdList().get(position).getUrl(),true);
          }else {// 非H5地址
              if(info.getAdList().get(position).getUrl().equals("coins_recharge")){
                  // already on the recharge page, nothing to open
              }else if(info.getAdList().get(position).getUrl().equals("collage_recharge")){
                     AppHelper.startActivity(activity,NewGroupSaleActivity.class);
              }else if(info.getAdList().get(position).getUrl().equals("invite_friend")){
                  AppHelper.startActivity(activity,InvitationActivity.class);
              }else if(info.getAdList().get(position).getUrl().equals("exchange_gift")){
                  AppHelper.startActivity(activity,ExchangeGiftActivity.class);
              }else if(info.getAdList().get(position).getUrl().equals("open_vip")){
                  AppHelper.startActivity(activity, PrivilegeUpgradeActivity.class);
            }else if(info.getAdList().get(position).getUrl().equals("short_video_one")) {
                AppHelper.startActivity(activity, ShortVideoActivity.class);
            }
          }
      }
  }
}

/*
 * Click listener and shared helper for game-page banners. onClick opens its banner through open
 * and dismisses the dialog only when something was opened. open is also used by
 * BannerClickListener, so its rules apply to both paths.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.ui.activity.ExchangeGiftActivity;
import com.dorlatra.internetbar.ui.activity.InvitationActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.internetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.ui.activity.ShortVideoActivity;
import com.dorlatra.internetbar.utils.AppHelper;

/**
 * Image of the game page's bubble banner dialog: opens the banner's target and closes the dialog.
 */
class BannerDialogClickListener implements View.OnClickListener {
    final GameFragment fragment;
    final GameBean.BannerListBean banner;
    final Dialog dialog;

    BannerDialogClickListener(GameFragment fragment, GameBean.BannerListBean banner, Dialog dialog) {
        this.fragment = fragment;
        this.banner = banner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When open returns false, for example for a logged-out user sent to login, the dialog
        // stays up.
        if (open(fragment.getActivity(), banner) && dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * http URLs open as web pages; the keywords open in-app screens and need a logged-in user
     * (a logged-out user goes to login). Returns false when there was nothing to open.
     */
    static boolean open(Context context, GameBean.BannerListBean banner) {
        // A missing context, banner or URL returns false before anything is started.
        if (context == null || banner == null || TextUtils.isEmpty(banner.getUrl())) {
            return false;
        }
        String url = banner.getUrl();
        // Only the prefix is checked, so both http and https URLs open as web pages, and they skip
        // the login check below.
        if (url.startsWith("http")) {
            AppHelper.openUrl(context, url, true);
            return true;
        }
        if (!AppHelper.isLoggedIn()) {
            AppHelper.startActivity(context, LoginActivity.class);
            return false;
        }
        Class cls;
        // For example, "coins_recharge" starts RechargeActivity. The match is exact and
        // case-sensitive, so "Coins_Recharge" falls through to the false branch.
        if (url.equals("coins_recharge")) {
            cls = RechargeActivity.class;
        } else if (url.equals("collage_recharge")) {
            cls = NewGroupSaleActivity.class;
        } else if (url.equals("invite_friend")) {
            cls = InvitationActivity.class;
        } else if (url.equals("exchange_gift")) {
            cls = ExchangeGiftActivity.class;
        } else if (url.equals("open_vip")) {
            cls = PrivilegeUpgradeActivity.class;
        } else if (url.equals("short_video_one")) {
            cls = ShortVideoActivity.class;
        } else {
            // An unknown keyword opens nothing and returns false, so a dialog caller keeps its
            // dialog open.
            return false;
        }
        AppHelper.startActivity(context, cls);
        return true;
    }
}

/*
 * Clicking shows an ad through AdLauncher under the "rule_watchAD" key. It casts the settings
 * adapter's context to Activity, so that adapter must be built with an Activity context.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.dorlatra.internetbar.ad.AdLauncher;

class CommonSettingWatchAdListener implements View.OnClickListener {
    final CommonSettingAdapter adapter;

    CommonSettingWatchAdListener(CommonSettingAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View view) {
        AdLauncher.showAd((Activity) adapter.context, "rule_watchAD");
    }
}

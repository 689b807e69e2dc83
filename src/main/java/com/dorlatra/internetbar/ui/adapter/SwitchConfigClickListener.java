/*
 * Clicking logs the Umeng "Switch_configuration" event, then asks the adapter's presenter to
 * switch configuration if one is set; the event is recorded even when the presenter is null.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SwitchConfigClickListener implements View.OnClickListener {
    final GameAdAdapter adapter;

    SwitchConfigClickListener(GameAdAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent( adapter.context,"Switch_configuration");
        if (adapter.presenter != null) {
            adapter.presenter.switchConfiguration();
        }
    }
}

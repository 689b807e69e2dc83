/*
 * Opens a fixed help page with AppHelper.openUrl, using the owning RechargeGroupAdapter's context,
 * each time the view is clicked.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.utils.AppHelper;

class GroupSaleHelpClickListener implements View.OnClickListener {
    final RechargeGroupAdapter adapter;

    GroupSaleHelpClickListener(RechargeGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppHelper.openUrl(this.adapter.context, "http://help.example/api/GroupSale/Helplist.html", true);
    }
}

/*
 * Tracks a custom-amount field in a RechargeAdapter row. On every text change it parses the field
 * into a price and stores it on the bean. It then posts the bean on the default EventBus so
 * subscribers see the new amount.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

class RechargeTextWatcher implements TextWatcher {
    final RechargeAdapter                           adapter;
    final RechargeInfo.RechargeListBean             bean;
    final RechargeAdapter.InputHolder               holder;

    RechargeTextWatcher(RechargeAdapter adapter, RechargeInfo.RechargeListBean bean, RechargeAdapter.InputHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field through the holder rather than using s; onTextChanged also fires on
        // programmatic setText, so filling the field in code posts too.
        double inputPrice = StringUtils.toPrice(String.valueOf(holder.input.getText().toString()));
        // The int cast drops any fraction, e.g. 9.99 from toPrice is stored as 9.
        bean.setRealPrice((int) inputPrice);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * When a RechargeAdapter row's input field is touched, it makes that row's option the only
 * selected one and shows the keyboard for the field.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.utils.KeyboardUtil;

class RechargeTouchListener implements View.OnTouchListener {
    final RechargeAdapter                           adapter;
    final RechargeInfo.RechargeListBean             bean;
    final RechargeAdapter.InputHolder               holder;

    RechargeTouchListener(RechargeAdapter adapter, RechargeInfo.RechargeListBean bean, RechargeAdapter.InputHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Selection and redraw run only when the option is not yet selected, so later events of
        // the same gesture skip the full notifyDataSetChanged.
        if (!bean.isSelected()){
            for (RechargeInfo.RechargeListBean data : adapter.items) {
                data.setSelected(false);
            }
            bean.setSelected(!bean.isSelected());
            adapter.notifyDataSetChanged();
        }
        KeyboardUtil.showKeyboard(holder.input, adapter.context);
        // Returning false leaves the event unconsumed so the EditText still handles focus and
        // cursor; showKeyboard runs for each delivered touch event, not just the first.
        return false;
    }
}

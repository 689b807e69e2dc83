/*
 * Handles EventPool operate events for EditProfilePresenter. After the title tags are stripped, a
 * "cmd:" payload goes to showModifyResult; any other payload shows an error toast.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.EventPool;
import com.dorlatra.internetbar.utils.ToastUtils;

class CommandEventHandler extends EventPool.EmptyListener {
    final EditProfilePresenter presenter;

    CommandEventHandler(EditProfilePresenter presenter, EventPool pool) {
        // EmptyListener is an inner class of EventPool, so its constructor needs this call
        // qualified with the enclosing pool.
        pool.super();
        this.presenter = presenter;
    }

    @Override
    public void onOperate(EventPool.OperateEvent event) {
        // Example: "<title>cmd:ok</title>" becomes "cmd:ok", and substring(4) yields "ok".
        String result = event.getPara().toString().replace("<title>", "").replace("</title>", "");
        if (result.startsWith("cmd:")) {
            String command = result.substring(4);
            presenter.showModifyResult(command);
        } else {
            ToastUtils.showLongToast(presenter.context.getString(R.string.error_tips));
        }
    }
}

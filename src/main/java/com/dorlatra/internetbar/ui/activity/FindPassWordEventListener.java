/*
 * Cleans the raw answer carried by an EventPool operate event and hands the resulting string to
 * FindPassWordActivity.handleResult.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.utils.EventPool;

/**
 * Passes the find-password page's answer ("1" sent, "2" unknown email, else failed) to the
 * activity, with the page's title tags removed.
 */
class FindPassWordEventListener extends EventPool.EmptyListener {
    final FindPassWordActivity activity;

    FindPassWordEventListener(FindPassWordActivity activity, EventPool pool) {
        // The listener type is an inner class of EventPool, so the enclosing pool instance has to
        // be supplied through this qualified super call.
        pool.super();
        this.activity = activity;
    }

    @Override
    public void onOperate(EventPool.OperateEvent event) {
        // For example, a parameter of "<title> 1 </title>" becomes "1"; a null parameter becomes
        // the text "null" through String.valueOf.
        String result = String.valueOf(event.getPara()).replace("<title>", "").replace("</title>", "").trim();
        activity.handleResult(result);
    }
}

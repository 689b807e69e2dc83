/*
 * Butter Knife debounced click binding that forwards the tapped view to the WeChat bind activity's
 * shared click handler.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WechatBindClickListener3 extends DebouncingOnClickListener {
    final WechatBindActivity activity;
    final WechatBindActivity$$ViewBinder binder;

    WechatBindClickListener3(WechatBindActivity$$ViewBinder binder, WechatBindActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed through so one handler can branch on which view was tapped.
        this.activity.onViewClicked(p0);
    }
}

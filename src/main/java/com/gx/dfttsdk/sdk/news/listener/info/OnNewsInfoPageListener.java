/*
 * Lifecycle hooks for the details Activity, plus forwarding of its activity results. Every method
 * is an empty default, so subclasses override only the events they need.
 */
package com.gx.dfttsdk.sdk.news.listener.info;

import android.app.Activity;
import android.content.Intent;

/**
 * 详情页状态监听者接口
 */
public abstract class OnNewsInfoPageListener {

    public void onNewsInfoCreate(Activity activity) {
    }

    public void onNewsInfoResume(Activity activity) {
    }

    public void onNewsInfoPause(Activity activity) {
    }

    public void onNewsInfoDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

}

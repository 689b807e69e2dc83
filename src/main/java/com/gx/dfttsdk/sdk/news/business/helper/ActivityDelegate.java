/*
 * Static forwarders that a host Activity calls from its own lifecycle callbacks and from
 * onActivityResult, so the news feed pages it hosts can react through the NewsInfoDispatcher
 * singleton. Each method drops the call when the activity is null. Otherwise it passes the
 * activity, plus the result arguments where present, straight through to the matching dispatcher
 * notification.
 */
package com.gx.dfttsdk.sdk.news.business.helper;

import android.app.Activity;
import android.content.Intent;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;

/**
 * 代理当前Activity生命周期
 * 分发事件
 */
public class ActivityDelegate {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ActivityDelegate() {}

    public static void onCreate(final Activity activity) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }

        //通知新闻流页面，Activity的新闻流数据重新创建
        NewsInfoDispatcher.getInstance().notifyNewsInfoCreate(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }

        //通知新闻流页面，有数据返回
        NewsInfoDispatcher.getInstance().notifyActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onResume(final Activity activity) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }

        //通知新闻流页面，Activity的新闻流视频继续播放
        NewsInfoDispatcher.getInstance().notifyNewsInfoResume(activity);
    }

    public static void onPause(final Activity activity) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }

        //通知新闻流页面，Activity的新闻流视频暂停播放
        NewsInfoDispatcher.getInstance().notifyNewsInfoPause(activity);
    }

    public static void onDestroy(final Activity activity) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }

        //通知新闻流页面，Activity的新闻流数据销毁
        NewsInfoDispatcher.getInstance().notifyNewsInfoDestroy(activity);
    }

}

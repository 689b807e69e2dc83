/*
 * Keeps one process-wide list of opened news detail activities and limits how many stay open. push
 * appends a new activity, and once more than two are held it asks the oldest one to finish with no
 * transition animation. The list shrinks only through remove, finishActivity or clear, so each
 * push needs a matching removal when that activity goes away.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 资讯详情栈，超过两个时结束最早打开的详情。
 */
public class ActivityStack {
    private static ActivityStack instance;
    /**
     * 保存打开过程中的 Activity
     */
    private static CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null || activity == null)
            return;
        if (!activities.contains(activity)) {
            activities.add(activity);
            // With a limit of two, pushing A, B, then C targets A at index 0; A stays in the list
            // until remove is called for it.
            if (activities.size() > 2) {
                Activity activity1 = activities.get(0);
                if (ObjectUtils.isEmpty(activity1)) {
                    return;
                }
                if (activity1 instanceof FragmentActivity)
                    ((FragmentActivity) activity1).supportFinishAfterTransition();
                activity1.overridePendingTransition(0, 0);
            }
        }
    }

    public void clear() {
        if (activities == null)
            return;
        activities.clear();
    }

    /**
     * 移除指定的 Activity
     */
    public void remove(Activity activity) {

        if (ObjectUtils.isEmpty(activities)) {
            return;
        }

        if (ObjectUtils.isEmpty(activity)) {
            return;
        }

        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Takes an activity that is being finished off the stack.
     */
    public void finishActivity(Activity activity) {
        remove(activity);
    }
}

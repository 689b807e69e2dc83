/*
 * Keeps one shared list of activities in the order they were added, skipping repeats, so callers
 * can drop an entry or finish every entry whose tag matches a string.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.app.Activity;

import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//实现Activity 栈管理
public class ActivityStack {
    private static ActivityStack instance;
    private List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * Creates the shared instance lazily on the first call, and later calls return the same object
     * and list.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    //入栈
    public void addActivity(Activity activity) {
        if (!containsActivity(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Walks the list in insertion order and finishes each activity whose tag equals the argument,
     * but does not remove it from the list. Each entry is cast to BaseActivity before its tag is
     * read.
     */
    public void finishActivitiesByName(String tag) {
        for (Activity activity : activities) {
            if (activity == null) {
                return;
            }
            BaseActivity baseActivity= (BaseActivity)activity;
            if(baseActivity.tag.equals(tag)) {
                baseActivity.finish();
                LogUtil.log("ming", "closed:" + tag);
            }
        }
    }
    //出栈
    public void removeActivity(Activity activity) {
        if (containsActivity(activity)) {
            activities.remove(activity);
        }
    }
    public boolean containsActivity(Activity activity) {
        return activities.contains(activity);
    }
}

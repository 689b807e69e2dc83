/*
 * Keeps a deduplicated list of page tags and finishes pages by tag through ActivityStack.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 SDK 打开过的页面标签，按标签关闭页面；关闭交给 ActivityStack 按 tag 完成
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    private final List<String> tags = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void push(String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public void finishActivity(String tag) {
        // The tag is dropped from the list even when ActivityStack finishes nothing, and an
        // untracked tag is still passed on.
        tags.remove(tag);
        ActivityStack.getInstance().finishActivitiesByName(tag);
    }

    public void finishAll() {
        // A copy is iterated so the list can be cleared first.
        List<String> all = new ArrayList<>(tags);
        tags.clear();
        for (String tag : all) {
            ActivityStack.getInstance().finishActivitiesByName(tag);
        }
    }
}

/*
 * Wraps an Activity's content view, or a given View, in a LoadService. It finds the parent, the
 * content view and that view's position among the parent's children, then passes them to
 * LoadService with the context and the newProgress flag.
 */
package com.gx.dfttsdk.sdk.news.common.base.widget.loadhint;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core.LoadService;

public class LoadSirHelper {
    /**
     * 通过 View 或者 Activity 进行注册
     *
     * @param target 对象 View 或者 Activity
     */
    public static LoadService register(Object target) {
        // Defaults newProgress to true.
        return register(target, true);
    }

    public static LoadService register(Object target, boolean newProgress) {
        Context context;
        ViewGroup contentParent;
        View oldContent;
        if (target instanceof Activity) {
            context = (Activity) target;
            contentParent = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof View) {
            oldContent = (View) target;
            context = oldContent.getContext();
            contentParent = (ViewGroup) oldContent.getParent();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }

        // A detached View has a null parent, so the count is 0, the search below is skipped and
        // index stays 0.
        int childCount = contentParent == null ? 0 : contentParent.getChildCount();
        int index = 0;

        if (target instanceof View) {
            oldContent = (View) target;
            // For example, if the target is the third of four children, the loop breaks with index
            // 2.
            for (index = 0; index < childCount; ++index) {
                if (contentParent.getChildAt(index) == oldContent) {
                    break;
                }
            }
            // not found among the parent's children: fall back to the first position
            if (index >= childCount) {
                index = 0;
            }
        } else {
            // For an Activity, the first child of the content frame is taken as the content at
            // index 0; an empty or missing content frame gives null and triggers the exception
            // below.
            oldContent = contentParent == null ? null : contentParent.getChildAt(0);
        }

        if (oldContent == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        } else {
            return new LoadService(context, contentParent, oldContent, index, newProgress);
        }
    }

    /**
     * 判断是否是主线程
     *
     * @return If current target in main thread though true, else return false.
     */
    public static boolean isMainThread() {
        // True only on the thread that runs the main looper; a thread with no looper gets null and
        // so returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

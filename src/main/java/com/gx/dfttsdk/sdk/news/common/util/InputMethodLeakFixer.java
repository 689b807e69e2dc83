/*
 * Clears View references that the system InputMethodManager holds for a given Context, so those
 * views can be released. It looks up a fixed list of the manager's internal fields by name through
 * reflection. Each field holding a View whose context is the same object as the given one is set
 * to null. A reflection failure on one field is swallowed and the next name is tried, while a
 * field holding a view from another context stops the scan.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gx.dfttsdk.news.core_framework.log.Logger;

import java.lang.reflect.Field;

/**
 * 修复输入法 系统内存泄露问题
 */
public class InputMethodLeakFixer {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        // 判断 InputMethodManager 是否有造成内存泄露

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // These names are looked up with getDeclaredField on the manager's runtime class, so only
        // fields declared directly on that class are found. A name that is absent throws, and the
        // catch below skips it.
        String[] viewArray = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView",
                "mLastSrvView"};

        Field field;
        Object filedObj;

        for (String view : viewArray) {
            try {
                field = imm.getClass().getDeclaredField(view);
                if (field == null) {
                    continue;
                }

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                filedObj = field.get(imm);
                // Null values and values that are not Views are left as they are.
                if (filedObj == null || !(filedObj instanceof View)) {
                    continue;
                }

                View getView = (View) filedObj;
                // Contexts are compared by identity. The first view owned by another context ends
                // the whole loop, so any later names in the array are not cleared.
                if (getView.getContext() != destContext) {
                    // 被其他 Context 持有，不处理
                    Logger.warn("fixInputMethodManagerLeak break, context is not suitable, get_context=" + getView.getContext() + " dest_context=" + destContext);
                    break;
                }

                // 开始清理
                field.set(imm, null);
            } catch (Throwable t) {
                // 忽略反射失败
            }
        }
    }
}

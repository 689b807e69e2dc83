/*
 * Helpers that inspect the running app through Android framework services: finding the Activity
 * behind a View, listing installed packages as Type entries, and checking whether this app's
 * package is in the foreground. Each method is static and keeps no state. Failures become a null,
 * empty or false result instead of an exception, so callers must check what comes back.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.Type;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {


    /**
     * 获取activity.
     *
     * @param view View 视图
     * @return Activity 窗口
     */
    public static Activity getActivityFromView(View view) {
        Activity activity = null;
        if (null == view) {
            return null;
        }
        // A View attached to a DecorContext does not wrap its Activity, so reflection reads the
        // private mPhoneWindow field and calls getContext on that window object to reach the
        // Activity. Any reflection or cast failure lands in the empty catch, and the method then
        // returns null.
        if (view.getContext().getClass().getName().contains(
                "com.android.internal.policy.DecorContext")) {
            try {
                Field field = view.getContext().getClass()
                        .getDeclaredField("mPhoneWindow");
                if (null == field) {
                    return null;
                }
                field.setAccessible(true);
                Object obj = field.get(view.getContext());
                Method method = obj.getClass().getMethod("getContext");
                if (null == method) {
                    return null;
                }
                activity = (Activity) method.invoke(obj);
            } catch (Exception e) {
            }
        } else {
            // Wrapped contexts are unwrapped until an Activity is found; a plain Context that
            // is not an Activity yields null.
            Context context = view.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        return activity;
    }

    /**
     * 获取用户安装的app.
     *
     * @param context Context 对象
     * @return List<Type> app列表
     */
    public static List<Type> getUserInstalledApps(Context context) {
        // Passing false keeps only packages without the FLAG_SYSTEM bit, so preinstalled system
        // packages are left out.
        return getInstalledApps(context, false);
    }

    /**
     * 获取应用列表.
     *
     * @param context         Context 对象
     * @param isWithNotSystem 是否获取系统的
     * @return List<Type> 列表
     */
    public static List<Type> getInstalledApps(
            Context context, boolean isWithNotSystem) {
        // The list is created first so that a null context, a null package list or an exception
        // part-way through still returns a list, holding whatever entries were added before the
        // failure.
        List<Type> lists = new ArrayList<>();
        if (null == context) {
            return lists;
        }

        PackageManager pm = context.getPackageManager();
        try {
            List<PackageInfo> packageList = pm.getInstalledPackages(0);
            if (null == packageList) {
                return lists;
            }
            for (int i = 0; i < packageList.size(); i++) {
                PackageInfo item = packageList.get(i);
                if (null == item) {
                    continue;
                }
                String pkgName = item.packageName;
                if (StringUtils.isEmpty(StringUtils.trim(pkgName))) {
                    continue;
                }

                // When isWithNotSystem is true every package passes; otherwise only those whose
                // application flags lack FLAG_SYSTEM are kept.
                if (isWithNotSystem
                        || (item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    Type type = new Type();
                    // The package name is set as the title first and is replaced by the label when
                    // the package manager returns one, so the title is never null.
                    type.setTitle(pkgName);
                    CharSequence lable = pm.getApplicationLabel(item.applicationInfo);
                    if (null != lable) {
                        type.setTitle(lable.toString());
                    }

                    // The version code is kept as a decimal string in the index field; for
                    // example, versionCode 42 is stored as "42".
                    type.setIndexStr("" + item.versionCode);
                    lists.add(type);
                }
            }
        } catch (Exception e) {

        }

        return lists;
    }

    /**
     * App是否前台运行.
     *
     * @param context context对象
     * @return true 是/false 否
     */
    public static boolean isAppInForeground(Context context) {
        if (ObjectUtils.isNull(context)) {
            return false;
        }

        boolean appInForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Lollipop on, the method scans running processes. Each process at foreground
        // importance has its package list checked for this app's package name, and a single match
        // is enough for true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (ObjectUtils.isEmpty(processInfos)) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo process : processInfos) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : process.pkgList) {
                        if (StringUtils.isEqual(activeProcess, context.getPackageName())) {
                            appInForeground = true;
                        }
                    }
                }
            }
        } else {
            // Before Lollipop, only the top task is fetched, and the app counts as foreground when
            // that task's top activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> singleTasks = am.getRunningTasks(1);
            if (ObjectUtils.isEmpty(singleTasks)) {
                return false;
            }
            ComponentName componentInfo = singleTasks.get(0).topActivity;
            if (StringUtils.isEqual(componentInfo.getPackageName(), context.getPackageName())) {
                appInForeground = true;
            }
        }
        return appInForeground;
    }
}

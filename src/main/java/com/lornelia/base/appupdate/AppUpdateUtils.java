/*
 * Helpers for an app update: where the downloaded APK is kept, how it is named, and how it is
 * handed to the system installer. getAppFile combines a folder (the bean's target path or a cache
 * dir) with getApkName and creates the folder if needed. getInstallAppIntent builds a content Uri
 * from getFileProviderAuthority on Android N and later, and a file Uri before. That authority must
 * be the one the app's FileProvider is declared under. The icon helpers turn the app's launcher
 * icon into a Bitmap.
 */
package com.lornelia.base.appupdate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.io.appupdate.UpdateAppBean;

import java.io.File;
import java.util.List;

/**
 * Where an update's APK is kept, and how it is handed to the system installer.
 */
public class AppUpdateUtils {

    /** Authority of the FileProvider that shares the downloaded APK with the installer. */
    public static String getFileProviderAuthority(Context context) {
        // For a package "a.b" this gives "a.b.dl.fileprovider".
        return context.getPackageName() + ".dl.fileprovider";
    }

    /** The kept file's name: the bean's file name, else the URL's last segment, ending in ".apk". */
    public static String getApkName(UpdateAppBean bean) {
        // Examples: file name "g.apk" stays "g.apk". An empty name with a URL ending in
        // "/files/game" gives "game.apk". No name and no URL gives "update.apk". The suffix check
        // is case-sensitive, so "G.APK" becomes "G.APK.apk".
        String name = bean.getFileName();
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(bean.getApkFileUrl())) {
            name = Uri.parse(bean.getApkFileUrl()).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "update";
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    public static File getAppFile(UpdateAppBean bean) {
        File folder;
        // An explicit target path wins; otherwise the external cache is used, or the internal
        // cache when external storage is unavailable and getExternalCacheDir returns null.
        if (!TextUtils.isEmpty(bean.getTargetPath())) {
            folder = new File(bean.getTargetPath());
        } else {
            Context context = AppInfo.getContext();
            File external = context.getExternalCacheDir();
            folder = external != null ? external : context.getCacheDir();
        }
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        return new File(folder, getApkName(bean));
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package counts, so secondary processes
            // named "package:suffix" never match.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static Intent getInstallAppIntent(Context context, File appFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a non-activity context such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), appFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(appFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void installApp(Context context, File appFile) {
        context.startActivity(getInstallAppIntent(context, appFile));
    }

    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            // An icon that cannot be found comes back as null, and drawableToBitmap returns null
            // for it in turn.
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The BitmapDrawable's own bitmap is returned, not a copy, so it stays shared with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Color or vector drawables can report -1 for their size; the floor of 1 keeps
        // createBitmap from getting a zero or negative size, giving at least a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

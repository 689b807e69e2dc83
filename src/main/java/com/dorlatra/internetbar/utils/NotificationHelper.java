/*
 * Posts a news notification whose tap opens IntegralActivity with the item's url and a
 * singleWindow flag; showNews is only an alias for showNewsNotification.
 */
package com.dorlatra.internetbar.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.ui.activity.IntegralActivity;

public class NotificationHelper {

    public static void showNews(Context context, NewsBean info) {
        showNewsNotification(context, info);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showNewsNotification(Context context, NewsBean info) {
        // prepare intent which is triggered if the
        // notification is selected

        Notification.Builder builder = new Notification.Builder(context);

        Intent intent = new Intent(context, IntegralActivity.class);

        // Needed because the activity is started from a PendingIntent outside any existing
        // activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("url", info.getUrl());
        intent.putExtra("singleWindow", true);

        // With the fixed request code 1 and FLAG_UPDATE_CURRENT, a later news item reuses the same
        // PendingIntent and replaces its url extra.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // build notification

        builder.setContentTitle("全民网咖")
                .setContentText(info.getTitle())
                .setContentIntent(pIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon);
        // setVisibility exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(null,true);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification through clear-all, while setAutoCancel still
        // removes it when tapped.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Because the id 304 is fixed, each new notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(304, notification);
    }
}

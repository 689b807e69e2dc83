/*
 * Builds one share request from a title, text, url and optional image. With no platform name it
 * hands plain text to the system chooser; otherwise it fills ShareSDK parameters and sends them
 * through the named platform. shareApp takes an image-only path for the invitation picture.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a page or an image to one platform (WeChat, Moments, QQ) through ShareSDK, or through the
 * system's share sheet when no platform is named.
 */
public class ShareUtils {

    public static void share(Activity activity, String title, String text, String url, String imagePath, String platformName) {
        // A null or empty platform name picks the chooser. The subject is the title and the body
        // is the text, a space, then the url, so text "Play" and url "u" give "Play u".
        if (TextUtils.isEmpty(platformName)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
            activity.startActivity(Intent.createChooser(send, title));
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setTitleUrl(url);
        params.setUrl(url);
        // The image is optional; without one the request carries only the title, text and url.
        if (!TextUtils.isEmpty(imagePath))
            params.setImagePath(imagePath);
        params.setShareType(Platform.SHARE_WEBPAGE);
        ShareSDK.getPlatform(platformName).share(params);
    }

    /**
     * Shares the app's invitation image.
     */
    public static void shareApp(Activity activity, String platformName, String imagePath) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setImagePath(imagePath);
        params.setShareType(Platform.SHARE_IMAGE);
        ShareSDK.getPlatform(platformName).share(params);
    }
}

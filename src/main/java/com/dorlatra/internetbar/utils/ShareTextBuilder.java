/*
 * Draws an invite image as a PNG in the cache folder and returns its path.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dorlatra.internetbar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The invitation picture shared to friends: the app's name and the user's invite code.
 */
public class ShareTextBuilder {

    /**
     * Draws the picture for the code once and returns its file path (null when it cannot be
     * written).
     */
    public static String getShareImagePath(Context context, String inviteCode) {
        // The file is named after the invite code. An existing file is returned as it is, without
        // redrawing.
        File file = new File(context.getCacheDir(), "share_invite_" + inviteCode + ".png");
        if (file.exists())
            return file.getAbsolutePath();
        // The canvas is a fixed 600×800 pixels, whatever the screen size.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x1E, 0x5F, 0xB4));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // With centre alignment, x = 300 centres the text horizontally, and y is the text
        // baseline.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(56);
        canvas.drawText(context.getString(R.string.app_name), 300, 300, paint);
        paint.setTextSize(40);
        canvas.drawText("邀请码：" + inviteCode, 300, 460, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write error returns null, so callers must check before sharing.
            return null;
        }
    }
}

/*
 * Stateless static helpers: dp to pixel conversion, a file-name time stamp, the device maker and
 * model, and the custom hang-up tip text.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.os.Build;

import com.lornelia.gamestream.core.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the stream screens: unit conversion, time stamps and the device name.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A time stamp usable in file names, for example 20240131_235959.
     */
    public static String getDate() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String getDeviceModelName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * A custom hang-up time in minutes as shown after the "custom" label, e.g. "(90分钟)".
     */
    public static String getCustomTime(Context context, int minutes) {
        return "(" + minutes + context.getString(R.string.dl_minute) + ")";
    }
}

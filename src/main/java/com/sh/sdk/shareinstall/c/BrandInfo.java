/*
 * Eager singleton whose getBrand returns the device's Build.BRAND, which StatisticsFetcher sends
 * as "brand".
 */
package com.sh.sdk.shareinstall.c;

import android.os.Build;

public class BrandInfo {

    private static final BrandInfo INSTANCE = new BrandInfo();

    public static BrandInfo getInstance() {
        return INSTANCE;
    }

    public String getBrand() {
        return Build.BRAND;
    }
}

/*
 * Formats the default Locale's language, adding its country when the caller asks and the locale
 * has one.
 */
package com.sh.sdk.shareinstall.c;

import java.util.Locale;

/**
 * The device's language and region setting.
 */
public class LocationInfo {

    /** "zh-CN" with the country, "zh" without. */
    public static String getLocationInfo(boolean withCountry) {
        Locale locale = Locale.getDefault();
        // A locale without a country gives only the language even when withCountry is true, for
        // example "en" rather than "en-".
        if (withCountry && locale.getCountry().length() > 0) {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
        return locale.getLanguage();
    }
}

/*
 * Reads Android system properties through reflection and checks the MIUI UI version from them; a
 * missing property or any failure yields an empty string, which counts as not MIUI 6 or later.
 */
package com.lornelia.gamestream.core.tools;

import java.lang.reflect.Method;

/**
 * Reads which ROM the device runs.
 */
public class OSTools {

    private OSTools() {
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // Static method, so the receiver is null; the second argument is the default for an
            // unset key.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MIUI reports its UI version as "V6", "V7", ... in ro.miui.ui.version.name.
     */
    public static boolean isMIUI6Later() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (version == null || !version.startsWith("V")) {
            return false;
        }
        try {
            // "V12" parses to 12 and passes; "V5" fails; "V8.5" throws and returns false.
            return Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Reaches the MIUI window flag through reflection, so the code needs no MIUI classes at build
 * time; where the lookup fails, the method reports false and nothing changes.
 */
package com.lornelia.gamestream.core.utils;

import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar helpers for MIUI, whose dark status-bar text is switched through its own window flag.
 */
public class SystemBarHelper {

    private SystemBarHelper() {
    }

    /**
     * Sets or clears MIUI's dark status-bar mode. Returns false where the window has no such flag.
     */
    public static boolean setStatusBarDarkModeForMIUI6(Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        // Any reflective failure (class, field or method not found, access refused, invocation
        // error) lands in the catch and becomes false, so callers can fall back to another way.
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask in both cases; the value is the flag itself to set
            // the mode and 0 to clear it.
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

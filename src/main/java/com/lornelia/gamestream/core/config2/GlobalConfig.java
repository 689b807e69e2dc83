/*
 * Holds mutable process-wide settings as plain static fields that any code can read or write
 * without synchronization.
 */
package com.lornelia.gamestream.core.config2;

public class GlobalConfig {
    public static boolean keyboardEditMode = false;
    public static boolean onScreenKeyboardShown = false;
    /**
     * Starts at 128; no range is enforced here.
     */
    public static int keyTransparency = 128;

    public static String userName;
    public static String realName;
    public static int screenWidth;
    public static int screenHeight;

}

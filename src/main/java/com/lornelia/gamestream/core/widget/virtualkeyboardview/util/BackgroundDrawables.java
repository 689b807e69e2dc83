/*
 * Builds two-state backgrounds for virtual keyboard keys, either ovals or rounded rectangles. The
 * public getters check the color strings, put the given alpha in front of the fill color and a
 * fixed 0x80 alpha in front of the press color, and parse all three colors to ints. The private
 * builders then make one normal and one pressed ShapeDrawable, which share the stroke, and wrap
 * them in a StateListDrawable. The setBackgroundAs helpers apply preset color sets, with
 * GlobalConfig.keyTransparency as the fill alpha. Invalid color strings give a null background.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import com.lornelia.gamestream.core.config2.GlobalConfig;

/**
 * 对一些颜色做处理的类
 */

public class BackgroundDrawables {
    /**
     * Both ovals get the same stroke, so only the fill changes when the key is pressed.
     */
    private static StateListDrawable createOvalStateDrawable(int normalColor, int pressedColor, int stroke, int strokeWidth) {
        Drawable normal = new ShapeDrawables.ShapeDrawableBuilder(GradientDrawable.OVAL)
                .setColor(normalColor)
                .setStroke(strokeWidth, stroke)
                .create();
        Drawable pressed = new ShapeDrawables.ShapeDrawableBuilder(GradientDrawable.OVAL)
                .setColor(pressedColor)
                .setStroke(strokeWidth, stroke)
                .create();
        return createStateDrawable(normal, pressed);
    }
    /**
     * Same as the oval builder, but both rectangles also share the corner radius.
     */
    private static StateListDrawable createRectangleStateDrawable(int normalColor, int pressedColor, int strokeColor, int strokeWidth, float cornerRadius) {
        Drawable normal = new ShapeDrawables.ShapeDrawableBuilder(GradientDrawable.RECTANGLE)
                .setColor(normalColor)
                .setStroke(strokeWidth, strokeColor)
                .setCornerRadius(cornerRadius)
                .create();
        Drawable pressed = new ShapeDrawables.ShapeDrawableBuilder(GradientDrawable.RECTANGLE)
                .setColor(pressedColor)
                .setStroke(strokeWidth, strokeColor)
                .setCornerRadius(cornerRadius)
                .create();
        return createStateDrawable(normal, pressed);
    }
    /**
     * A null normal drawable gives null, and a null pressed drawable falls back to normal, so the
     * key then looks the same in every state.
     */
    private static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        if (normal == null) {
            return null;
        } else if (pressed == null) {
            pressed = normal;
        }
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the pressed and checked entries
        // must come before the catch-all entry.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_checked}, pressed);
        // An empty state set matches any state; it must be added last, or it would hide the
        // pressed and checked entries.
        drawable.addState(new int[0], normal);
        return drawable;
    }
    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for a
     * string it cannot parse.
     */
    public static int getIntColor(String color) {
            return Color.parseColor(color);
    }
    public static Drawable getOvalDrawableBg(int alpha, String fillColor, String pressColor, String strokeColor, int strokeWid) {
        // The fill and press colors must be exactly #RRGGBB (7 chars) because an alpha is put in
        // front of them; the stroke may carry its own alpha (9 chars). A null color string throws
        // NullPointerException at startsWith.
        if (isRightColor(fillColor) && isRightColor(pressColor) && strokeColor.startsWith("#")
                && (strokeColor.length() == 7 || strokeColor.length() == 9)) {
            // The alpha is padded to two hex digits. For example, alpha 10 gives "a", then "0a",
            // and fill "#000000" becomes "#0a000000"; alpha 128 gives "80".
            String alphaHex = Integer.toHexString(alpha);
            String fillHex = "#";
            fillHex += (alphaHex.length() < 2 ? "0" + alphaHex : alphaHex) + fillColor.substring(1).toUpperCase();
            // The pressed color always gets alpha 0x80, so "#22877b" becomes "#8022877b".
            String pressedHex = "#80";
            pressedHex += pressColor.substring(1).toLowerCase();
            return BackgroundDrawables.createOvalStateDrawable(BackgroundDrawables.getIntColor(fillHex)
                    , BackgroundDrawables.getIntColor(pressedHex), BackgroundDrawables.getIntColor(strokeColor), strokeWid);
        }
        return null;
    }
    public static Drawable getRectangleDrawableBg(int alpha, String fillColor, String pressColor, String strokeColor, int strokeWid, float cornerRadius) {
        if (isRightColor(fillColor) && isRightColor(pressColor) && strokeColor.startsWith("#")
                && (strokeColor.length() == 7 || strokeColor.length() == 9)) {
            // Builds the colors the same way as getOvalDrawableBg and adds the corner radius.
            String alphaHex = Integer.toHexString(alpha);
            String fillHex = "#";
            fillHex += (alphaHex.length() < 2 ? "0" + alphaHex : alphaHex) + fillColor.substring(1).toUpperCase();
            String pressedHex = "#80";
            pressedHex += pressColor.substring(1).toUpperCase();
            return BackgroundDrawables.createRectangleStateDrawable(BackgroundDrawables.getIntColor(fillHex)
                    , BackgroundDrawables.getIntColor(pressedHex), BackgroundDrawables.getIntColor(strokeColor), strokeWid, cornerRadius);
        }
        return null;
    }
    /**
     * Checks only the # prefix and a length of seven; Color.parseColor checks the hex digits
     * later. A null color throws NullPointerException.
     */
    public static boolean isRightColor(String color){
        if(!color.startsWith("#")){
            return false;
        }
        if(color.length()!=7){
            return false;
        }
        return true;
    }

    public static void setBackgroundAsEsc(View v) {
        // GlobalConfig.keyTransparency is used as the fill alpha, so it must stay within 0-255.
        v.setBackground(getOvalDrawableBg(GlobalConfig.keyTransparency, "#000000", "#22877b", "#000000", 5));
    }

    public static void setBackgroundAsMouse(View v) {
        // The stroke "#8000ffd8" has 9 chars, so it keeps its own 0x80 alpha.
        v.setBackground(getOvalDrawableBg(GlobalConfig.keyTransparency, "#000000", "#22877b", "#8000ffd8",2));
    }

    public static void setBackgroundAsRectangleShift(View v) {
        // The corner radius 12 is widened to float.
        v.setBackground(getRectangleDrawableBg(GlobalConfig.keyTransparency, "#000000", "#22877b","#99000000", 5,12));
    }

    public static void setBackgroundAsRectangleSpace(View v) {
        v.setBackground(getRectangleDrawableBg(GlobalConfig.keyTransparency,"#000000","#4bffe3","#66898989",5,20));
    }


    public static void setBackgroundAsKeyOval(View v) {
        v.setBackground(getOvalDrawableBg(GlobalConfig.keyTransparency,"#000000","#4bffe3","#66898989",5));
    }
}

/*
 * Holds one chosen font size as a string, starting at "17", and lists the offered sizes as string
 * constants. The setter stores whatever string it is given, so nothing restricts the value to the
 * SIZE_ constants.
 */
package com.gx.dfttsdk.sdk.news.bean.enumparams;

/**
 * 字体大小
 * -------------------------
 * 字号默认是17
 */
public final class FontSize {

    public static final String SIZE_15 = "15";

    public static final String SIZE_17 = "17";

    public static final String SIZE_19 = "19";

    public static final String SIZE_21 = "21";

    public static final String SIZE_22 = "22";

    private String fontSize = SIZE_17;


    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        return "FontSize{" +
                "fontSize='" + fontSize + '\'' +
                '}';
    }
}

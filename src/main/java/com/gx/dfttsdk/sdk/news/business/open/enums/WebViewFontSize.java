/*
 * Holds the zoom value used for each of five WebView font-size modes, plus the selected mode. It
 * is built through the nested Builder and read with getters or getCurrentFontSizeZoom.
 */
package com.gx.dfttsdk.sdk.news.business.open.enums;

public class WebViewFontSize {
    /**
     * SMALL through MAX (0 to 4) are the mode numbers that getCurrentFontSizeZoom maps to the
     * matching zoom field.
     */
    public static final int SMALL = 0;
    public static final int MIDDLE = 1;
    public static final int LARGE = 2;
    public static final int EXTRA = 3;
    public static final int MAX = 4;

    public static final int DEFAULT = MIDDLE;

    private int fontSizeMode = DEFAULT;
    /**
     * The defaults rise from 70 for SMALL to 160 for MAX. MIDDLE's 100 is also the fallback zoom.
     */
    private int small = 70;
    private int middle = 100;
    private int large = 120;
    private int extra = 140;
    private int max = 160;

    public WebViewFontSize() {

    }

    public static class Builder {
        /**
         * The builder changes its own private instance, and build() copies it, so builder calls
         * made after build() do not change objects already built.
         */
        private WebViewFontSize webViewFontSize = new WebViewFontSize();

        public Builder fontSizeMode(int fontSizeMode) {
            webViewFontSize.fontSizeMode = fontSizeMode;
            return this;
        }

        public Builder small(int small) {
            webViewFontSize.small = small;
            return this;
        }

        public Builder middle(int middle) {
            webViewFontSize.middle = middle;
            return this;
        }

        public Builder large(int large) {
            webViewFontSize.large = large;
            return this;
        }
        public Builder extra(int extra) {
            webViewFontSize.extra = extra;
            return this;
        }
        public Builder max(int max) {
            webViewFontSize.max = max;
            return this;
        }

        public WebViewFontSize build(){
            return new WebViewFontSize(webViewFontSize);
        }

    }

    /**
     * Copies the mode and all five zoom values field by field.
     */
    public WebViewFontSize(WebViewFontSize webViewFontSize) {
        this.fontSizeMode = webViewFontSize.fontSizeMode;
        this.small = webViewFontSize.small;
        this.middle = webViewFontSize.middle;
        this.large = webViewFontSize.large;
        this.extra = webViewFontSize.extra;
        this.max = webViewFontSize.max;
    }


    public int getFontSizeMode() {
        return fontSizeMode;
    }

    public int getSmall() {
        return small;
    }

    public int getMiddle() {
        return middle;
    }
    public int getLarge() {
        return large;
    }

    public int getExtra() {
        return extra;
    }

    public int getMax() {
        return max;
    }


    /**
     * Uses the mode given as an argument, not the stored fontSizeMode. For example, 2 returns the
     * large value (120 by default), and any unknown value such as 7 falls back to middle (100).
     */
    public int getCurrentFontSizeZoom(int fontSizeMode){
        int zoom = middle;
        switch (fontSizeMode){
            case EXTRA:
                zoom = extra;
                break;
            case MAX:
                zoom = max;
                break;
            case LARGE:
                zoom = large;
                break;
            case MIDDLE:
                zoom = middle;
                break;
            case SMALL:
                zoom = small;
                break;
            default:
                break;
        }
        return zoom;
    }
}

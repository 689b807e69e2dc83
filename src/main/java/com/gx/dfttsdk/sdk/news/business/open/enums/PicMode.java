/*
 * Lists the three picture-display modes offered for news images.
 */
package com.gx.dfttsdk.sdk.news.business.open.enums;

public enum PicMode {
    /**
     * 省流量无图模式
     */
    NO_PIC_TRAFFIC,
    /**
     * 强制无图模式
     */
    NO_PIC_FORCE,
    /**
     * 有图模式
     */
    PIC_MODE,

}

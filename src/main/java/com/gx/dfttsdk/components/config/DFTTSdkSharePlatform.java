/*
 * Share targets, each carrying an explicit int code returned by getValue, from DEFAULT as 0
 * through WEIBO as 5.
 */
package com.gx.dfttsdk.components.config;

public enum DFTTSdkSharePlatform {

    DEFAULT(0),
    QQ(1),
    QZONE(2),
    WX(3),
    WX_TIMELINE(4),
    WEIBO(5);

    private final int value;

    DFTTSdkSharePlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

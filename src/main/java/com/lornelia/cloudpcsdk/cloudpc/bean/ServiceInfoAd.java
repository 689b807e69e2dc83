/*
 * Holds an ad's pic_url and click_url, both read-only; AdBanner reuses these fields unchanged.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 服务详情页的弹出广告：图片地址与点击跳转地址
 */
public class ServiceInfoAd {

    private String pic_url;
    private String click_url;

    public String getPic_url() {
        return pic_url;
    }

    public String getClick_url() {
        return click_url;
    }
}

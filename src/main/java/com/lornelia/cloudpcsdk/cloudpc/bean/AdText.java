/*
 * Holds a home-page text ad's title and click_url; only the title can be set after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 首页文字广告
 */
public class AdText {

    private String title;
    private String click_url;

    public String getTitle() {
        return title;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

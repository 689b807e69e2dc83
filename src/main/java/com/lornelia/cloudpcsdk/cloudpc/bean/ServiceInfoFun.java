/*
 * Holds a detail-page function's name, click_type and click_url; click_type is kept as a string,
 * so callers compare it as text, and only name is settable.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 服务详情页的功能项；click_type 为 "2" 时按 click_url 跳转
 */
public class ServiceInfoFun {

    private String name;
    private String click_type;
    private String click_url;

    public String getName() {
        return name;
    }

    public String getClick_type() {
        return click_type;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds a category's type_title and desc; only desc can be changed after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 服务类别的标题与说明
 */
public class ServiceTypeInfo {

    private String type_title;
    private String desc;

    public String getType_title() {
        return type_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

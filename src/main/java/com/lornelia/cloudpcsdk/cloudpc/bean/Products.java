/*
 * Holds one service entry's productcode, name and pic_service_list image; only name can be changed
 * after creation, so productcode stays as the reply gave it.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 服务（产品）项：服务码、名称与列表图
 */
public class Products {

    private String productcode;
    private String name;
    private String pic_service_list;

    public String getProductcode() {
        return productcode;
    }

    public String getName() {
        return name;
    }

    public String getPic_service_list() {
        return pic_service_list;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds a category's service_code and name; only name can be changed after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 服务类别
 */
public class ServiceType {

    private String service_code;
    private String name;

    public String getService_code() {
        return service_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

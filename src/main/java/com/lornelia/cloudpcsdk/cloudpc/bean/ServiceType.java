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

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Carries two lists from one reply, the category descriptions in types and the categories in data;
 * only data can be replaced after creation.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import java.util.List;

/**
 * 服务分类数据：类别说明与该类的服务
 */
public class KindsData {

    private List<ServiceTypeInfo> types;
    private List<ServiceType> data;

    public List<ServiceTypeInfo> getTypes() {
        return types;
    }

    public List<ServiceType> getData() {
        return data;
    }

    public void setData(List<ServiceType> data) {
        this.data = data;
    }
}

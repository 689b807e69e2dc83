/*
 * Wraps a price lookup: success, status, the inherited msg and a list of Price entries.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

import java.util.List;

/**
 * 服务价格查询的返回，data 为各服务码的价格
 */
public class ServicePrice extends BaseResponse {

    private boolean success;
    private int status;
    private List<Price> data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public List<Price> getData() {
        return data;
    }

    public void setData(List<Price> data) {
        this.data = data;
    }

    /**
     * One service's price; both productcode and price are strings, so callers match entries by
     * code and convert the price themselves if they need a number.
     */
    public static class Price {
        private String productcode;
        private String price;

        public String getProductcode() {
            return productcode;
        }

        public String getPrice() {
            return price;
        }
    }
}

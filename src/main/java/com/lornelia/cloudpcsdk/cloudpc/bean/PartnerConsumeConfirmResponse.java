/*
 * Holds the single partner_data string from a consume-confirm reply, with a plain getter and
 * setter.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class PartnerConsumeConfirmResponse {
    private String partner_data;

    public String getPartner_data() {
        return partner_data;
    }

    public void setPartner_data(String partner_data) {
        this.partner_data = partner_data;
    }

}

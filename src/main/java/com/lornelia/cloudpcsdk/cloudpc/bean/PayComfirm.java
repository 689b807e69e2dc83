/*
 * Adds a data payload to SimpleResult's success, status and msg.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 按量付费确认的返回：103 排队（cque_data），104 可直接连接（ser_data）
 */
public class PayComfirm extends SimpleResult {

    private ComfirmData data;

    public ComfirmData getData() {
        return data;
    }

    public void setData(ComfirmData data) {
        this.data = data;
    }

    /**
     * cque_data is a plain string while ser_data is a Connect.Meal; neither has a setter, so both
     * come only from the reply.
     */
    public static class ComfirmData {
        private String cque_data;
        private Connect.Meal ser_data;

        public String getCque_data() {
            return cque_data;
        }

        public Connect.Meal getSer_data() {
            return ser_data;
        }
    }
}

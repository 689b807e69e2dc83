package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 按量付费确认的返回：103 排队（cque_data），104 可直接连接（ser_data）
 */
public class PayComfirm {

    private boolean success;
    private int status;
    private String msg;
    private ComfirmData data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ComfirmData getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(ComfirmData data) {
        this.data = data;
    }

    public static class ComfirmData {
        private String cque_data;
        private Connect.Meal ser_data;

        public String getCque_data() {
            return cque_data;
        }

        public Connect.Meal getSer_data() {
            return ser_data;
        }

        public void setCque_data(String cque_data) {
            this.cque_data = cque_data;
        }

        public void setSer_data(Connect.Meal ser_data) {
            this.ser_data = ser_data;
        }
    }
}

/*
 * Models a payment confirmation response that extends BaseResponse with an int status and a
 * ComfirmData payload. The payload pairs a raw cque_data string with a single service entry typed
 * as NewConnect.Meal.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;

public class NewPayComfirm extends BaseResponse{


    private ComfirmData data;
    private int status;

    public ComfirmData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(ComfirmData data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ComfirmData {
        private String cque_data;
        /**
         * A single Meal rather than a list as in NewConnect.DataBean, and it shares that class, so
         * changes to NewConnect.Meal reshape this field too.
         */
        private NewConnect.Meal ser_data;

        public String getCque_data() {
            return cque_data;
        }

        public NewConnect.Meal getSer_data() {
            return ser_data;
        }

        public void setCque_data(String cque_data) {
            this.cque_data = cque_data;
        }

        public void setSer_data(NewConnect.Meal ser_data) {
            this.ser_data = ser_data;
        }
    }
}

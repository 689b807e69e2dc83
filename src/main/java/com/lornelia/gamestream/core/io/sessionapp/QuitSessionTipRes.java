/*
 * Response whose payload describes the quit prompt: a type, the remaining time as a String and a
 * refund amount as an int, each read through a getter.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * Text shown before quitting: type 1 is a trial session, type 2 a paid one with the time left and
 * the refund.
 */
public class QuitSessionTipRes extends ResponseBean<QuitSessionTipRes.QuitSessionTipResponse> {

    public static class QuitSessionTipResponse {
        private int type;
        private String leftTime;
        private int refundMoney;

        public int getType() {
            return type;
        }

        public String getLeftTime() {
            return leftTime;
        }

        public int getRefundMoney() {
            return refundMoney;
        }
    }
}

/*
 * Response whose payload groups the session's usage figures: an OnlineTime block of title, value
 * and time-slot flag, plus int counters, a String balance and a time-slot status with its message.
 * Fields are read through getters; only the balance has a setter.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * What the user has used in this session: online time (and whether a discount slot applies),
 * money and points spent, and the coin balance.
 */
public class SessionUserInfoRes extends ResponseBean<SessionUserInfoRes.SessionUserInfo> {

    public static class SessionUserInfo {
        private OnlineTime onlinetime;
        private int isShowUsedMoney;
        private int usedMoney;
        private int usedIntegral;
        /**
         * Kept as a String, so any arithmetic on the balance needs parsing by the caller.
         */
        private String yundouAmount;
        private int timeSlotStatus;
        private String timeSlotMsg;

        public OnlineTime getOnlinetime() {
            return onlinetime;
        }

        public int getIsShowUsedMoney() {
            return isShowUsedMoney;
        }

        public int getUsedMoney() {
            return usedMoney;
        }

        public int getUsedIntegral() {
            return usedIntegral;
        }

        public String getYundouAmount() {
            return yundouAmount;
        }

        /**
         * The only setter in these beans, so the balance can be replaced after parsing without
         * building a new response.
         */
        public void setYundouAmount(String yundouAmount) {
            this.yundouAmount = yundouAmount;
        }

        public int getTimeSlotStatus() {
            return timeSlotStatus;
        }

        public String getTimeSlotMsg() {
            return timeSlotMsg;
        }
    }

    public static class OnlineTime {
        private String title;
        private String value;
        /**
         * An int, not a boolean, so it is compared against a number.
         */
        private int time_slot_in;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public int getTime_slot_in() {
            return time_slot_in;
        }
    }
}

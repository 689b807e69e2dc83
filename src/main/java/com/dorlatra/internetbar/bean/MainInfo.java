/*
 * The outer class holds nothing itself; it only groups MainBean, the immutable code-and-name pair
 * built through its constructor.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * The tabs of a tabbed screen.
 */
public class MainInfo implements Serializable {
    /**
     * One tab: its code (list flag, tag or url) and its name.
     */
    public static class MainBean implements Serializable {
        private String code;
        private String name;

        /**
         * No checks: a null code or name is stored as given.
         */
        public MainBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}

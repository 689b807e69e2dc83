/*
 * Pairs an integer code with a tip string, both set by the sole constructor and changeable later;
 * no range is checked on the code, so any int is accepted.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class EventBusInfoRegister implements Serializable {

    private int code;
    private String tipStr;

    public EventBusInfoRegister(int code, String tipStr) {
        this.code = code;
        this.tipStr = tipStr;
    }

    public int getCode() {
        return code;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}

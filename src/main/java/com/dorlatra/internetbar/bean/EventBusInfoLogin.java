/*
 * Wraps one tip string, set at construction and replaceable by its setter; the class has no
 * no-argument constructor.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class EventBusInfoLogin implements Serializable {

    private String tipStr;

    public EventBusInfoLogin(String tipStr) {
        this.tipStr = tipStr;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}

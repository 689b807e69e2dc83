/*
 * Has no setters or constructor, so Success and Message get values only through deserialisation;
 * until then they are 0 and null.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * Plain answer of the account calls: Success is 1 on success, Message says why not.
 */
public class Common implements Serializable {
    private int Success;
    private String Message;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }
}

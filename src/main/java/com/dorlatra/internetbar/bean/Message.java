package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * Answer of the exchange and delivery-address calls: Success is 1 on success, Message is shown to
 * the user.
 */
public class Message implements Serializable {
    private int Success;
    private String Message;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }
}

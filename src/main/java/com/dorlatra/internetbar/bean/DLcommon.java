package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * Answer of the invitation calls: Success is 1 on success, Message carries the code or the reason.
 */
public class DLcommon implements Serializable {
    private int Success;
    private String Message;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }
}

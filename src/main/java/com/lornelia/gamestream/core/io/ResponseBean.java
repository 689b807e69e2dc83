/*
 * Generic server reply whose subclasses fix T, as NetworkInfoRes does with String. success has
 * only a getter, while msg and data can also be set.
 */
package com.lornelia.gamestream.core.io;

/**
 * Common shape of the session server's answers: a success flag, a message and a typed payload.
 */
public class ResponseBean<T> {

    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * An exception that carries a message and an integer code; the message is passed to the Throwable
 * and also kept in mMessage, which callers read through getmMessage.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

public class CloudpcException extends Exception{
    private static CloudpcException instance;

    private int code;
    private String mMessage;

    public CloudpcException(String message, int code) {
        super(message);
        this.code = code;
        this.mMessage = message;
    }

    /**
     * Builds a new object on every call rather than reusing one.
     */
    public static CloudpcException getInstance(String message, int code) {
        return new CloudpcException(message, code);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}

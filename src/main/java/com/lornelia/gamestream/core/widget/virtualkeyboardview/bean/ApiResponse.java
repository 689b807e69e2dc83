/*
 * Generic response envelope: a success flag, an int status, msg and show strings, a last-modify
 * time kept as a string, and a payload of type T. The class only stores and returns these values
 * and never validates them, so unset fields keep Java defaults (false, 0, null).
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

public class ApiResponse<T> {

    public static final int Status_New = 100;
    public static final int Status_Old = 101;

    private boolean success;
    private int status;
    private String msg;
    private String show;
    private String last_modify_time;
    /**
     * Unlike the other fields, data is public, so it can be read or replaced directly as well as
     * through getData and setData.
     */
    public T data;

    public T getData() {
        return data;
    }

    public String getLast_modify_time() {
        return last_modify_time;
    }

    public String getMsg() {
        return msg;
    }

    public String getShow() {
        return show;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * Serializable generic status response: an int stat plus msg, status and code as Strings.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;

/**
 * 状态与消息的接口返回
 */
public class DfttStateAndMsg  implements Serializable{

    public int stat;
    public String msg;
    public String status;
    public String code;

    /**
     * Prints all four fields; a null String field prints as null.
     */
    @Override
    public String toString() {
        return "DfttStateAndMsg{" +
                "stat=" + stat +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", code=" + code +
                '}';
    }
}

/*
 * Serializable cloud-control response: an int stat, plus message, status, code, refresh time and
 * preload as Strings.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;

/**
 * 云控实体类
 */
public class DfttCloudCtrl implements Serializable {

    public int stat;
    public String msg;
    public String status;
    public String code;
    public String refreshTime;
    public String preload;


}

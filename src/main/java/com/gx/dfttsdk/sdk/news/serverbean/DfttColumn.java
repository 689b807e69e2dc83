/*
 * Serializable bean for one channel in the user's channel list.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;

/**
 * 我的频道实体类
 */
public class DfttColumn implements Serializable {

    public String name;
    public String type;     //频道的ID
    public String isup;     //是否属于上面的 ("0"和"1")
    public String islocal;  //是否是地区色 (0或者1)

    /**
     * Prints all four fields without null checks; string concatenation renders a null field as
     * null.
     */
    @Override
    public String toString() {
        return "DfttColumn{" +
                "isup='" + isup + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", islocal='" + islocal + '\'' +
                '}';
    }
}

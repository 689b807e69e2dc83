/*
 * Serializable bean for a city in the city channel.
 */
package com.gx.dfttsdk.sdk.news.serverbean;

import java.io.Serializable;

/**
 * 城市频道的城市实体类
 */
public class DfttCity implements Serializable {

    public String name;
    public String type; //0 省和直辖市  1为市  2 为高频城市 3 为热门城市
    public String islocal;

    /**
     * Prints name and type only; islocal is left out.
     */
    @Override
    public String toString() {
        return "DfttCity{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Constant endpoints; ServerTimeManager requests SERVER_TIME_URL to get the server timestamp.
 */
package com.gx.dfttsdk.news.core_framework.common.net;

public class NetUrls {
    public static final String SERVER_TIME_URL = "http://time-api.example/serverts/getserverts";
    public static final String GET_KEY_URL = "http://key-api.example/getkey/key";
}

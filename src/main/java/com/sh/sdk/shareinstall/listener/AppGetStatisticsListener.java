/*
 * StatisticsFetcher calls it on the main thread; on success, msg is "" and response holds the
 * server's reply.
 */
package com.sh.sdk.shareinstall.listener;

/**
 * Gets the stats server's answer for this install (response "" and an error message on failure).
 */
public interface AppGetStatisticsListener {
    void onGetStatisticsFinish(String response, String msg);
}

/*
 * Reads Android's receive-byte counters and converts them to whole kilobytes. Both methods return
 * 0 when per-UID statistics are unsupported. Integer division truncates, e.g. 1536 bytes gives 1.
 */
package com.gx.dfttsdk.sdk.news.common.network;

import android.content.Context;
import android.net.TrafficStats;

/**
 * 流量统计
 *
 */
public class TrafficUtils {

    /**
     * 下载总流量
     * @param context 上下文
     * @return 流量kb
     */
    public static long getTotalRxKb(Context context) {
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        // Received bytes for the whole device, not just this app.
        return TrafficStats.getTotalRxBytes() / 1024;
    }

    /**
     * 获取应用的下载流量
     * @param context 上下文
     * @return 流量kb
     */
    public static long getUidRxKb(Context context) {
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        // Received bytes for this app's UID.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) / 1024;
    }

}

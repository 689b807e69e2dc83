/*
 * Single callback for the network-info upload, carrying a success flag, response object and
 * message together.
 */
package com.lornelia.gamestream.core.api.listener;

import com.lornelia.gamestream.core.io.networkinfo.NetworkInfoRes;

/**
 * 上传会话延时和丢包率
 */
public interface OnPostNetworkInfoListener {
    void onPostNetworkInfo(boolean isSuccess, NetworkInfoRes networkInfoRes, String msg);
}

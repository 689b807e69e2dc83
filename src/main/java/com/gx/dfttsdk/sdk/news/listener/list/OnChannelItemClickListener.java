/*
 * Receives the id and display name of a clicked channel.
 */
package com.gx.dfttsdk.sdk.news.listener.list;

/**
 * 频道点击事件监听者接口
 */
public interface OnChannelItemClickListener {

    public void onChannelItemClick(String channelId, String channelName);

}

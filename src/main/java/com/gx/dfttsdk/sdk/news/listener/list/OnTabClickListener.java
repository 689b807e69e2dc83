/*
 * Reports a clicked tab's position, added flag, name and code.
 */
package com.gx.dfttsdk.sdk.news.listener.list;

/**
 * 选项卡点击事件监听者接口
 */
public interface OnTabClickListener {

    public void onTabClick(int currentPosition, boolean isAdded, String channelName, String channelCode);

}

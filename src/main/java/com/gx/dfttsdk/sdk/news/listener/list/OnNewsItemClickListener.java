/*
 * Provides separate callbacks for clicks on news items and on ad items.
 */
package com.gx.dfttsdk.sdk.news.listener.list;

/**
 * 新闻点击事件监听者接口
 */
public interface OnNewsItemClickListener {

    public void onNewsItemClick(String type, String news_type, String bigPic, String lbImg, String url);

    public void onAdsItemClick(String currentTab);

}

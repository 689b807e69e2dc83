package com.gx.dfttsdk.sdk.news.listener.info._enum;

/**
 * 分享的方法来源
 */
public enum ShareOperateEnum {

    /**
     * Tells the share callback which entry point the share came from.
     */
    SHARE_NEWS_PAGE_TOP_MENU,//详情页顶部菜单
    SHARE_NEWS_PAGE_BOTTOM_MENU,//详情页底部菜单
    SHARE_NEWS_PAGE_LONG_CLICK,//详情页长按
    SHARE_PIC_PREVIEW//图集预览

}

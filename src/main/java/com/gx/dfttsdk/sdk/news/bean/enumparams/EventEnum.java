/*
 * Names kinds of notification used across the news pages: activity finish, channel edits, font
 * size changes, search keywords, comment counts, news skin style changes and login success. The
 * constants carry no data of their own.
 */
package com.gx.dfttsdk.sdk.news.bean.enumparams;

public enum EventEnum {

    /**
     * 主页面生命周期，需要finish的通知
     */
    ACTIVITY_LIFE_CYCLE_FINISH,
    /**
     * 频道编辑
     */
    CHANNEL_MODIFY,
    /**
     * 已选频道外部调用（如从其他地方点进来切换频道，精选页一键切换频道等）
     */
    CHANNEL_MODIFY_SELECTED,
    /**
     *频道编辑-添加自定义的城市【头条】
     */
    CHANNEL_MODIFY_LOCAL_CITY,
    /**
     * 设置 界面字体大小改变
     */
    CONFIG_FONT_SIZE_CHANGE,
    /**
     * 搜索详情的数据
     */
    ACTIVITY_SEARCH_RESULT_KEYWORD,
    /**
     * 应答评论列表，头条种计算评论数量后，通知其他地方更新
     */
    COMMENT_NOTIFY_REVNUM,

    /**
     * news样式皮肤已更改
     */
    ACTIVITY_NEWS_INFO_SKIN_STYLE_CHANGED,

    /**
     * NEWS回调， 通知需要重新来刷新，来更新UI
     */
    RESPONSE_USER_LOGIN_SUCCESS

}

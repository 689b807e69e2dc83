package com.gx.dfttsdk.sdk.news.bean.enumparams;

/**
 * Says which screen issued a request, so one list layout path can serve list, column, search and
 * detail views.
 */
public enum RequestViewExpansionEnum {
    /**
     * 频道主页 请求的列表数据 ，为 多样化的样式 ，
     */
    LIST,
    /**
     * 栏目--可样式与列表样式相同（6和8（3图）样式），可独立出来
     */
    COLUMN,
    /**
     *搜索结果列表
     */
    SEARCH_RESULT,
    /**
     * 普通新闻详情页，可根据拓展字段来处理
     */
    NEWS_DETAILS_NORMAL,
    /**
     *广告新闻详情页，可根据拓展字段来处理
     */
    ADS_DETAILS_NORMAL
}

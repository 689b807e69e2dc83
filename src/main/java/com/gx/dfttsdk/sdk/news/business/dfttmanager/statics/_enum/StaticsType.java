package com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum;

public enum StaticsType {
    RECOMMEND,//推荐页面
    LIST,//新闻列表
    DETAILS//详情页
}

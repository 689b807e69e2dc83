package com.gx.dfttsdk.sdk.news.bean.enumparams;

/**
 * Identifies which part of a comment item was acted on, so one click handler can branch on the
 * tapped target.
 */
public enum CommentDetailsEnum {
    COMMENT_ZAN,//点赞
    COMMENT_HEADPIC,//头像
    COMMENT_FIRST_ITEM,//第一个Item
    COMMENT_SECOND_ITEM,//第二个item
    COMMENT_SKIPTO_DETAIL,//跳转评论详情页面
    COMMENT_FIRST_ITEM_EXPAND,//展开跟多评论
}

package com.gx.dfttsdk.sdk.news.bean.enumparams;

/**
 * <pre>
 *     class remark: 搜索历史记录的：状态类型
 * </pre>
 */
public enum HistoryItemType {
    /**
     * 搜索
     */
    SEARCH,

    /**
     * 删除
     */
    DELETE

}

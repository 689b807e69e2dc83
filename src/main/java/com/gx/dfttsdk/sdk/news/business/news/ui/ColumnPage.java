/*
 * A news list page whose setColumnTag empties the list and loads it again.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.support.v4.app.FragmentActivity;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;

/**
 * 城市频道页：城市切换后（NewsFragment.updateCurrentUpChannelList 改写了同一个频道对象的标题和类型）
 * 清空当前列表与页码，并按新城市重新请求。
 */
public class ColumnPage extends NewsListPage {

    public ColumnPage(FragmentActivity context, NewsFragment newsFragment, ColumnTag item) {
        super(context, newsFragment, item);
    }

    public void setColumnTag(ColumnTag columnTag) {
        // The argument is only checked, never stored. Clearing the list and resetting the page
        // index before notifyAdapter removes the old items from view, and the refresh starts from
        // a reset page index.
        if (ObjectUtils.isEmpty(columnTag)) return;
        if (getNewsList() != null) getNewsList().clear();
        if (getPageIndex() != null) getPageIndex().reset();
        notifyAdapter();
        requestRefresh();
    }
}

/*
 * Adds news reporting to the list adapter. A report type, "NEWS" by default and changeable through
 * setReportType or its alias setType, is passed to the full-channel reporter when an item is
 * shown. Every item that gets past the null checks also has its ad exposure tracked against its
 * view.
 */
package com.gx.dfttsdk.sdk.news.common.base.adapter;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.statics.help.NewsStatistics;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.NewsStatisticsReporter;

import java.util.List;

/**
 * 文章列表适配器基类
 */

public abstract class BaseNewsListAdapter<T,Q> extends BaseListAdapter<T,Q> {

    @NewsStatistics.ANewsReportType
    private String reportType = "NEWS";

    public BaseNewsListAdapter() {
        super();
    }

    public BaseNewsListAdapter(Context context, List<T> items) {
        super(context,items);
    }

    public BaseNewsListAdapter(Context context, List<T> items,Q extra) {
        super(context,items,extra);
    }

    /** Same as {@link #setReportType}. */
    public void setType(@NewsStatistics.ANewsReportType String reportType) {
        setReportType(reportType);
    }

    /**
     * 设置上报的数据类型，是广告，还是新闻等等
     */
    public void setReportType(@NewsStatistics.ANewsReportType String reportType) {
        this.reportType = reportType;
    }



    /**
     * 上报新闻
     *
     * @param isNeedOath 是否按当前数据类型上报
     * @param news       新闻
     * @param pv         pv
     */
    protected void reportNews(boolean isNeedOath, News news, View pv) {
        // Nothing is reported unless both the item and its view are present; with isNeedOath
        // false, only ad exposure tracking runs and the full-channel report is skipped.
        if (ObjectUtils.isEmpty(news) || ObjectUtils.isEmpty(pv)) {
            return;
        }

        if (isNeedOath) {
            NewsStatisticsReporter.getInstance().reportFullChannel(reportType, news);
        }

        AdsStatisticsHelp.trackAdExposure(news, pv);
    }

    /**
     * 上报新闻，并按当前数据类型上报
     *
     * @param news 新闻
     * @param pv   pv
     */
    protected void reportNewsShown(News news, View pv) {
        reportNews(true, news, pv);
    }

}

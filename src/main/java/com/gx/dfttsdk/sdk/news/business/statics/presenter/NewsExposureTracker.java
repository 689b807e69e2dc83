/*
 * Caches AD-type news items by list position and, when a range of positions becomes visible, sends
 * an in-view report for each cached ad. cacheAd must run before exposeRange for an ad to be
 * reported.
 */
package com.gx.dfttsdk.sdk.news.business.statics.presenter;

import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告的特殊曝光追踪
 */
public class NewsExposureTracker<DataType extends News> {
    /**
     * Keyed by list position; only the first ad cached at a position is kept.
     */
    private Map<Integer, DataType> items = new HashMap<Integer, DataType>();

    /**
     * Both ends are inclusive. Repeated ranges send nothing new for ads already reported, because
     * reportAdOperate checks the in-view flag.
     */
    public void exposeRange(int startIndex, int endIndex) {
        /**
         * 参数的合法性检查
         */
        if(startIndex < 0 || startIndex > endIndex) {
            return;
        }

        /**
         * 从缓存中拿出一段数据进行监测上报
         */
        for (int i = startIndex; i <= endIndex; i++) {
            DataType news = items.get(i);
            if(news != null) {
                AdsStatisticsHelp.reportAdOperate(news, AdsStatisticsHelp.AdsOperateEnum.INVIEW);
            }
        }
    }

    public void cacheAd(int position, DataType news) {
        if(news == null) {
            return;
        }

        if(!items.containsKey(position) && NewsLinkUIEnum.AD == news.getNewsLinkUIEnum()) {
            items.put(position, news);
        }
    }
}

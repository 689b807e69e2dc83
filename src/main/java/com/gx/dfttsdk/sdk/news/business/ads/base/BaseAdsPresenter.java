/*
 * Shared base for ad presenters that work on News items. It holds the paging state (hasMore,
 * pageNo, currentPosition), which reset restores together. It also holds the target column id, a
 * page size read from NewsMemoryConfig when the object is built, and an on/off switch. Subclasses
 * supply the request, load and view-binding parts of AdsController. Ads count as enabled only
 * while this object's switch and the global cache setting are both on.
 */
package com.gx.dfttsdk.sdk.news.business.ads.base;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.AdsExtra;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.business.ads.presenter.AdsCache;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告 Presenter 基类
 */

public abstract class BaseAdsPresenter implements AdsController<News> {

    /**
     * 页面,列表数据key
     */
    public static final String PAGE_LIST_KEY = "list";

    /**
     * 广告列表缓存时间 30分钟，单位毫秒
     */
    public static final long CACHE_EXPIRE_MS = 30 * 60 * 1000L;

    /**
     * 普通图
     */
    public static final int STYLE_SINGLE_IMAGE = 1;

    /**
     * 文字
     */
    public static final int STYLE_TEXT = 2;

    /**
     * 大图
     */
    public static final int STYLE_LARGE_IMAGE = 3;

    /**
     * 视频
     */
    public static final int STYLE_VIDEO = 4;

    protected boolean hasMore = true;

    /**
     * 页码
     */
    protected int pageNo = 0;

    /**
     * -1 means no position yet, and reset puts it back to -1.
     */
    protected int currentPosition = -1;

    /**
     * 当前页面的columnId
     */
    protected String columnId;

    protected AdsCallback<News> callback;

    /**
     * 缓存的新闻列表
     */
    protected CopyOnWriteArrayList<News> cachedNews = AdsCache.getInstance().getOtherNews();

    /**
     * Read once when the object is built, and pageSize starts from it.
     */
    protected int defaultPageSize = NewsMemoryConfig.getInstance().getPageSize();

    protected int pageSize = defaultPageSize;

    /**
     * 是否启用广告
     */
    private boolean enabled = true;

    /**
     * Only the callback and the paging fields are cleared. enabled, columnId, pageSize and
     * cachedNews keep their values.
     */
    @Override
    public void reset() {
        callback = null;
        hasMore = true;
        pageNo = 0;
        currentPosition = -1;
    }

    @Override
    public void attachTag(ColumnTag columnTag, List<News> newsList) {
        // Does nothing when the list or the tag is empty. Empty entries inside the list are
        // skipped.
        if (!ObjectUtils.isEmpty(newsList) && !ObjectUtils.isEmpty(columnTag)) {
            for (News news : newsList) {
                if (!ObjectUtils.isEmpty(news)) {
                    news.setColumnTag(columnTag);
                }
            }
        }
    }

    /**
     * Attaches a new News to the log that carries showColumnId as its content. Example: with a
     * null columnTag and columnId "abc", the News gets a new ColumnTag of type "abc". An empty log
     * returns at once.
     */
    public static void reportStatistics(StatisticsLog exposureLog, ColumnTag columnTag, String columnId, String showColumnId) {
        if (ObjectUtils.isEmpty(exposureLog)) {
            return;
        }
        News news = new News();
        news.setContent(showColumnId);
        // 未传入栏目时按 columnId 新建
        if (ObjectUtils.isEmpty(columnTag)) {
            columnTag = new ColumnTag();
            columnTag.setType(columnId);
        }
        news.setColumnTag(columnTag);
        exposureLog.setNews(news);
    }

    @Override
    public String getAdExtraId(News news) {
        if (ObjectUtils.isEmpty(news)) {
            return null;
        }
        Ads ads = news.getAds();
        if (ObjectUtils.isEmpty(ads)) {
            return null;
        }
        AdsExtra adsExtra = ads.getAdsExtra();
        if (ObjectUtils.isEmpty(adsExtra)) {
            return null;
        }
        return adsExtra.getExtraAdsId();
    }

    @Override
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * 设置广告启用状态
     *
     * @param enabled 启用状态
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 广告是否启用
     *
     * @return true 启用, false 禁用
     */
    @Override
    public boolean isAdsEnabled() {
        // Both checks must pass, so turning off the global cache setting disables ads even when
        // setEnabled(true) was called.
        return enabled && NewsMemoryConfig.getInstance().isCacheEnabled();
    }
}

/*
 * Turns a tap on a news list item into an Intent for the H5 detail screen and sends statistics.
 * buildClickIntent first limits taps through isClickAllowed and works out the effective link type.
 * It then filters out items that must not open a page (empty content, union ads, download ads),
 * fills the caller's Intent and reports a LIST event. The two public reportStatistics overloads
 * use the same mapping from link type to content type so other screens can report their own event
 * types. All reports go through NewsSdkReleaser.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.AdsLocationPoint;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.AdsTypeEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.ads.base.AdsController;
import com.gx.dfttsdk.sdk.news.business.ads.presenter.AdsCache;
import com.gx.dfttsdk.sdk.news.business.broadcast.download.DownloadRegistry;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.ContentType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsDetailsType;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsDetailsH5Activity;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.release.NewsSdkReleaser;

import java.util.ArrayList;

/**
 * 点击item跳转时，此类用于构建跳转意图并上报统计
 */
public class NewsClickHandler {

    /**
     * Uses the item's original link type, so the preload remapping in buildClickIntent does not
     * change the reported content type; unlike the public overloads, it still reports when the
     * mapping gives no content type.
     */
    private void reportListStatistics(News item, String channel) {
        if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(channel))
            return;

        NewsLinkUIEnum newsLinkUIEnum = item.getOriginNewsLinkUIEnum();

        if (ObjectUtils.isEmpty(newsLinkUIEnum))
            return;

        ContentType contentType = null;
        // NORMAL, H5, GALLERY and TOPIC count as news, VIDEO_LOCAL as video and AD as ads; any
        // other value leaves contentType null.
        switch (newsLinkUIEnum) {
            case NORMAL:
            case H5:
            case GALLERY:
            case TOPIC:
                contentType = ContentType.NEWS;
                break;
            case VIDEO_LOCAL:
                contentType = ContentType.VIDEO;
                break;
            case AD:
                contentType = ContentType.ADS;
                break;
            default:
                // Nothing
        }

        String url = item.getNewsLinkUrl();
        String title = item.getTitle();
        String newsType = item.getType();
        ArrayList<String> keywordList = item.getKeywordList();
        Logger.info("newsLinkUIEnum>>" + newsLinkUIEnum + "\nchannel>>" + channel +
                "\nnewsType>>" + newsType);
        NewsSdkReleaser.getInstance().report(StaticsType.LIST, channel,
                contentType, url, title, newsType, keywordList);
    }

    /**
     * Returns without reporting when the type or item is null, the original link type is empty, or
     * the link type maps to no content type; a null channel is passed through unchanged.
     */
    public static void reportStatistics(StaticsDetailsType staticsType, News item, String channel) {

        if (staticsType == null || item == null)
            return;

        String url = item.getNewsLinkUrl();
        String title = item.getTitle();
        String newsType = item.getType();
        ArrayList<String> keywordList = item.getKeywordList();
        NewsLinkUIEnum newsLinkUIEnum = item.getOriginNewsLinkUIEnum();
        if (ObjectUtils.isEmpty(newsLinkUIEnum))
            return;

        ContentType contentType = null;
        switch (newsLinkUIEnum){
            case NORMAL:
            case GALLERY:
            case TOPIC:
            case H5:
                contentType = ContentType.NEWS;
                break;
            case VIDEO_LOCAL:
                contentType = ContentType.VIDEO;
                break;
            case AD:
                contentType = ContentType.ADS;
                break;
            default:
                // Nothing
        }

        if (ObjectUtils.isEmpty(contentType))
            return;

        NewsSdkReleaser.getInstance().report(staticsType, channel, contentType, url, title, newsType, keywordList);
    }

    /**
     * Same checks and mapping as the StaticsDetailsType overload, so both must change together
     * when link types are added.
     */
    public static void reportStatistics(StaticsType staticsType, News item, String channel) {
        if (staticsType == null || item == null)
            return;

        String url = item.getNewsLinkUrl();
        String title = item.getTitle();
        String newsType = item.getType();
        ArrayList<String> keywordList = item.getKeywordList();
        NewsLinkUIEnum newsLinkUIEnum = item.getOriginNewsLinkUIEnum();
        if (ObjectUtils.isEmpty(newsLinkUIEnum))
            return;

        ContentType contentType = null;
        switch (newsLinkUIEnum){
            case NORMAL:
            case GALLERY:
            case TOPIC:
            case H5:
                contentType = ContentType.NEWS;
                break;
            case VIDEO_LOCAL:
                contentType = ContentType.VIDEO;
                break;
            case AD:
                contentType = ContentType.ADS;
                break;
            default:
                // Nothing
        }

        if (ObjectUtils.isEmpty(contentType))
            return;

        NewsSdkReleaser.getInstance().report(staticsType, channel, contentType, url, title, newsType, keywordList);
    }

    /**
     * Epoch milliseconds of the last accepted click; starting at 0 means the first call is
     * accepted.
     */
    private static long lastClickTime = 0;

    /**
     * Accepts at most one click per second across all callers, recording the time only when it
     * accepts. Example: with the last click accepted at 5000, a call at 5800 gives 800 and is
     * refused, and a call at 6001 gives 1001 and is accepted. Math.abs also accepts a call if the
     * clock moved back by more than a second.
     */
    public static synchronized boolean isClickAllowed(){
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) > 1000L){
            lastClickTime = currentTime;
            return true;
        }else
            return false;
    }

    public Intent buildClickIntent(Context content, Intent intent, View itemView, News newsBean,
                                   final String channel, final boolean activityAnim){
        return buildClickIntent(content, intent, itemView, newsBean, channel, null, activityAnim);
    }

    //用于确定点击事件所跳转的新闻页面的意图
    public Intent buildClickIntent(Context content, Intent intent, View itemView, News newsBean,
                                   final String channel, final AdsLocationPoint adsLocationPoint,final boolean activityAnim){
        NewsMemoryConfig configuration = NewsMemoryConfig.getInstance();
        // Context is checked first, so a missing context does not use up the one-second click
        // window; a refused click makes the method return null.
        if(ObjectUtils.isEmpty(content) || !isClickAllowed())
            return null;

        NewsLinkUIEnum newsLinkUIEnum = newsBean.getNewsLinkUIEnum();
        //确定点击事件所跳转的新闻页面的意图
        //若是预加载，则设置链接类型为H5链接，否则为原始链接类型
        newsLinkUIEnum = configuration.isPreloadEnabled() && (newsLinkUIEnum == NewsLinkUIEnum.NORMAL ||
                        newsLinkUIEnum == NewsLinkUIEnum.GALLERY || newsLinkUIEnum == NewsLinkUIEnum.VIDEO_LOCAL ||
                        newsLinkUIEnum == NewsLinkUIEnum.TOPIC) ?
                NewsLinkUIEnum.H5 : newsLinkUIEnum;
        Logger.logNews(newsBean);
        //设置意图
        switch (newsLinkUIEnum) {
            case H5:
            case NORMAL:
            case GALLERY:
            case VIDEO_LOCAL:
            case TOPIC:
                // Content holds the page link, so these types return null when it is empty.
                if(ObjectUtils.isEmpty(newsBean) || StringUtils2.isEmpty(newsBean.getContent()))
                    return null;
                break;
            case AD:
                if(ObjectUtils.isEmpty(newsBean))
                    return null;
                Ads ads = newsBean.getAds();
                if(ObjectUtils.isEmpty(ads))
                    return null;

                AdsTypeEnum adsTypeEnum = ads.getType();
                // GDT_QQ union ads go back to the union ad manager with the clicked view and never
                // open the detail page.
                if (AdsTypeEnum.GDT_QQ == adsTypeEnum) {
                    AdsController adsController = AdsCache.getInstance().getUnionAdsManager();
                    if(!ObjectUtils.isEmpty(adsController))
                        adsController.recycleAdView(newsBean, itemView);
                    return null;
                }
                if(StringUtils2.isEmpty(newsBean.getContent()))
                    return null;

                // 广告点击监测
                AdsStatisticsHelp.reportAdOperate(newsBean, AdsStatisticsHelp.AdsOperateEnum.CLICK);

                // The click is reported before this check, so download ads count as clicked even
                // though they start an APK download and return null.
                if (ads.isDownload()) {//如果是下载类广告，则开始下载
                    DownloadRegistry.getInstance().startApkDownload(content, newsBean);
                    return null;
                }
                Logger.logAdNews(newsBean);
                break;
            default:
                return null;
        }
        //创建意图并插入数据
        intent.setClass(content, NewsDetailsH5Activity.class);
        // The caller's Intent is changed in place and returned, carrying the item, the native-list
        // origin marker and the channel under the NewsExtraKeys names; list statistics are sent
        // only once an Intent is produced.
        intent.putExtra(NewsExtraKeys.NEWS_INFO_KEY, newsBean);
        intent.putExtra(NewsExtraKeys.FROM_PAGE_KEY, NewsExtraKeys.NATIVE_LIST_KEY);
        intent.putExtra(NewsExtraKeys.FROM_TYPE_KEY, channel);
        reportListStatistics(newsBean, channel);
        return intent;
    }
}

/*
 * Sends ad tracking reports for news items whose link UI type is AD. reportAdOperate is the main
 * entry point: SHOW, INVIEW and CLICK are reported at most once through flags on the item's
 * StatisticsLog, then dispatchReport sends DSP ads to reportDspShow, which requests each tracking
 * URL separately, and UNION ads to reportUnionEvent, which sends one flagged report with all URLs
 * joined by tabs. A click carries real coordinates only when setAdLocation has stored a touch
 * point first; otherwise each coordinate placeholder becomes -999. Non-DSP ads whose log enables
 * client reporting also have their tracking URLs requested directly by reportUnionExpand. Each
 * network call has an empty success callback.
 */
package com.gx.dfttsdk.sdk.news.business.statics.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.AdsLocationPoint;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.enumparams.AdsTypeEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.ads.base.AdsController;
import com.gx.dfttsdk.sdk.news.business.ads.presenter.AdsCache;
import com.gx.dfttsdk.sdk.news.business.statics.report.ReportApi;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.util.ArrayList;

import okhttp3.Response;

public class AdsStatisticsHelp {
    /**
     * 将位置坐标填充到上报url占位符，无效坐标以-999填充
     */
    private static String fillPointPlaceholders(String reportUrl, AdsLocationPoint point) {
        // An empty or null URL is returned as given, so callers can pass optional strings such as
        // a missing content value.
        if(StringUtils2.isEmpty((CharSequence) reportUrl)) {
            return reportUrl;
        }

        // Each coordinate is checked on its own: a point with downX -1 and upX 40 fills __DOWN_X__
        // with -999 and __UP_X__ with 40. The (int) cast drops any fractional part.
        int upX = -999;
        int upY = -999;
        int downX = -999;
        int downY = -999;
        if(!ObjectUtils.isEmpty(point)) {
            upX = point.getUpX() < 0 ? -999 : (int) point.getUpX();
            upY = point.getUpY() < 0 ? -999 : (int) point.getUpY();
            downX = point.getDownX() < 0 ? -999 : (int) point.getDownX();
            downY = point.getDownY() < 0 ? -999 : (int) point.getDownY();
        }

        // Replacement happens only when all four placeholders are present; a URL with just
        // __UP_X__ and __UP_Y__ is returned unchanged, placeholders included.
        boolean isContainsPlaceholders = StringUtils2.contains(reportUrl, "__UP_X__")
                && StringUtils2.contains(reportUrl, "__UP_Y__")
                && StringUtils2.contains(reportUrl, "__DOWN_X__")
                && StringUtils2.contains(reportUrl, "__DOWN_Y__");
        if(isContainsPlaceholders) {
            reportUrl = StringUtils2.replaceEach(reportUrl, new String[]{
                            "__UP_X__", "__UP_Y__",
                            "__DOWN_X__", "__DOWN_Y__"},
                    new String[]{"" + upX, "" + upY, "" + downX, "" + downY});
        }
        return reportUrl;
    }

    /**
     * Joins tracking URLs with tab separators for the single union report. For ["a", "b"] the loop
     * builds "a\tb\t" and the trailing tab is then removed, giving "a\tb". A null or empty list
     * gives "", and a null element is appended as the text "null".
     */
    public static String joinTrackingUrls(ArrayList<String> showUrls) {
        if(ObjectUtils.isEmpty(showUrls)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for(String url : showUrls) {
            builder.append(url).append("\t");
        }

        // For a non-empty list the builder always ends in a tab at this point, so this removes
        // exactly that last separator.
        if(!StringUtils2.isEmpty(builder.toString())) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * 广告曝光监测上报
     */
    public static void trackAdExposure(News news, View holderView) {
        // Only AD-type news that has both an ads object and an ad type is tracked; anything else
        // returns without reporting.
        if(ObjectUtils.isEmpty(news) || ObjectUtils.isEmpty(holderView)) {
            return;
        }
        if(NewsLinkUIEnum.AD != news.getNewsLinkUIEnum()) {
            return;
        }

        Ads ads = news.getAds();
        if(ObjectUtils.isEmpty(ads)) {
            return;
        }

        AdsTypeEnum type = ads.getType();
        if(ObjectUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            /**
             * 非GDT的展示监测中上报
             */
            case DSP:
            // Goes through the INVIEW path, which reports at most once per StatisticsLog because
            // of its in-view flag.
            case UNION: {
                AdsStatisticsHelp.reportAdOperate(news, AdsOperateEnum.INVIEW);
                break;
            }
            /**
             * gdt广告交给联盟广告管理器绑定视图进行监测
             */
            case GDT_QQ: {
                // GDT ads are not reported from here; the union ads manager from AdsCache binds
                // the view instead, and nothing happens when no manager is cached.
                AdsController unionAdsManager = AdsCache.getInstance().getUnionAdsManager();
                if(!ObjectUtils.isEmpty(unionAdsManager)) {
                    unionAdsManager.bindAdView(news, holderView);
                }
                break;
            }
            /**
             * default或者NONE不做处理
             */
            default: {
                break;
            }
        }
    }

    /**
     * Records where the user touched an AD item. The link URL with its placeholders filled is
     * stored as the news content, which reportDspShow and reportUnionEvent later send as the "to"
     * field, and the point is saved on the ad for later CLICK, download and install reports.
     */
    public static void setAdLocation(News news, AdsLocationPoint adsLocationPoint) {
        if(ObjectUtils.isEmpty(news) || ObjectUtils.isEmpty(adsLocationPoint)) {
            return;
        }

        if(NewsLinkUIEnum.AD != news.getNewsLinkUIEnum()) {
            return;
        }

        String url = news.getNewsLinkUrl();
        String report = fillPointPlaceholders(url, adsLocationPoint);
        news.setContent(report);

        /**
         * 记录广告坐标
         */
        Ads ads = news.getAds();
        if(!ObjectUtils.isEmpty(ads)) {
            ads.setLocationPoint(adsLocationPoint);
        }
    }

    /**
     * Requests each non-blank tracking URL directly, with coordinates filled, for ads whose log
     * has client reporting enabled. DSP ads are excluded here; their URLs are requested by
     * reportDspShow. Each request is independent, and results are ignored.
     */
    private static void reportUnionExpand(News news, AdsLocationPoint adsLocationPoint, ArrayList<String> urls) {
        if(ObjectUtils.isEmpty(news)) {
            return;
        }

        if(ObjectUtils.isEmpty(urls)) {
            return;
        }

        Ads ads = news.getAds();
        if(ObjectUtils.isEmpty(ads)) {
            return;
        }

        StatisticsLog statisticsLog = news.getStatisticsLog();
        if(ObjectUtils.isEmpty(statisticsLog) || !statisticsLog.isClientReport()) {
            return;
        }

        AdsTypeEnum type = ads.getType();
        if(AdsTypeEnum.DSP == type) {
            return;
        }

        for (String url : urls) {
            if(StringUtils2.isEmpty(StringUtils2.trim(url))) {
                continue;
            }

            String report = fillPointPlaceholders(url, adsLocationPoint);
            String reportUrlFormat = "Union Expand:"
                    + "\nreportUrl---before>>" + url
                    + "\nreportUrl---after>>" + report;
            Logger.d(reportUrlFormat);

            ReportApi.getInstance().requestUrl(report, new SimpleCallback<DfttStateAndMsg, String>() {
                @Override
                public void onSuccess(String url, DfttStateAndMsg dfttStateAndMsg, @Nullable Response response) {

                }
            });
        }
    }

    /** Same as {@link #reportAdOperate}. */
    public static void report(News news, AdsOperateEnum operateEnum) {
        reportAdOperate(news, operateEnum);
    }

    /**
     * 上报广告操作
     * @param news 对应广告新闻
     * @param operateEnum 广告操作
     */
    public static void reportAdOperate(News news, AdsOperateEnum operateEnum) {
        // A missing news item, ads object, statistics log or operation ends the call before any
        // flag is set or any report is sent.
        if(ObjectUtils.isEmpty(news)) {
            return;
        }

        Ads ads = news.getAds();
        if(ObjectUtils.isEmpty(ads)) {
            return;
        }

        StatisticsLog statisticsLog = news.getStatisticsLog();
        if(ObjectUtils.isEmpty(statisticsLog)) {
            return;
        }

        if(ObjectUtils.isEmpty(operateEnum)) {
            return;
        }

        // For SHOW, INVIEW and CLICK the reported flag is set before the NONE/GDT check and before
        // the skip-click check, so a call that sends nothing still counts as done and later calls
        // return early. The four download and install events have no flag and report again on
        // every call.
        switch(operateEnum) {
            /**
             * 上报广告展示
             */
            case SHOW: {
                /**
                 * 如果之前已经上报展示了，直接返回
                 */
                if(statisticsLog.isShowReported()) {
                    return;
                }

                /**
                 * 标记已上报展示
                 */
                statisticsLog.setShowReported(true);

                /**
                 * NONE或GDT广告不走此上报
                 */
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                // SHOW passes no point, so any coordinate placeholders in the show URLs are filled
                // with -999.
                dispatchReport(news, "99", null, statisticsLog.getShowUrls());
                break;
            }

            /**
             * 上报广告曝光
             */
            case INVIEW: {
                /**
                 * 如果之前已经上报曝光了，直接返回
                 */
                if(statisticsLog.isInViewReported()) {
                    return;
                }

                /**
                 * 标记已上报曝光
                 */
                statisticsLog.setInViewReported(true);

                /**
                 * NONE或GDT广告不走此上报
                 */
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                // INVIEW is sent through dispatchReport and, for non-DSP ads with client
                // reporting, the same URLs are also requested directly via reportUnionExpand; a
                // UNION ad can therefore produce both a flagged report and direct requests.
                dispatchReport(news, "1", null, statisticsLog.getInViewUrls());
                reportUnionExpand(news, null, statisticsLog.getInViewUrls());
                break;
            }

            /**
             * 上报广告点击
             */
            case CLICK: {
                /**
                 * 如果之前已经上报点击了，直接返回
                 */
                if(statisticsLog.isClickReported()) {
                    return;
                }

                /**
                 * 标记已上报点击
                 */
                statisticsLog.setClickReported(true);

                /**
                 * NONE或GDT广告不走此上报
                 */
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                /**
                 * 跳过点击上报
                 */
                if(statisticsLog.isSkipClickReport()) {
                    return;
                }

                // The click uses the point saved by setAdLocation; without one, every coordinate
                // placeholder becomes -999.
                dispatchReport(news, "2", ads.getLocationPoint(), statisticsLog.getClickUrls());
                reportUnionExpand(news, ads.getLocationPoint(), statisticsLog.getClickUrls());
                break;
            }

            /**
             * 上报开始下载
             */
            case DOWNLOAD_START: {
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                // Download and install events call reportUnionEvent directly rather than
                // dispatchReport, so DSP ads are sent here too, in the union report format.
                reportUnionEvent(news, "3", ads.getLocationPoint(), statisticsLog.getDownloadStartUrls());
                reportUnionExpand(news, ads.getLocationPoint(), statisticsLog.getDownloadStartUrls());
                break;
            }

            /**
             * 上报下载完成
             */
            case DOWNLOAD_FINISH: {
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                reportUnionEvent(news, "4", ads.getLocationPoint(), statisticsLog.getDownloadFinishUrls());
                reportUnionExpand(news, ads.getLocationPoint(), statisticsLog.getDownloadFinishUrls());
                break;
            }

            /**
             * 安装之前上报
             */
            case INSTALL_START: {
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                reportUnionEvent(news, "6", ads.getLocationPoint(), statisticsLog.getInstallStartUrls());
                reportUnionExpand(news, ads.getLocationPoint(), statisticsLog.getInstallStartUrls());
                break;
            }

            /**
             * 安装成功后上报
             */
            case INSTALL_FINISH: {
                if(isNoneOrGdtAd(ads)) {
                    return;
                }

                reportUnionEvent(news, "5", ads.getLocationPoint(), statisticsLog.getInstallFinishUrls());
                reportUnionExpand(news, ads.getLocationPoint(), statisticsLog.getInstallFinishUrls());
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * 分派上报
     * @param news 新闻对象
     * @param reqType 类型
     * @param point 广告坐标, 可为null
     */
    private static void dispatchReport(News news, String reqType, AdsLocationPoint point, ArrayList<String> showUrls) {
        // Routes by ad type: DSP goes to reportDspShow with one request per URL, UNION to
        // reportUnionEvent with one joined request, and any other type sends nothing. An empty URL
        // list or a blank request type also sends nothing.
        if(ObjectUtils.isEmpty(news)) {
            return;
        }

        if(ObjectUtils.isEmpty(showUrls)) {
            return;
        }

        Ads ads = news.getAds();
        if(ObjectUtils.isEmpty(ads)) {
            return;
        }

        StatisticsLog log = news.getStatisticsLog();
        if(ObjectUtils.isEmpty(log)) {
            return;
        }

        if(StringUtils2.isEmpty(StringUtils2.trim(reqType))) {
            return;
        }

        AdsTypeEnum type = ads.getType();
        if(AdsTypeEnum.DSP == type) {
            reportDspShow(news, point, showUrls);
        } else if(AdsTypeEnum.UNION == type) {
            reportUnionEvent(news, reqType, point, showUrls);
        }
    }

    /**
     * Reports an ad event for any non-DSP ad that has a statistics log. It ignores the operate
     * flags, so every call sends a request. Nothing is sent when the ads object or the log is
     * missing, or when the ad is DSP.
     */
    public static void reportAdEvent(News news, String newsReqScene, String page){
        if(ObjectUtils.isEmpty(news)){
            return;
        }
        Ads ads = news.getAds();
        if (!ObjectUtils.isEmpty(ads) && (AdsTypeEnum.DSP != ads.getType()) ) {
            StatisticsLog log = news.getStatisticsLog();
            if(ObjectUtils.isEmpty(log)) {
                return;
            }
            /**
             * 准备所有可能需要上报的相关字段
             */
            String objectId = news.getId();
            // Empty values are sent as the literal text "null" rather than omitted, so each field
            // has a value.
            objectId = StringUtils2.isEmpty(objectId) ? "null" : objectId;
            String effectiveChannelID = log.getSourceChannel() + "";
            effectiveChannelID = StringUtils2.isEmpty(effectiveChannelID) ? "null" : effectiveChannelID;
            String posIndex = log.getIndex() + "";
            posIndex = StringUtils2.isEmpty(posIndex) ? "null" : posIndex;
            String from = news.getSource();
            from = StringUtils2.isEmpty(from) ? "null" : from;

            ReportApi.getInstance().reportAdEvent(newsReqScene, objectId,effectiveChannelID,posIndex,page,from,new SimpleCallback<DfttStateAndMsg, String>() {
                @Override
                public void onSuccess(String url, DfttStateAndMsg dfttStateAndMsg, @Nullable Response response) {

                }
            });
        }
    }

    /**
     * 单纯的上报
     */
    private static void sendStatistics(String reportUrl,
                                       String fromContent,
                                       String to,
                                       String objectId,
                                       String toType,
                                       String effectiveChannelID,
                                       String posIndex,
                                       String currentActionType) {
        // The success callback is empty and no failure handling is added here, so the outcome of
        // the request is not used.
        ReportApi.getInstance().reportStatistics(reportUrl, fromContent, to, objectId, toType, effectiveChannelID, posIndex, currentActionType, new
                SimpleCallback<DfttStateAndMsg, String>() {
                    @Override
                    public void onSuccess(String url, DfttStateAndMsg dfttStateAndMsg, @Nullable Response response) {

                    }
                });
    }

    /**
     * 带上报标记和上报类型的上报
     */
    private static void sendStatisticsWithFlag(String objectId, String reportParam, String fromType, String fromContent, String to, String posIndex, String effectiveChannelID, String currentActionType, String showReportUrls, boolean usePoint, String newsReqScene) {
        // Same empty-callback pattern. The parameter order differs from sendStatistics, for
        // example posIndex comes before effectiveChannelID, so callers must match positions
        // carefully.
        ReportApi.getInstance().reportStatisticsWithFlag(objectId, reportParam, fromType, fromContent, to, posIndex, effectiveChannelID, currentActionType, showReportUrls, usePoint, newsReqScene, new
                SimpleCallback<DfttStateAndMsg, String>() {
                    @Override
                    public void onSuccess(String url, DfttStateAndMsg dfttStateAndMsg, @Nullable Response response) {

                    }
                });
    }
     /**
     * 对一个广告对象做校验，判断它是否是一个非广告或者一个GDT广告
     * @param ads 新闻广告对象
     * @return 假如非广告或者GDT返回true
     */
    private static boolean isNoneOrGdtAd(Ads ads) {
        // A null ads object counts the same as NONE, so callers skip reporting for it.
        if(ObjectUtils.isEmpty(ads)) {
            return true;
        }

        return AdsTypeEnum.NONE == ads.getType()
                || AdsTypeEnum.GDT_QQ == ads.getType();
    }

    /**
     * 针对DSP进行新闻展示上报
     * @param news 新闻对象
     * @param point 展示上报坐标
     */
    private static void reportDspShow(News news, AdsLocationPoint point, ArrayList<String> urls) {
        // Sends one request per non-blank tracking URL, each with its coordinates filled and the
        // same shared set of fields.
        if(ObjectUtils.isEmpty(news)) {
            return;
        }

        if(ObjectUtils.isEmpty(urls)) {
            return;
        }

        if(ObjectUtils.isEmpty(news.getAds())) {
            return;
        }

        StatisticsLog log = news.getStatisticsLog();
        if(ObjectUtils.isEmpty(log)) {
            return;
        }

        /**
         * 准备所有可能需要上报的相关字段
         */
        String objectId = news.getId();
        // fromContent comes from the originating news item's content and falls back to that item's
        // column tag type; it stays "null" when there is no originating news item.
        String fromContent = "null";

        News from = log.getFromNews();
        if(!ObjectUtils.isEmpty(from)) {
            fromContent = from.getContent();
            if(StringUtils2.isEmpty(fromContent)) {
                SuperType columnTag = from.getColumnTag();
                fromContent = !ObjectUtils.isEmpty(columnTag) ? columnTag.getType() : "null";
            }
        }
        // The "to" field is the ad's content, which setAdLocation may already have replaced with
        // the filled link URL.
        String to = news.getContent();

        to = StringUtils2.isEmpty(to) ? "null" : to;
        objectId = StringUtils2.isEmpty(objectId) ? "null" : objectId;
        String toType = StringUtils2.isEmpty(log.getSubType()) ? "null" : log.getSubType();
        String effectiveChannelID = log.getSourceChannel() + "";
        effectiveChannelID = StringUtils2.isEmpty(effectiveChannelID) ? "null" : effectiveChannelID;
        String posIndex = log.getIndex() + "";
        posIndex = StringUtils2.isEmpty(posIndex) ? "null" : posIndex;
        // The log's page type fills the currentActionType slot of the request.
        String currentActionType = (StringUtils2.isEmpty(log.getPageType())) ? "null" : log.getPageType();

        /**
         * 针对DSP进行新闻展示上报
         */
        for (String reportUrl : urls) {
            if(StringUtils2.isEmpty(StringUtils2.trim(reportUrl))) {
                continue;
            }

            // Placeholders are filled separately for each URL; with a null point every coordinate
            // becomes -999.
            String report = fillPointPlaceholders(reportUrl, point);
            String reportUrlFormat = "dsp:"
                    + "\nshowReportUrl---before>>" + reportUrl
                    + "\nshowReportUrl---after>>" + report;
            Logger.d(reportUrlFormat);

            sendStatistics(report, fromContent, to, objectId, toType, effectiveChannelID, posIndex, currentActionType);
        }
    }

    /**
     * 针对Union进行新闻操作进行上报
     * @param news 新闻对象
     * @param reportType 上报类型
     * @param point 点击上报坐标
     */
    private static void reportUnionEvent(News news, String reportType, AdsLocationPoint point, ArrayList<String> urls) {
        // Sends a single request that carries the log's report URL, the from and to values with
        // placeholders filled, and all tracking URLs joined by tabs.
        if(ObjectUtils.isEmpty(news)) {
            return;
        }

        if(ObjectUtils.isEmpty(urls)) {
            return;
        }

        if(ObjectUtils.isEmpty(news.getAds())) {
            return;
        }

        StatisticsLog log = news.getStatisticsLog();
        if(ObjectUtils.isEmpty(log)) {
            return;
        }

        /**
         * 准备所有可能需要上报的相关字段
         */
        String objectId = news.getId();
        String fromType = "null";
        String fromContent = "null";

        News from = log.getFromNews();
        if(!ObjectUtils.isEmpty(from)) {
            // Unlike reportDspShow, fromContent and fromType are separate fields here, and
            // fromContent has no fallback to the column type.
            fromContent = from.getContent();
            SuperType columnTag = from.getColumnTag();
            fromType = !ObjectUtils.isEmpty(columnTag) ? columnTag.getType() : "null";
        }
        String to = news.getContent();

        /**
         * 空值以"null"上报
         */
        to = StringUtils2.isEmpty(to) ? "null" : to;
        String effectiveChannelID = log.getSourceChannel() + "";
        effectiveChannelID = StringUtils2.isEmpty(effectiveChannelID) ? "null" : effectiveChannelID;
        String posIndex = log.getIndex() + "";
        posIndex = StringUtils2.isEmpty(posIndex) ? "null" : posIndex;
        // For example, two URLs "a" and "b" are sent as "a\tb".
        String showReportUrls = joinTrackingUrls(urls);

        /**
         * 填充坐标后上报
         */
        String reportUrl = log.getReportUrl();

        String reportUrlFormat = "union:"
                + "\nreqType>>" + reportType
                + "\nreportUrl-----before>>" + reportUrl;
        // The same point fills placeholders in the report URL, the from content and the to
        // content; a null point puts -999 into each of them.
        reportUrl = fillPointPlaceholders(reportUrl, point);
        reportUrlFormat = reportUrlFormat
                + "\nreportUrl-----after>>" + reportUrl
                + "\nfrom-----before>>" + fromContent;

        fromContent = fillPointPlaceholders(fromContent, point);
        reportUrlFormat = reportUrlFormat
                + "\nfrom-----after>>" + fromContent
                + "\nto-----before>>" + to;

        to = fillPointPlaceholders(to, point);
        reportUrlFormat = reportUrlFormat
                + "\nto-----after>>" + to;
        Logger.d(reportUrlFormat);
        // The log's page type is passed in the currentActionType position, and the request type goes
        // in the last position.
        String currentActionType = (StringUtils2.isEmpty(log.getPageType())) ? "null" : log.getPageType();
        // The log's client-report flag is passed as usePoint.
        sendStatisticsWithFlag(objectId, reportUrl, fromType, fromContent, to, posIndex, effectiveChannelID, currentActionType, showReportUrls, log.isClientReport(), reportType);
    }

    /** 广告监测的事件 */
    public enum AdsOperateEnum {
        /** 广告展示事件 */
        SHOW,
        /** 广告曝光事件 */
        INVIEW,
        /** 广告点击事件 */
        CLICK,
        /** 下载开始 */
        DOWNLOAD_START,
        /** 下载完成 */
        DOWNLOAD_FINISH,
        /** 安装开始 */
        INSTALL_START,
        /** 安装完成 */
        INSTALL_FINISH,
    }
}

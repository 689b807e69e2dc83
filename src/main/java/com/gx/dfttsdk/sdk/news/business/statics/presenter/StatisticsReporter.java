/*
 * Sends statistics events for the news SDK through ReportApi, each public method ending in one
 * ReportApi call whose success callback ignores the result. The news-based methods take from, page
 * and index from a News item's StatisticsLog and feed reportEventWithAllParams or
 * reportEventWithCount, while the thinner event methods pass their strings straight through. Every
 * request is tagged with the hashCode of a caller-supplied object or context, and a report is
 * dropped when ObjectUtils.isNull flags that tag. One static scheduler is shared:
 * startPeriodicReport replaces it with a fresh one that repeats the count report, and
 * shutdownScheduler stops it and clears the field.
 */
package com.gx.dfttsdk.sdk.news.business.statics.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.business.statics.report.ReportApi;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * 统计上报
 */
public class StatisticsReporter {

    /**
     * Single shared periodic-report executor; it is null before startPeriodicReport and after
     * shutdownScheduler, and startPeriodicReport replaces it rather than reusing it.
     */
    private static ScheduledExecutorService scheduler;

    public static void shutdownScheduler() {
        // With no scheduler this does nothing, so repeated calls are harmless.
        if (!ObjectUtils.isNull(scheduler)) {
            try {
                if (!scheduler.isShutdown()) {
                    // shutdownNow interrupts a running report task and drops pending runs instead
                    // of waiting for them.
                    scheduler.shutdownNow();
                }
            } finally {
                Logger.d("isShutdown>>" + scheduler.isShutdown());
                // Clearing in finally nulls the field even if shutdown throws, so the next
                // startPeriodicReport builds a new executor instead of touching a dead one.
                scheduler = null;
            }
        }
    }

    /**
     * Reports an install or upgrade at most once per version code, compared against the code last
     * stored in preferences under sdk_app_version_code.
     */
    public static void reportAppVersion(Context context) {
        if (ObjectUtils.isNull((Object) context)) return;

        int curCode = DeviceInfoUtils.getVersionCode(context);
        String appCode = PrefsUtils.getString(context, "sdk_app_version_code");
        String flag = "";
        // Flag "0" marks a first run with nothing stored and flag "1" an upgrade; for example
        // stored "12" with current 13 stores "13" and sends "1", while stored "13" with current 13
        // sends nothing.
        if (StringUtils2.isEmpty((CharSequence) appCode)) {
            PrefsUtils.putString(context, "sdk_app_version_code", curCode + "");
            flag = "0";
        } else if (curCode > ParseUtils.parseInt(appCode)) {
            PrefsUtils.putString(context, "sdk_app_version_code", curCode + "");
            flag = "1";
        }
        // An equal or lower version code leaves flag empty, so no request is made and the stored
        // value stays as it was.
        if (StringUtils2.isEmpty((CharSequence) flag)) return;
        // The context's hashCode serves as the request's cancel tag.
        ReportApi.getInstance()
                .reportVersion(context.hashCode(), flag, new SimpleCallback<DfttStateAndMsg, String>() {
                    @Override
                    public void onSuccess(String data, DfttStateAndMsg states,
                                          @Nullable Response response) {
                    }
                });
    }

    /**
     * Sends a full event for one news item from its StatisticsLog, skipping items without a log;
     * the context itself is passed on as the cancel tag.
     */
    public static void reportNewsStatistics(Context context, News news) {
        StatisticsLog log = news.getStatisticsLog(); //原统计日志
        if (ObjectUtils.isNull(log)) return;
        // from takes the content of the log's own News when present, otherwise the column tag's
        // type, otherwise the literal string "null".
        String from;
        News news4from = log.getNews(); //新闻本身，用于获取from参数
        if (ObjectUtils.isNull(news4from)) {
            SuperType columnTag = news.getColumnTag();
            if (!ObjectUtils.isNull(columnTag)) {
                from = columnTag.getType();
            } else {
                from = "null";
            }
        } else {
            from = news4from.getContent();
        }
        // Page and index are sent as decimal strings, so page 3 and index 7 become "3" and "7".
        String pageNumStr = log.getPage() + "";
        String idxStr = log.getIndex() + "";

        // This is the path that sends the log's push label and stick-top values;
        // reportEventWithExtras fills those two with "null" instead.
        StatisticsReporter.reportEventWithAllParams(context, from,
                news.getType(), news.getContent(),
                pageNumStr, idxStr,
                log.getHotNews(),  //是否热点
                log.getRecommendType(), //推荐类型
                log.getRecommendUrl(), //推荐地址
                log.getPush(), //是否推送
                log.getPushLabel(),    //推送标签内容
                log.getStickTop(),
                log.getSupTop()); //是否置顶
        Logger.log("from>>" + from + "\npageNum>>" + pageNumStr + "\nidx>>" + idxStr);
    }

    /**
     * Derives from, page and index exactly as reportNewsStatistics does, but routes them to the
     * count endpoint with interval, which startPeriodicReport sets to 10; push label and stick-top
     * are not sent on this path.
     */
    public static void reportNewsStatisticsWithIndex(Context context,
                                                     News news, int interval) {
        StatisticsLog log = news.getStatisticsLog(); //原统计日志
        if (ObjectUtils.isNull(log)) return;
        String from;
        News news4from = log.getNews(); //新闻本身，用于获取from参数
        if (ObjectUtils.isNull(news4from)) {
            SuperType columnTag = news.getColumnTag();
            if (!ObjectUtils.isNull(columnTag)) {
                from = columnTag.getType();
            } else {
                from = "null";
            }
        } else {
            from = news4from.getContent();
        }
        String pageNumStr = log.getPage() + "";
        String idxStr = log.getIndex() + "";

        StatisticsReporter.reportEventWithCount(context, from,
                news.getType(), news.getContent(),
                pageNumStr, idxStr,
                log.getHotNews(),  //是否热点
                log.getRecommendType(), //推荐类型
                log.getRecommendUrl(), //推荐地址
                log.getPush(), //是否推送
                log.getSupTop(), //是否置顶
                interval);
        Logger.log("from>>" + from + "\npageNum>>" + pageNumStr + "\nidx>>" + idxStr);
    }

    /**
     * Page-view report that carries only the tag's hashCode.
     */
    public static void reportPageView(Object cancelTag) {
        if (ObjectUtils.isNull(cancelTag)) return;
        ReportApi.getInstance()
                .reportPageView(cancelTag.hashCode(), new SimpleCallback<DfttStateAndMsg, String>() {
                    @Override
                    public void onSuccess(String data, DfttStateAndMsg states,
                                          @Nullable Response response) {
                    }
                });
    }

    /**
     * Reports a video detail view using the video's own page number and index rather than the
     * StatisticsLog; a missing news item, tag or video skips the report.
     */
    public static void reportVideoDetail(Object cancelTag,
                                         News eventBugNews,
                                         String eventColumn,
                                         String eventBugIndex,
                                         String footFrom) {
        if (ObjectUtils.isNull(eventBugNews)) return;
        if (ObjectUtils.isNull(cancelTag)) return;
        Video video = eventBugNews.getVideo();
        if (ObjectUtils.isNull(video)) return;
        // from and value go out empty and footType is fixed to "detailpg".
        reportEventWithParams(cancelTag, "", eventBugNews.getType(), "",
                video.getPageNum(), video.getIdx(),
                eventColumn, eventBugIndex, footFrom, "detailpg");
    }

    /**
     * Shortest event form: page number and index are sent as empty strings.
     */
    public static void reportEvent(Object cancelTag, String from, String type, String value) {
        reportEventWithTags(cancelTag, from, type, value, "", "");
    }

    public static void reportEventWithTags(Object cancelTag,
                                           String from,
                                           String type,
                                           String value,
                                           String pageNum,
                                           String idx) {
        // A null tag drops the event here, before ReportApi is reached.
        if (ObjectUtils.isNull(cancelTag)) return;
        ReportApi.getInstance()
                .reportEvent(cancelTag.hashCode(), from, type, value, pageNum, idx, new SimpleCallback<DfttStateAndMsg, String>() {
                    @Override
                    public void onSuccess(String data, DfttStateAndMsg states,
                                          @Nullable Response response) {
                    }
                });
    }

    public static void reportEventWithParams(Object cancelTag,
                                             String from,
                                             String type,
                                             String value,
                                             String pageNum,
                                             String idx,
                                             String eventColumn,
                                             String eventBugIndex,
                                             String footFrom,
                                             String footType) {
        if (ObjectUtils.isNull(cancelTag)) return;
        ReportApi.getInstance()
                .reportEventWithParams(cancelTag.hashCode(),
                        from, type, value, pageNum, idx,
                        eventColumn, eventBugIndex, footFrom, footType, new SimpleCallback<DfttStateAndMsg, String>() {
                            @Override
                            public void onSuccess(String data, DfttStateAndMsg states,
                                                  @Nullable Response response) {
                            }
                        });
    }

    /**
     * Forwards to reportEventWithAllParams with pushLabel and stickTop set to the literal "null".
     */
    public static void reportEventWithExtras(Object cancelTag,
                                             String from,
                                             String type,
                                             String value,
                                             String pageNum,
                                             String idx,
                                             String hotNews,
                                             String recommendType,
                                             String recommendUrl,
                                             String push,
                                             String supTop) {
        reportEventWithAllParams(cancelTag, from, type, value, pageNum, idx,
                hotNews, recommendType, recommendUrl, push, "null", "null", supTop);
    }

    /**
     * Counterpart of reportEventWithAllParams for timed reports, adding intervalsTime and leaving
     * out the push label and stick-top fields.
     */
    public static void reportEventWithCount(Object cancelTag,
                                            String from,
                                            String type,
                                            String value,
                                            String pageNum,
                                            String idx,
                                            String hotNews,
                                            String recommendType,
                                            String recommendUrl,
                                            String push,
                                            String supTop,
                                            int intervalsTime) {
        if (ObjectUtils.isNull(cancelTag)) return;
        ReportApi.getInstance()
                .reportEventWithCount(cancelTag.hashCode(), from, type,
                        value, pageNum, idx, hotNews, recommendType,
                        recommendUrl, push, supTop, intervalsTime,
                        new SimpleCallback<DfttStateAndMsg, String>() {
                            @Override
                            public void onSuccess(String data, DfttStateAndMsg states,
                                                  @Nullable Response response) {
                            }
                        });
    }

    /**
     * Widest event form; reportNewsStatistics and reportEventWithExtras both end here.
     */
    public static void reportEventWithAllParams(Object cancelTag,
                                                String from,
                                                String type,
                                                String value,
                                                String pageNum,
                                                String idx,
                                                String hotNews,
                                                String recommendType,
                                                String recommendUrl,
                                                String push,
                                                String pushLabel,
                                                String stickTop,
                                                String supTop) {
        if (ObjectUtils.isNull(cancelTag)) return;
        ReportApi.getInstance()
                .reportEventWithAllParams(cancelTag.hashCode(), from, type,
                        value, pageNum, idx, hotNews, recommendType,
                        recommendUrl, push, pushLabel, stickTop, supTop,
                        new SimpleCallback<DfttStateAndMsg, String>() {
                            @Override
                            public void onSuccess(String data, DfttStateAndMsg states,
                                                  @Nullable Response response) {
                            }
                        });
    }

    /**
     * 每10秒上报一次统计；已有定时器时将其关闭
     */
    public static void startPeriodicReport(Context context,
                                           News eventBugNews) {
        // Any exception while creating or scheduling is swallowed, so a failure leaves no periodic
        // report running and no error for the caller.
        try {
            if (ObjectUtils.isNull(scheduler)) {
                scheduler = Executors.newScheduledThreadPool(1);
            } else {
                // The previous scheduler is stopped before a new one is made, so at most one
                // repeating report task is active.
                scheduler.shutdownNow();
                scheduler = Executors.newScheduledThreadPool(1);
            }
            if (!ObjectUtils.isNull(scheduler) && !scheduler.isShutdown()) {
                // The first run happens at once (delay 0) and then every 10 seconds; if one run
                // throws, ScheduledExecutorService suppresses all later runs.
                scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // Each run reads the News item's current StatisticsLog afresh, and passes
                        // 10 as the interval to match the schedule period.
                        StatisticsReporter.reportNewsStatisticsWithIndex(context, eventBugNews, 10);
                    }
                }, 0, 10, TimeUnit.SECONDS);
            }

        } catch (Exception e) {

        }
    }

}

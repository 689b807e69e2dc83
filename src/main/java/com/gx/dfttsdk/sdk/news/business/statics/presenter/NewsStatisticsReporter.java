/*
 * Turns news items shown in lists into tab-separated exposure lines, removes duplicates, and
 * uploads them in batches of up to 50. reportNews and reportFullChannel build a NewsStatistics
 * from a News and its StatisticsLog and add it to pendingStatistics when its key is new.
 * scheduleFlush posts a delayed task on the main handler, and that task takes records from the
 * head of the queue. Each record taken is also cached in reportedMap, keyed by page type and then
 * by news type, so later duplicates are spotted. After a successful upload, the map and the
 * remaining queue are saved as JSON, and restore or restoreStatistics loads them back.
 */
package com.gx.dfttsdk.sdk.news.business.statics.presenter;

import android.app.Application;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.statics.help.NewsStatistics;
import com.gx.dfttsdk.sdk.news.business.statics.report.ReportApi;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

public class NewsStatisticsReporter {

  /**
   * Created lazily by getInstance; every caller shares this one queue, cache and flush gate.
   */
  private static NewsStatisticsReporter instance;
  private static final String tagPrefix = "b";
  /**
   * reset unregisters this tag and the three below, while restoreStatistics registers its listener
   * under the instance hash code prefixed to REPORTED_MAP_GET_TAG.
   */
  private static final String SHOW_LIST_SAVE_TAG =
      tagPrefix + "_TAG_NEWS_INTO_SCREEN_SHOW_LIST_SAVE";
  private static final String SHOW_LIST_GET_TAG =
      tagPrefix + "_TAG_NEWS_INTO_SCREEN_SHOW_LIST_GET";
  private static final String REPORTED_MAP_SAVE_TAG = tagPrefix + "_TAG_LOCAL_REPORTED_KEY_MAP_SAVE";
  private static final String REPORTED_MAP_GET_TAG = tagPrefix + "_TAG_LOCAL_REPORTED_KEY_MAP_GET";

  /**
   * Records waiting for upload, in order. flushStatistics removes from the head, requeue puts a
   * failed batch back at the head, and loadPending replaces the whole contents.
   */
  private CopyOnWriteArrayList<NewsStatistics> pendingStatistics = new CopyOnWriteArrayList<>();

  // 已加入上报队列的 key 集合，防止重复上报
  private CopyOnWriteArrayList<String> reportedKeys = new CopyOnWriteArrayList<>();
  // reportedMap结构如下：
  // 一级：key=pageType，value=二级map
  //           二级：key=newsType，value=list<新闻的上报数据类>
   private ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>> reportedMap =
      new ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>>();

  private static final int BATCH_SIZE = 50; // 每次上报 log 记录数，50 条
  private static final long FLUSH_DELAY_MILLIS = 1500L;// 延迟上报时间，1.5 秒

  /**
   * Cached delayed task; scheduleFlush cancels and nulls it, so each schedule posts a fresh
   * Runnable.
   */
  private Runnable flushTask;
  /**
   * Flush gate. flushStatistics clears it while a batch is out, and requeue, resetAndFlush, reset
   * and any early return from flushStatistics set it again.
   */
  private boolean canFlush = true;

  private NewsStatisticsReporter() {
  }

  /**
   * The inner null check stops two threads that both saw null from each creating an instance.
   */
  public static NewsStatisticsReporter getInstance() {
    if (null == instance) {
      synchronized (NewsStatisticsReporter.class) {
        if (null == instance) {
          instance = new NewsStatisticsReporter();
        }
      }
    }
    return instance;
  }

  /**
   *  @des : 空字符串替换为"null"
   **/
  private synchronized String textOrNull(String text) {
    // Keeps each tab field in buildStatistics non-empty; for example, an empty request id is
    // written as the text null.
    return StringUtils2.isEmpty(text) ? "null" : text;
  }

  /**
   *  @des : 这里是将所有的同类型的新闻进行了缓存
   **/
  private void cacheStatistics(NewsStatistics statistics) {
    // 首先一系列的异常校验
    if (ObjectUtils.isEmpty(statistics)) {
      return;
    }
    // 只缓存页码小于 0 或等于 1 的数据
    if (!(statistics.getPage() < 0 || statistics.getPage() == 1)) {
      // A record from page 2 or page 0 returns here, so it is still uploaded but never enters
      // reportedMap, and isReported cannot match it later.
      return;
    }
    // isReported matches entries by key, so a keyless entry could never be found.
    if (StringUtils2.isEmpty(statistics.getKey())) {
      return;
    }
    String pageType = statistics.getPageType();// 一级 key
    String newsType = statistics.getNewsType();// 二级 key
    if (StringUtils2.isEmpty(pageType) || StringUtils2.isEmpty(newsType)) {
      return;
    }


    // 首先取出指定页面的新闻集合
    ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>> temp = reportedMap.get(pageType);
    // The first record for a page type creates both map levels; a single entry needs no sorting,
    // so it returns early.
    if (null == temp) {
      ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>> cacheMap =
          new ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>();
       new CopyOnWriteArrayList<NewsStatistics>();
       CopyOnWriteArrayList<NewsStatistics> cacheList = new CopyOnWriteArrayList<>();
       cacheList.add(statistics);

      // newsType,cacheList
      cacheMap.put(newsType, cacheList);
      // pageType,cacheMap
      reportedMap.put(pageType, cacheMap);
      return ;
    }
    // 如果是同一个page
    CopyOnWriteArrayList<NewsStatistics> cacheList = temp.get(newsType);
    // 查看当前集合里面有没有这一类型的数据，如果没有，就新建一个这个类型的集合
    if (null == cacheList) {
      // A new news type under a known page type gets its own one-entry list.
      cacheList = new CopyOnWriteArrayList<NewsStatistics>();
      cacheList.add(statistics);
      // 存进去之后退出
      temp.put(newsType, cacheList);
      return;
    }
    // 按页码升序排序后，只保留页码与最小页码相同的数据
    cacheList.add(statistics);

    // Sorting happens on a plain ArrayList copy, and the sorted order is then written back into
    // cacheList.
    ArrayList<NewsStatistics> list = new ArrayList<>();
    list.addAll(cacheList);

    Collections.sort(list, new Comparator<NewsStatistics>() {
      @Override public int compare(NewsStatistics o1, NewsStatistics o2) {
        // Ascending by page; for pages 1 and -1 this returns 2, so -1 comes first.
        return o1.getPage() - o2.getPage();
      }
    });

    cacheList.clear();
    cacheList.addAll(list);

    // This is the smallest page number, because the list was just sorted
    // ascending; only entries matching it survive. Example: pages -1, 1, 1 leave only the -1
    // entry.
    int minPageNum = cacheList.get(0).getPage();

    // Iteration walks a snapshot of the copy-on-write list, so removing inside the loop does not
    // disturb it.
    for (NewsStatistics itemData : cacheList) {
      if (minPageNum != itemData.getPage()) {
        cacheList.remove(itemData);
      }
    }
  }

  /**
   *  @des : 将待上报的数据列表上报
   **/
  private synchronized void uploadKeys(List<String> keyList, final List<NewsStatistics> batch) {

    // With nothing to send, it only reopens the gate and tries the next batch; on an empty queue
    // that flush just returns.
    if (ObjectUtils.isEmpty(keyList)) {
      resetAndFlush();
      return;
    }

    // A success persists the map and the remaining queue before sending the next batch, reopens the
    // flush gate and chains the next batch, so one scheduled flush drains the whole queue 50 at a
    // time. An error puts the batch back at the head of the queue and reopens the gate.
    ReportApi.getInstance().reportBatchShow(hashCode(), keyList, new SimpleCallback() {
      public void handleSuccess(String flag, DfttStateAndMsg data, @Nullable Response response) {
        persistAll();
        resetAndFlush();
      }

      @Override public void onError(String flag, String msg, @Nullable Response response, @Nullable Exception e) {
        requeue(batch);
      }

      // The response body is not checked; any callback reaching onSuccess counts as delivered.
      @Override public void onSuccess(Object flag, Object data, @Nullable Response response) {
        handleSuccess((String) flag, (DfttStateAndMsg) data, response);
      }
    });
  }

  /**
   *  @des : 上报失败后将记录放回待上报列表头部
   **/
  private synchronized void requeue(List<NewsStatistics> batch) {
    // Inserting at index 0 keeps failed records ahead of newer ones: batch [A, B] with queue [C]
    // becomes [A, B, C]. Nothing is resent until flushStatistics runs again.
    pendingStatistics.addAll(0, batch);
    canFlush = true;
  }

  /**
   *  @des : 判断这条数据是否已经上报过
   **/
  private boolean isReported(@NewsStatistics.ANewsPageType String pageType, NewsStatistics statistics) {
    if (StringUtils2.isEmpty(pageType) || ObjectUtils.isEmpty(statistics)) {
      return false;
    }

    // 获取指定的上报统计的ID，鉴别是否已经上报过
    String reportedKey = statistics.getKey();
    // A blank key is treated as not yet reported.
    if (StringUtils2.isEmpty(StringUtils2.trim(reportedKey))) {
      return false;
    }
    // reportedKeys also covers records queued but not yet flushed into reportedMap.
    if (reportedKeys.contains(reportedKey)) {
      // 一级分类包含
      return true;
    }

    if (ObjectUtils.isEmpty(reportedMap)) {
      return false;
    }

    String newsType = statistics.getNewsType();
    if (StringUtils2.isEmpty(newsType)) {
      return false;
    }

    // The second-level key is the record's news type, which buildStatistics sets to the target id.
    ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>> reportListMap = reportedMap.get(pageType);
    if (ObjectUtils.isEmpty(reportListMap)) {
      return false;
    }

    CopyOnWriteArrayList<NewsStatistics> reportList = reportListMap.get(newsType);
    if (ObjectUtils.isEmpty(reportList)) {
      return false;
    }

    // Linear scan comparing keys, skipping empty entries.
    for (NewsStatistics itemData : reportList) {
      if (ObjectUtils.isEmpty(itemData)) {
        continue;
      }
      // 二级分类包含
      if( StringUtils2.equals(itemData.getKey(), reportedKey) ){
        return true;
      }
    }

    return false;
  }

  /**
   * Builds the record and queues it only when its key is new. It then marks the News log as
   * reported, so later calls with the same News return at the isReported check above.
   */
  private synchronized void addStatistics(@NewsStatistics.ANewsReportType String reportType,
      @NewsStatistics.ANewsPageType String pageType,
      News news) {
    if (StringUtils2.isEmpty(reportType) || ObjectUtils.isEmpty(news)) {
      return;
    }

    NewsLinkUIEnum newsLinkUIEnum = news.getNewsLinkUIEnum();

    if (NewsLinkUIEnum.AD == newsLinkUIEnum || NewsLinkUIEnum.NONE == newsLinkUIEnum) {
      return;
    }

    StatisticsLog log = news.getStatisticsLog();
    if (ObjectUtils.isEmpty(log)) {
      return;
    }
    if (log.isReported()) {
      return;
    }

    NewsStatistics statistics = buildStatistics(reportType, pageType, news);
    if (ObjectUtils.isEmpty(statistics)) {
      return;
    }

    // 判断是否已经上报过
    boolean isReported = isReported(pageType, statistics);

    String reportedKey = statistics.getKey();

    // When the key is new, the key, the log flag and the queue entry are all set together. When it
    // is a duplicate, none of them change, so the same News is looked up again on each call.
    if (!isReported) {
      reportedKeys.add(reportedKey);
      log.setReported(true);
      pendingStatistics.add(statistics);
      Logger.e(pendingStatistics);
    }
  }

  /**
   * Returns null for ads, NONE links, a missing or already-reported log, an empty report type or
   * an empty key; otherwise returns a record whose value is the line to upload.
   */
  private synchronized NewsStatistics buildStatistics(@NewsStatistics.ANewsReportType String reportType,
      @NewsStatistics.ANewsPageType String pageType,
      News news) {

    if (ObjectUtils.isEmpty(news)) {
      return null;
    }

    // 除广告、NONE 类型外，其他都需要上报
    NewsLinkUIEnum newsLinkUIEnum = news.getNewsLinkUIEnum();

    if (NewsLinkUIEnum.AD == newsLinkUIEnum || NewsLinkUIEnum.NONE == newsLinkUIEnum) {
      return null;
    }

    StatisticsLog log = news.getStatisticsLog();
    if (ObjectUtils.isEmpty(log)) {
      return null;
    }
    // 如果已经上报过，就不再上报
    if (log.isReported()) {
      return null;
    }

    if (StringUtils2.isEmpty(reportType)) {
      return null;
    }

    // For a report type no case below matches, these stay empty and are written as null.
    String railname = "";
    String railid = "";
    String docid = news.getId();

    // The column tag id, when it is not blank after trimming, replaces the news id as docid; the
    // untrimmed value is the one stored.
    SuperType channel = news.getColumnTag();
    if (!ObjectUtils.isEmpty(channel)) {
      String tempChannelId = channel.getId();
      String tempDocId = StringUtils2.trim(tempChannelId);
      if (!StringUtils2.isEmpty(tempDocId)) {
        docid = tempChannelId;
      }
    }

    // 搜索、订阅使用单独的 id，其余与 docid 相同
    String targetId = docid;

    // For example, SEARCH sets targetId to the row key and writes 303 and search as the first two
    // fields, while NEWS keeps targetId equal to docid.
    switch (reportType) {
      case "NEWS":
        railid = ReportConstants.NEWSLIST_ID;
        railname = ReportConstants.NEWSLIST_NAME;
        break;
      case "VIDEO":
        railid = ReportConstants.VIDEOLIST_ID;
        railname = ReportConstants.VIDEOLIST_NAME;
        break;
      case "SEARCH":
        targetId = news.getRowKey();
        railid = ReportConstants.SEARCH_ID;
        railname = ReportConstants.SEARCH_NAME;
        break;
      case "SUBSCRIBE":
        targetId = news.getRowKey();
        railid = ReportConstants.SUBSCRIBE_ID;
        railname = ReportConstants.SUBSCRIBE_NAME;
        break;
      case "COLLECTION":
        railid = ReportConstants.COLLECTION_ID;
        railname = ReportConstants.COLLECTION_NAME;
        break;
    }

    // Fifteen fields joined by tabs: rail id, rail name, target id, source page, source channel,
    // index, page, docid, log page type, news source, recommend type, request id, user id, click
    // positions and extra data. Index and page are turned into text by concatenation, so they are
    // never empty.
    StringBuilder builder = new StringBuilder();
    builder.append(textOrNull(railid)).append("\t")
        .append(textOrNull(railname)).append("\t")
        .append(textOrNull(targetId)).append("\t")

        .append(textOrNull(log.getSourcePage())).append("\t")
        .append(textOrNull(log.getSourceChannel())).append("\t")

        .append(textOrNull("" + log.getIndex())).append("\t")
        .append(textOrNull("" + log.getPage())).append("\t")
        .append(textOrNull(docid)).append("\t")

        .append(textOrNull(log.getPageType())).append("\t")
        .append(textOrNull(news.getSource())).append("\t")
        .append(textOrNull(log.getRecommendType())).append("\t")
        .append(textOrNull(log.getRequestId())).append("\t")
        .append(textOrNull(log.getUserId())).append("\t")

        .append(textOrNull(log.getClickPositions())).append("\t")
        .append(textOrNull(log.getExtraData()));

    // The dedup key comes from NewsStatistics, built separately from the uploaded line; an empty
    // key drops the record.
    String reportedKey = NewsStatistics.buildStatisticsKey(reportType, pageType, news);
    if (StringUtils2.isEmpty(reportedKey)) {
      return null;
    }

    NewsStatistics statistics = new NewsStatistics();
    statistics.setPage(log.getPage());
    // Using targetId as the news type groups reportedMap entries by target id within a page type.
    statistics.setNewsType(targetId);
    statistics.setReportType(reportType);
    statistics.setPageType(pageType);
    statistics.setKey(reportedKey);
    statistics.setValue(builder.toString());
    return statistics;
  }

  /**
   *  @des : 延迟执行的上报任务
   **/
  private Runnable getFlushTask() {
    // Built on first use after scheduleFlush has cleared it.
    if (null == flushTask) {
      flushTask = new Runnable() {
        @Override public void run() {
          flushStatistics();
        }
      };
    }
    return flushTask;
  }

  /**
   *  @des : 上报核心代码
   **/
  private synchronized void flushStatistics() {
    // A flush that arrives while the gate is closed sends nothing but reopens the gate, so the
    // next flush can proceed.
    if (!canFlush || ObjectUtils.isEmpty(pendingStatistics)) {
      // 已经标记为无法刷新，或者待统计上报数据为空
      canFlush = true;
      return;
    }
    // 屏蔽刷新
    canFlush = false;

    // 每次最多取 BATCH_SIZE 条
    int packageNum = Math.min(BATCH_SIZE, pendingStatistics.size());

    List<String> keyList = new ArrayList<>();
    // 当前批次已取出的记录
    List<NewsStatistics> batch = new ArrayList<>();
    // 从待上报列表头部取出数据
    for (int i = 0; i < packageNum; i++) {
      // Takes from the head; with 120 pending this takes 50 and leaves 70, and successful uploads
      // then take 50 and 20.
      NewsStatistics statistics = pendingStatistics.remove(0);
      if (ObjectUtils.isEmpty(statistics)) {
        continue;
      }
      // The payload is the tab-separated value, not the dedup key.
      String reportedKey = statistics.getValue();
      if (StringUtils2.isEmpty(reportedKey)) {
        continue;
      }
      keyList.add(reportedKey);
      batch.add(statistics);
      // 缓存至缓存器
      cacheStatistics(statistics);
    }
    // Records skipped above have already left the queue and are not put back.
    if (ObjectUtils.isEmpty(keyList)) {
      // 没有可上报的数据
      canFlush = true;
      return;
    }
    Logger.e( pendingStatistics);
    Logger.e(keyList);
    // 上报已取出的记录
    uploadKeys(keyList, batch);
  }

  /**
   *  @des : 重置上报开关并继续上报
   **/
  private synchronized void resetAndFlush() {
    // The upload that just ended reopens the gate before the next batch is tried.
    canFlush = true;
    flushStatistics();
  }

  /**
   *  @des : 上报成功后保存已上报记录与待上报列表
   **/
  private void persistAll() {
    // Runs only from the upload success callback, so the saved queue excludes the batch just
    // delivered.
    saveReportedMap();
    savePending();
  }

  /**
   *  @des : 从本地恢复已上报记录与待上报列表
   **/
  private synchronized void restoreAll() {
    loadReportedMap();
    loadPending();
  }

  /**
   *  @des : 这里是保存当前每种新闻的上报图
   **/
  private synchronized void saveReportedMap() {
    // Without a context or a JSON parser, nothing is saved and no error is reported.
    Application application = DFTTSdkNews.getInstance().getContext();
    IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
    if (ObjectUtils.isEmpty(application) || ObjectUtils.isEmpty(jsonParse)) {
      return;
    }
    // The whole two-level map is stored under one fixed preference key, and loadReportedMap reads
    // the same key.
    String cachedJson = jsonParse.toJson(reportedMap);
    PrefsUtils.putString(application, "com_gx_dfttsdk_sdk_news_report_log_news_statistics_local_reported", cachedJson);
    Logger.e( reportedMap);
  }

  /**
   *  @des : 这里是加载当前每种新闻的上报图
   **/
  private synchronized void loadReportedMap() {
    Application application = DFTTSdkNews.getInstance().getContext();
    IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
    if (ObjectUtils.isEmpty(application) || ObjectUtils.isEmpty(jsonParse)) {
      return;
    }

    // The anonymous subclass keeps the nested generic type so the parser can rebuild it.
    TypeToken<Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>>> typeToken =
        new TypeToken<Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>>>() {
        };

    String cachedJson = PrefsUtils.getString(application, "com_gx_dfttsdk_sdk_news_report_log_news_statistics_local_reported");
    Object object = jsonParse.fromJson(cachedJson, typeToken.getType());

    // A missing, unparsable or empty stored value leaves the in-memory map as it is.
    if (ObjectUtils.isEmpty(object) || !(object instanceof Map)) {
      return;
    }
    Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>> cachedReportedMap = (Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>>>) object;
    if (ObjectUtils.isEmpty(cachedReportedMap)) {
      return;
    }
    // The contents are replaced in place, so the field keeps the same map object.
    reportedMap.clear();
    reportedMap.putAll(cachedReportedMap);
    Logger.e( reportedMap);
  }

  /**
   *  @des : 保存待上报列表到本地
   **/
  private synchronized void savePending() {
    Application application = DFTTSdkNews.getInstance().getContext();
    IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
    if (ObjectUtils.isEmpty(application) || ObjectUtils.isEmpty(jsonParse)) {
      return;
    }
    String cachedJson = jsonParse.toJson(pendingStatistics);
    PrefsUtils.putString(application, "com_gx_dfttsdk_sdk_news_report_log_news_statistics", cachedJson);
    Logger.e( pendingStatistics);
  }

  /**
   *  @des : 从本地恢复待上报列表
   **/
  private synchronized void loadPending() {
    Application application = DFTTSdkNews.getInstance().getContext();
    IJsonParse jsonParse = NewsMemoryConfig.getInstance().getJsonParseImpl();
    if (ObjectUtils.isEmpty(application) || ObjectUtils.isEmpty(jsonParse)) {
      return;
    }
    TypeToken<ArrayList<NewsStatistics>> typeToken = new TypeToken<ArrayList<NewsStatistics>>() {
    };
    String cachedJson = PrefsUtils.getString(application, "com_gx_dfttsdk_sdk_news_report_log_news_statistics");
    Object object = jsonParse.fromJson(cachedJson, typeToken.getType());
    // Same checks as loadReportedMap: bad or empty data leaves the queue as it is.
    if (ObjectUtils.isEmpty(object) || !(object instanceof List)) {
      return;
    }
    List<NewsStatistics> cachedStatistics = (List<NewsStatistics>) object;
    if (ObjectUtils.isEmpty(cachedStatistics)) {
      return;
    }
    // The loaded list replaces the whole queue, including records queued before the restore.
    pendingStatistics.clear();
    pendingStatistics.addAll(cachedStatistics);
    Logger.e( pendingStatistics);
  }

  /**
   * A null listener restores at once. Otherwise the restore waits for SDK readiness, and onFailed
   * skips it and only passes the failure on.
   */
  public synchronized void restoreStatistics(SdkInitListenerManager.InitListener listener) {
    if (listener == null) {
      restoreAll();
      return;
    }
    SdkInitListenerManager.getInstance().register((hashCode() + REPORTED_MAP_GET_TAG), new SdkInitListenerManager.InitListener() {
      @Override public void onReady() {
        restoreAll();
        if (listener != null) {
          listener.onReady();
        }
      }

      @Override public void onFailed() {
        if (listener != null) {
          listener.onFailed();
        }
      }
    });
  }

  /**
   * The page type is fixed to FULL_CHANNEL.
   */
  public synchronized void reportFullChannel(@NewsStatistics.ANewsReportType String reportType, News news) {
    reportNews(reportType, "FULL_CHANNEL", news);
  }

  /**
   *  @des : 清空指定页面、频道下已缓存的上报记录
   **/
  public synchronized void clearChannel(@NewsStatistics.ANewsPageType String pageType, String newsType) {
    // Empties only one news type's list and keeps the list in the map. Keys already in
    // reportedKeys are untouched, so those records still count as reported in this run.
    if (ObjectUtils.isEmpty(reportedMap) || StringUtils2.isEmpty(pageType) || StringUtils2.isEmpty(newsType)) {
      return;
    }
    // 首先取出对应页面的map
    ConcurrentHashMap<String, CopyOnWriteArrayList<NewsStatistics>> temp = reportedMap.get(pageType);
    if (ObjectUtils.isEmpty(temp)) {
      return;
    }
    // 然后去清理对应的频道的新闻数据
    CopyOnWriteArrayList<NewsStatistics> cacheList = temp.get(newsType);
    if (ObjectUtils.isEmpty(cacheList)) {
      return;
    }

    cacheList.clear();
    saveReportedMap();
  }

  /**
   *  @des : 添加一条新闻的上报数据，本地记录尚未恢复时先恢复再添加
   **/
  public synchronized void reportNews(@NewsStatistics.ANewsReportType String reportType,
      @NewsStatistics.ANewsPageType String pageType,
      News news) {
    // An empty cache triggers a restore first, and the record is added only when onReady fires; on
    // failure it is dropped. The cache stays empty when nothing is stored, so every call takes
    // this path until a record is cached.
    if (ObjectUtils.isEmpty(reportedMap)) {
      restoreStatistics(new SdkInitListenerManager.InitListener() {
        @Override public void onReady() {
          addStatistics(reportType, pageType, news);
        }

        @Override public void onFailed() {

        }
      });
    } else {
      addStatistics(reportType, pageType, news);
    }
  }

  /**
   *  @des : 延迟 1.5 秒执行上报，重复调用时重新计时
   **/
  public synchronized void scheduleFlush() {
    // Without a main handler, no flush is scheduled.
    Handler handler = NewsMemoryConfig.getInstance().getMainHandler();
    if (ObjectUtils.isEmpty(handler)) {
      return;
    }
    // Debounce: calls at 0 s and 1.0 s give a single flush at 2.5 s.
    if (!ObjectUtils.isEmpty(flushTask)) {
      handler.removeCallbacks(flushTask);
      flushTask = null;
    }
    handler.postDelayed(getFlushTask(), FLUSH_DELAY_MILLIS);
  }

  /**
   *  @des : 重置上报开关并注销回调
   **/
  public synchronized void reset() {
    // Only reopens the gate and unregisters listeners; the queue, cache and saved data are kept.
    this.canFlush = true;
    SdkInitListenerManager.getInstance().unregister(SHOW_LIST_SAVE_TAG);
    SdkInitListenerManager.getInstance().unregister(SHOW_LIST_GET_TAG);
    SdkInitListenerManager.getInstance().unregister(REPORTED_MAP_SAVE_TAG);
    SdkInitListenerManager.getInstance().unregister(REPORTED_MAP_GET_TAG);
  }

  public synchronized void restore() {
    restoreStatistics(null);
  }
}

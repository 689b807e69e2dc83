/*
 * Loads one page of feed ads by combining three asynchronous sources: a DSP request that also
 * returns the ad slot types, the union ad controller, and paged requests that refill the shared
 * AdsCache. load resets per-request state, then startLoad requests DSP ads; on success it starts
 * the GDT request and the cache paging loop side by side. Each source sets a bit in loadFlags, and
 * deliverResults mixes and reports only once all three bits are set, then resets the flags and
 * pendingNews. create returns a fresh manager each time, while every manager shares the cache
 * singleton.
 */
package com.gx.dfttsdk.sdk.news.business.ads.presenter;

import android.app.Application;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.enumparams.AdsTypeEnum;
import com.gx.dfttsdk.sdk.news.business.ads.config.AdsExtraConfig;
import com.gx.dfttsdk.sdk.news.business.ads.request.AdsRequestService;
import com.gx.dfttsdk.sdk.news.business.ads.base.AdsController;
import com.gx.dfttsdk.sdk.news.business.ads.base.BaseAdsPresenter;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttAdvertisment;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 广告加载
 */

public class AdsRequestManager {

    /**
     * Request context, copied in prepareRequest and passed unchanged to every DSP, cache and union
     * request and to statistics reporting.
     */
    private ColumnTag columnTag;
    String channelId;
    String subChannelId;
    String pageId;
    private AdsRequestType requestType;
    /**
     * Holds the hash code of the caller's tag, and this is the value the request service receives.
     */
    private Object requestTag;

    //广告一次请求状态标识
    int FLAG_DSP_DONE = 1;//dsp标识
    int FLAG_CACHE_DONE = 1 << 1;//缓存+标识
    int FLAG_GDT_DONE = 1 << 2;//单个gdt返回标识
    /**
     * 2^3-1 = 7, the done bits 1|2|4 combined; isAllFlagsSet compares loadFlags with exactly this
     * value.
     */
    private int ALL_FLAGS = (int)(Math.pow(2, 3)-1);//该次请求的总体标识
    /**
     * FLAG_INITIAL equals FLAG_DSP_DONE, so a freshly reset state already has the DSP bit, and
     * only the cache bit (2) and GDT bit (4) are still awaited.
     */
    int loadFlags = FLAG_INITIAL;//标识状态默认为1
    private static final int FLAG_INITIAL = 1;//初始标识

    /**
     * Both the round limit and its default come from the configured maximum ad rounds
     * (NewsMemoryConfig.getMaxAdRounds), and resetState reads it again before every load.
     */
    private int configLimit = NewsMemoryConfig.getInstance().getMaxAdRounds();//默认最大加载轮数
    int maxRounds = configLimit;//最大加载轮数

    /**
     * Slot list for the current load, read by requestGdtAds and mixAds; markUnionByCount retypes
     * its entries in place.
     */
    ArrayList<Type> unionTypes = new ArrayList<>();//所有的广告位type
    /**
     * Counts finished cache requests; paging goes on while it is at most maxRounds. With maxRounds
     * 2 the loop runs rounds 0, 1 and 2, so three requests, then stops at 3.
     */
    int roundCount = 0;//当前循环的轮数
    AdsCache adsCache = AdsCache.getInstance();
    /**
     * Gets GDT results first, then the ads mixAds appends. The same list object is handed to the
     * callback and cleared as soon as the callback returns, so a receiver must copy it to keep it.
     */
    ArrayList<News> pendingNews = new ArrayList<>();//待回调的混合广告


    /**
     * 私有化构造函数
     */
    private AdsRequestManager() {
        // Reads the round limit from config, so a new manager starts with the current setting and
        // zero rounds.
        resetState();
    }

    /**
     * 获取实例化对象
     * @return  返回新的实例对象
     */
    public static AdsRequestManager create() {
        return new AdsRequestManager();
    }

    /**
     * 请求dsp数据

     *
     * @param count 当前广告的缓存数量
     * @param dspCallback 回调
     */
    private void requestDspAds(int count, final DspAdsCallback dspCallback) {
        // Sends the current cache size as the count. The parsed result is read in
        // onPersonalSuccess, whose params are positional: 0 DSP ads, 1 slot types, 2 extra config
        // types.
        Application context = DFTTSdkNews.getInstance().getContext();
        AdsRequestService.getServiceInstance().requestAds(requestTag, context, requestType.getValue(), columnTag, channelId, subChannelId, pageId, count + "", new SimpleCallback() {

            public void handleSuccess(ArrayList<News> newsArrayList, DfttAdvertisment dfttAdvertisment, @Nullable Response response) {

            }

            @Override
            public void onError(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                dspCallback.onError(errorCode, errorMsg);
            }

            @Override
            public void onPersonalSuccess(Object... params) {
                if (ObjectUtils.isEmpty(params)) {//当params为空的时候表明dsp的参数无效
                    dspCallback.onError("", "can't get dsp Ads !!!");
                    return;
                }

                int dspCount = 0;//dsp数量
                int unionCount = 0;//联盟型广告坑位数量
                ArrayList<News> allDspNews = new ArrayList<>();//所有dsp数据
                ArrayList<Type> dspTypes = new ArrayList<>();

                //第一个参数是dsp数据
                if (params.length >= 1) {
                    ArrayList<News> dspNews = (ArrayList<News>) params[0];
                    if (!ObjectUtils.isEmpty(dspNews)) {
                        allDspNews.addAll(dspNews);
                    }
                }

                //第二个参数是所有类型
                ArrayList<Type> paramsArrayList;
                if (params.length >= 2 && (!ObjectUtils.isEmpty(paramsArrayList = (ArrayList< Type>) params[1]))) {
                    // Each numeric slot index is shifted by the number of numeric slots before it,
                    // so each index also counts the earlier ad slots: indexes 2, 5, 9 become 2, 6,
                    // 11.
                    int extra = 0;//偏移量
                    int index = 0;
                    String type = null;
                    for (Type singleType : paramsArrayList) {
                        if (!ObjectUtils.isEmpty(singleType) && ParseUtils.isNumeric(singleType.getIndexStr())) {
                            index = singleType.getIndex();
                            index += extra;
                            extra++;
                            singleType.setIndex(index);
                            singleType.setIndexStr(index + "");
                            type = singleType.getType();
                            if (StringUtils.equals((CharSequence) "union", (CharSequence) type)) {
                                unionCount++;
                            } else if (StringUtils.equals((CharSequence) "dsp", (CharSequence) type)) {
                                dspCount++;
                            }
                        }
                    }
                    // Every entry is kept, including null or non-numeric ones that the loop
                    // skipped; mixAds skips them again later.
                    dspTypes.addAll(paramsArrayList);
                }

                //第三个参数是额外配置
                ArrayList<Type> extraTypes = new ArrayList<>();
                if (params.length >= 3) {
                    ArrayList<Type> extraParams = (ArrayList<Type>) params[2];
                    if (!ObjectUtils.isEmpty(extraParams)) {
                        extraTypes.addAll(extraParams);
                    }
                }

                // Reached whenever params is non-empty, even if all three lists were missing or
                // empty; unionCount travels as markUnionCount.
                dspCallback.onSuccess(allDspNews, dspTypes, dspCount, unionCount, extraTypes);
            }

            @Override
            public void onSuccess(Object o, Object o1, @Nullable Response response) {
                handleSuccess((ArrayList<News>)o, (DfttAdvertisment)o1, response);
            }

        });
    }


    /**
     * 请求缓存广告
     * @param count     当前加载广告数量
     * @param callback  广告回调
     */
    private void requestUnionAds(int count, final AdsCallback callback) {
        // Uses the cache size as the count. The plain list is forwarded as otherNews with no DSP
        // list, and raw params pass straight through so loadNextPage can read the max cache size.
        Application context = DFTTSdkNews.getInstance().getContext();
        AdsRequestService.getServiceInstance().requestCachedAds(requestTag,
                context, requestType.getValue(),
                columnTag, channelId, subChannelId, pageId, count + "", new SimpleCallback() {


            public void handleSuccess(ArrayList<News> newsArrayList, DfttAdvertisment dfttAdvertisment, @Nullable Response response) {
                ArrayList<News> dspNews = null;
                ArrayList<News> baseNewses = newsArrayList;
                callback.onSuccess(dspNews, baseNewses);
            }

            @Override
            public void onError(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                callback.onError(errorCode, errorMsg);
            }


            @Override
            public void onPersonalSuccess(Object... params) {
                callback.onPersonalSuccess(params);
            }

            @Override
            public void onSuccess(Object o, Object o1, @Nullable Response response) {
                handleSuccess((ArrayList<News>)o, (DfttAdvertisment)o1, response);
            }
        });
    }


    /***
     * 标记联盟广告，按照个数和广告源类型标识
     * @param unionCount   需要联盟广告数量
     * @param sourceType 联盟广告源
     */
    private void markUnionTypes(int unionCount, ArrayList<Type> tagTypes, String sourceType) {
        // A count of zero or less, an empty list or a blank source type changes nothing.
        if (unionCount <= 0 || ObjectUtils.isEmpty(tagTypes) || StringUtils.isEmpty((CharSequence)StringUtils.trim(sourceType))) {
            return;
        }
        int currentCount = 0;
        // Walks from the end, so the last matching slots are retyped first: with three gdtsdk
        // slots and unionCount 2, the second and third become union and the first stays gdtsdk.
        for (int i = tagTypes.size() - 1; i >= 0; i--) {
            if (currentCount == unionCount) {
                break;
            }
            Type singleType = tagTypes.get(i);
            if (StringUtils.equals((CharSequence)sourceType, (CharSequence)singleType.getType())) {
                singleType.setType( "union");
                currentCount++;
            }
        }
    }

    /**
     * 解决gdt/sdk广告源都加载失败，标记成union广告
     * @param unionCount 需要标记的联盟广告数量
     * @param dspNews   已返回的广告
     */
    private void markUnionByCount(int unionCount, ArrayList<News> dspNews, ArrayList<Type> tagTypes, String sourceType) {

        //只有离线模式才会标记联盟广告
        if (!NewsMemoryConfig.getInstance().isOfflineMode()) {
            return;
        }
        if (ObjectUtils.isEmpty(tagTypes) || StringUtils.isEmpty((CharSequence)StringUtils.trim(sourceType))) {
            return;
        }
        // With no requested count or no returned ads, unionCount becomes the list size, enough to
        // retype every gdtsdk slot. Otherwise only the unfilled ones change: asked 3, got 1, so
        // the last 2 become union and take cache ads in mixAds. A result of zero or less retypes
        // none. Slots left as gdtsdk fall to mixAds' default branch.
        int dspCount = ObjectUtils.isEmpty(dspNews) ? 0 : dspNews.size();
        if (unionCount == 0 || dspCount == 0) {
            //当没有标记广告或没有dsp广告时，直接将源标记完
            unionCount = tagTypes.size();
        } else {
            //有标识时，计算出正确的标识数量
            unionCount = unionCount - dspCount;
        }
        //直接标识为联盟广告
        markUnionTypes(unionCount, tagTypes, sourceType);

    }

    /**
     * 加载下一页广告
     * @param dspNews        dsp广告
     * @param markUnionCount 递归时原样传递的数量
     * @param count          可以回调的缓存数量
     * @param callback       广告回调
     * @param isRefresh      是否刷新
     */
    final void loadNextPage(final ArrayList<News> dspNews, final int markUnionCount, final int count, final AdsCallback callback, final boolean isRefresh) {
        // Outside refresh mode, if the cache already holds count ads, the cache bit is set and
        // delivery is tried at once; the paging below still runs to keep filling the cache.
        CopyOnWriteArrayList<News> cachedNews = adsCache.getCachedNews();
        //判断是否可以直接回调
        if (!isRefresh && cachedNews.size() >= count) {
            loadFlags |= FLAG_CACHE_DONE;
            deliverResults(dspNews, callback, isRefresh);
        }
        //根据已加载数量判断是否需要继续加载
        if (!(cachedNews.size() >= adsCache.getMaxCount() && adsCache.getMaxCount() > 0)
                && (roundCount <= maxRounds)) {
            // Requests another page while the cache is below a positive max and the round limit is
            // not passed; a max of zero or less never ends the loop by size.
            requestUnionAds(cachedNews.size(), new AdsCallback() {
                @Override
                public void onSuccess(ArrayList<News> dspNews, ArrayList<News> otherNews) {
                    // New page ads are appended at the end, while filterDspAds puts union ads from
                    // the DSP response at the front.
                    CopyOnWriteArrayList<News> cachedNews = adsCache.getCachedNews();
                    //将otherNews中的数据放入缓存
                    if (!ObjectUtils.isEmpty(otherNews)) {
                        for (News otherNew : otherNews) {
                            cachedNews.add(otherNew);
                        }
                    }
                    readyToLoadNext();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // A failed page still counts as a round, so repeated errors stop at the round
                    // limit.
                    readyToLoadNext();
                }

                /**
                 * 判断后续加载
                 */
                private void readyToLoadNext() {
                    CopyOnWriteArrayList<News> cachedNews = adsCache.getCachedNews();
                    // deliverResults may run here and again below in the same pass. A successful
                    // call resets loadFlags to 1, so the second call finds the GDT bit missing and
                    // returns early.
                    if (cachedNews.size() >= count && !isRefresh) {
                        loadFlags |= FLAG_CACHE_DONE;
                        deliverResults(dspNews, callback, isRefresh);
                    }

                    // Incremented after any delivery; deliverResults sets roundCount to 0 for
                    // LIST, so a delivery here restarts the count at 1.
                    ++roundCount;
                    if ((cachedNews.size() >= adsCache.getMaxCount() && adsCache.getMaxCount() > 0) || (roundCount > maxRounds)) {
                        if (!isRefresh) {//当已最终加载时，完成所有标识
                            loadFlags |= FLAG_CACHE_DONE;
                            deliverResults(dspNews, callback, isRefresh);
                        }
                        return;
                    }
                    // Each new page starts only from inside the previous response's callback, so
                    // pages are strictly sequential.
                    loadNextPage(dspNews, markUnionCount, count, callback, isRefresh);
                }

                @Override
                public void onPersonalSuccess(Object... listObjs) {
                    // The cache service gives the max cache size as the first param; with none,
                    // the max falls back to DEFAULT_COUNT and the size check is off.
                    if (ObjectUtils.isEmpty(listObjs)) {
                        adsCache.setMaxCount(AdsCache.DEFAULT_COUNT);
                        return;
                    }
                    int maxCount = ParseUtils.parseInt((String)listObjs[0]);
                    adsCache.setMaxCount(maxCount);
                }

            });


        }
    }



    /**
     * 请求gdt数据

     *
     * @param dspNews dsp广告
     * @param adsCallback 广告回调接口
     * @param isRefresh 是否需要刷新
     */
    private void requestGdtAds(final ArrayList<News> dspNews, final AdsCallback adsCallback, final boolean isRefresh) {
        // With no controller, or one that counts no slots it can fill, the GDT bit is set without
        // a delivery attempt, and in offline mode every gdtsdk slot is retyped union so cache ads
        // fill them.
        final AdsController unionAdsManager = adsCache.getUnionAdsManager();

        //当unionAdsManager 为空时，表明联盟请求无效，直接标记完成
        if (unionAdsManager == null) {
            loadFlags |= FLAG_GDT_DONE;
            markUnionByCount(0, null, unionTypes, "gdtsdk");
            return;
        }

        // Number of unionTypes the controller fills, later compared with the returned ads to
        // decide how many slots fall back to union.
        final int count = unionAdsManager.countTypes(unionTypes);
        //当count 不大于0，表明当前请求不需要联盟广告，直接标记完成
        if (count <= 0) {
            loadFlags |= FLAG_GDT_DONE;
            markUnionByCount(0, null, unionTypes, "gdtsdk");
            return;
        }

        //请求联盟广告数据
        unionAdsManager.requestAdsData(columnTag, channelId, subChannelId, pageId, unionTypes, new AdsCallback() {

            @Override
            public void onSuccess(ArrayList<News> regularNews, ArrayList<News> otherNews) {
                // Returned ads go into pendingNews before mixing, so they come before the DSP and
                // cache ads mixAds appends.
                loadFlags |= FLAG_GDT_DONE;
                if (!ObjectUtils.isEmpty(regularNews)) {
                    pendingNews.addAll(regularNews);
                }
                markUnionByCount(count, regularNews, unionTypes, "gdtsdk");
                deliverResults(dspNews, adsCallback, isRefresh);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                loadFlags |= FLAG_GDT_DONE;
                markUnionByCount(count, null, unionTypes, "gdtsdk");
                deliverResults(dspNews, adsCallback, isRefresh);
            }
        });
    }


    /**
     * 混合dsp与云控广告
     * @param pendingNews 混合结果
     * @param dspNews     dsp广告
     * @param tagTypes    广告位类型
     * @param cachedNews  缓存广告
     */
    private void mixAds(ArrayList<News> pendingNews, ArrayList<News> dspNews, ArrayList<Type> tagTypes, CopyOnWriteArrayList<News> cachedNews) {
        // Fills slots in list order: a dsp slot takes the next DSP ad and a union slot removes the
        // head of the shared cache. Other types, bad slots and slots past the available ads are
        // skipped, so pendingNews can hold fewer ads than there are slots.
        int currentDspPosition = 0;
        for (Type singleType : tagTypes) {
            if (ObjectUtils.isEmpty(singleType)
                    || StringUtils.isEmpty((CharSequence)singleType.getType())
                    || !ParseUtils.isNumeric(singleType.getIndexStr())) {
                continue;
            }

            String type = singleType.getType();
            switch (type) {
                case "dsp":
                    if (currentDspPosition >= dspNews.size()) {
                        continue;
                    }

                    News regularNew = dspNews.get(currentDspPosition);
                    Ads ads = regularNew.getAds();
                    // The slot index, page and position are stamped on the ad and its log before
                    // the show event is reported, so each impression carries where it was placed.
                    ads.setIndex(singleType.getIndex());
                    ads.setType(AdsTypeEnum.DSP);

                    StatisticsLog log = regularNew.getStatisticsLog();
                    log.setPage(ParseUtils.parseInt(pageId));
                    log.setIndex(singleType.getIndex());
                    log.setPosition(singleType.getIndexStr());
                    log.setPageType("list");
                    BaseAdsPresenter.reportStatistics(log, columnTag, channelId, subChannelId);
                    regularNew.setStatisticsLog(log);

                    //dsp广告上报展现
                    AdsStatisticsHelp.reportAdOperate(regularNew, AdsStatisticsHelp.AdsOperateEnum.SHOW);
                    pendingNews.add(regularNew);
                    currentDspPosition++;
                    break;
                case "union":
                    if (ObjectUtils.isEmpty(cachedNews)) {
                        continue;
                    }
                    // Takes the cache head, where filterDspAds put this response's union ads; the
                    // cache shrinks by one for each union slot filled.
                    News otherNew = cachedNews.remove(0);
                    Ads otherAds = otherNew.getAds();
                    otherAds.setIndex(singleType.getIndex());
                    otherAds.setType(AdsTypeEnum.UNION);

                    StatisticsLog staticsLog = otherNew.getStatisticsLog();
                    staticsLog.setIndex(singleType.getIndex());
                    staticsLog.setPage(ParseUtils.parseInt(pageId));
                    staticsLog.setPageType("list");
                    staticsLog.setPosition(singleType.getIndexStr());
                    BaseAdsPresenter.reportStatistics(staticsLog, columnTag, channelId, subChannelId);
                    otherNew.setStatisticsLog(staticsLog);

                    //其他广告类型同样上报展现
                    AdsStatisticsHelp.reportAdOperate(otherNew, AdsStatisticsHelp.AdsOperateEnum.SHOW);
                    pendingNews.add(otherNew);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 过滤流程
     */
    private void filterDspAds(ArrayList<News> dspNews, CopyOnWriteArrayList<News> cachedNews) {

        if (ObjectUtils.isEmpty(dspNews)) {
            return;
        }

        // dspNews is rebuilt in place, so every holder of the list sees only DSP-typed ads.
        // Union-typed ones move to the cache, while null entries, ads without a body and other
        // types are dropped.
        ArrayList<News> newDspNews = new ArrayList<>();
        for (News dspNew : dspNews) {
            if (ObjectUtils.isEmpty(dspNew)) {
                continue;
            }

            //当广告主体不存在时，表明无效广告，直接丢弃
            Ads dspAds = dspNew.getAds();
            if (ObjectUtils.isEmpty(dspAds)) {
                continue;
            } else {
                //按广告类型分流，联盟广告放入缓存头部
                AdsTypeEnum type = dspAds.getType();
                if (AdsTypeEnum.DSP == type) {
                    newDspNews.add(dspNew);
                } else if (AdsTypeEnum.UNION == type) {
                    // Inserting each at index 0 reverses their order: union ads A then B end up as
                    // B, A at the front of the cache.
                    cachedNews.add(0, dspNew);
                }
            }
        }
        dspNews.clear();
        dspNews.addAll(newDspNews);
    }


    /**
     * Reports the removal with the refer tag and the remaining cache size, and only when the item
     * was actually in the list.
     */
    private  void removeNewsWithStatistics(CopyOnWriteArrayList<News> cachedNews, News removeNews, String refer) {
        if (ObjectUtils.isEmpty(cachedNews) || ObjectUtils.isEmpty(removeNews)) {
            return;
        }

        if (cachedNews.remove(removeNews)) {
            AdsStatisticsHelp.reportAdEvent(removeNews, refer, cachedNews.size() + "");
        }
    }

    /**
     * 删除过期元素
     * @param cachedNewses 缓存广告
     * @param tag          上报标识
     */
    private void removeExpired(CopyOnWriteArrayList<News> cachedNewses, String tag) {
        long now = System.currentTimeMillis();
        if (ObjectUtils.isEmpty(cachedNewses)) {
            return;
        }
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing during the loop throws
        // nothing and skips no item.
        for (News cachedNews : cachedNewses) {
            if (ObjectUtils.isEmpty(cachedNews)) {
                removeNewsWithStatistics(cachedNewses, cachedNews, tag);
                continue;
            }

            Ads ads = cachedNews.getAds();
            // Entries lacking an ad body, a create time or a cache time cannot be aged, so they
            // are removed.
            if (ObjectUtils.isEmpty(ads) || StringUtils.isEmpty((CharSequence)ads.getCreateTime())) {
                removeNewsWithStatistics(cachedNewses, cachedNews, tag);
                continue;
            }

            if (StringUtils.isEmpty((CharSequence)ads.getCacheTime())) {
                removeNewsWithStatistics(cachedNewses, cachedNews, tag);
                continue;
            }

            // Both values are in milliseconds against System.currentTimeMillis: created at 1000
            // with cache time 500, at now 2000 the age is 1000 > 500, so the ad is removed.
            long expiredTime = now - ParseUtils.parseLong(ads.getCreateTime());
            if (expiredTime > ParseUtils.parseLong(ads.getCacheTime())) {
                removeNewsWithStatistics(cachedNewses, cachedNews, tag);
            }
        }
    }

    /**
     * 开始加载广告
     * @param isRefresh 是否刷新
     * @param listener  加载监听
     */
    private void startLoad(final boolean isRefresh, final AdsListener listener) {
        // Slot types from the previous load are dropped before the DSP response refills them.
        unionTypes.clear();

        //重置广告缓存对象
        if (ObjectUtils.isEmpty(adsCache)){
            adsCache = AdsCache.getInstance();
        }
        final AdsController unionManager = adsCache.getUnionAdsManager();
        if (!ObjectUtils.isEmpty(unionManager)) {
            // Passes a null extra config to the controller before the DSP response supplies new
            // extra types through selectExtraConfig.
            unionManager.addExtraConfig((AdsExtraConfig) null);
        }

        int count = adsCache.getCachedNews().size();

        requestDspAds(count, new DspAdsCallback() {

            @Override
            public void onSuccess(ArrayList<News> dspNews, ArrayList<Type> dspTypes, int dspCount, int markUnionCount, ArrayList<Type> extraTypes) {
                // Wraps the listener, passing the mixed list first and the DSP list second. After
                // success or error it starts a refresh-mode page load when the cache is below its
                // max; that load fills the cache but never delivers, and with a max of -1 it never
                // starts.
                AdsCallback callBackRegular = new AdsCallback() {

                    @Override
                    public void onSuccess(ArrayList<News> dspNews, ArrayList<News> otherNews) {
                        //回调混合后的广告与dsp广告
                        listener.onSuccess(dspNews, otherNews, channelId, subChannelId, pageId, AdsRequestType.LIST );
                        if (adsCache.getCachedNews().size() < adsCache.getMaxCount()) {
                            loadNextPage(null, -1, -1, null, true);
                        }
                    }
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                        if (adsCache.getCachedNews().size() < adsCache.getMaxCount()) {
                            loadNextPage(null, -1, -1, null, true);
                        }
                    }
                };

                //dsp请求完成
                loadFlags |= FLAG_DSP_DONE;
                //1、收集广告位类型
                if (!ObjectUtils.isEmpty(dspTypes)) {
                    // unionTypes now holds the shifted slot list that requestGdtAds retypes and
                    // mixAds fills.
                    unionTypes.addAll(dspTypes);
                }

                //2、传入额外配置
                final AdsController unionManager = adsCache.getUnionAdsManager();
                if (!ObjectUtils.isEmpty(unionManager)) {
                    unionManager.selectExtraConfig(extraTypes);
                }

                //3、过滤不是dsp类型的广告，联盟广告放入缓存
                CopyOnWriteArrayList<News> cachedNews = adsCache.getCachedNews();
                // Must run before the GDT and cache steps, so dspNews holds only DSP ads and the
                // cache already has this response's union ads. Both steps then run side by side,
                // and the last one to complete the flags delivers. loadNextPage gets dspCount as
                // markUnionCount and the union slot count as count.
                filterDspAds(dspNews, cachedNews);

                //4、请求gdt数据，三个标识都完成后统一回调
                requestGdtAds(dspNews, callBackRegular, isRefresh);

                //加载缓存广告
                loadNextPage(dspNews, dspCount, markUnionCount, callBackRegular, isRefresh);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On a DSP failure the listener gets the error, the GDT request never starts, and
                // only a refresh-mode cache top-up may follow.
                listener.onError(errorCode, errorMsg);
                if (adsCache.getCachedNews().size() < adsCache.getMaxCount()) {
                    loadNextPage(null, -1, -1, null, true);
                }
            }



        });
    }


    /**
     * 重置请求状态
     */
    private void resetState() {
        //根据配置，修正最大的轮数
        configLimit = NewsMemoryConfig.getInstance().getMaxAdRounds();
        maxRounds = configLimit;
        // loadFlags and pendingNews are reset separately in prepareRequest.
        roundCount = 0;
        unionTypes.clear();
    }

    /**
     * 准备请求
     * @param tag                本次网络请求的tag
     * @param adsRequestType     请求类型
     * @param columnTag          栏目
     * @param channelId          频道id
     * @param subChannelId       子频道id
     * @param pageId             页码
     * @param adsRequestListener 加载监听
     */
    private void prepareRequest(Object tag, AdsRequestType adsRequestType, ColumnTag columnTag, String channelId, String subChannelId, String pageId, AdsListener adsRequestListener) {
        // Empty tag, type or listener throws IllegalArgumentException before any field is
        // assigned.
        if (ObjectUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag == null !!!");
        }
        if (ObjectUtils.isEmpty(adsRequestType)) {
            throw new IllegalArgumentException("adsRequestType == null !!!");
        }
        if (ObjectUtils.isEmpty(adsRequestListener)) {
            throw new IllegalArgumentException("mAdsRequestListener == null !!!");
        }
        // Only the hash code is stored, while the cancel call below is given the tag object
        // itself.
        this.requestTag = tag.hashCode();
        this.requestType = adsRequestType;
        this.columnTag = columnTag;
        this.channelId = channelId;
        this.subChannelId = subChannelId;
        this.pageId = pageId;

        //重置广告对象
        if (adsCache == null) {
            adsCache = AdsCache.getInstance();
        }
        resetState();
        // Resetting here keeps bits or ads left from an earlier undelivered load from completing
        // this one.
        loadFlags = FLAG_INITIAL;
        pendingNews.clear();
        //取消该tag的网络请求
        HttpRequest.getInstance().cancelTag(tag);
    }


    /**
     * 将回调方法放置在一处
     *
     * @param dspNews dsp广告
     * @param adsCallback 广告回调接口
     * @param isRefresh 是否刷新
     */
    final void deliverResults(final ArrayList<News> dspNews, final AdsCallback adsCallback, final boolean isRefresh) {

        // Proceeds only when loadFlags is exactly 7, outside refresh mode and with a callback; for
        // example flags 5 (DSP and GDT done, cache pending) return early.
        if (!isAllFlagsSet() || isRefresh || ObjectUtils.isEmpty(adsCallback)) {
            return;
        }

        switch (requestType) {
            case LIST:
                //混合流程,对应于adsList
                roundCount = 0;
                // mixAds consumes cache ads and appends after any GDT ads already in pendingNews;
                // roundCount is set to 0 just before, so the paging round limit starts over.
                mixAds(pendingNews, dspNews, unionTypes, adsCache.getCachedNews());
                break;
            default:
                break;
        }

        //回调混合结果与dsp广告
        adsCallback.onSuccess(pendingNews, dspNews);
        // Back to FLAG_INITIAL so a later cache page cannot deliver the same results again; the
        // list the callback got is this same object and is emptied here.
        loadFlags = FLAG_INITIAL;
        pendingNews.clear();
    }

    /**
     * 清理过期缓存并销毁联盟广告
     */
    private  void cleanUp() {
        // Runs before each load: incomplete or expired cache entries are dropped and reported
        // under the ALIST tag, and the union controller's onDestroy is called before the new
        // request starts.
        removeExpired(adsCache.getCachedNews(), "ALIST");
        final AdsController unionAdsManager = adsCache.getUnionAdsManager();
        if (!ObjectUtils.isEmpty(unionAdsManager)) {
            unionAdsManager.onDestroy();
        }

    }


    private boolean isAllFlagsSet() {
        // XOR is zero only when every bit matches 7, so any extra set bit would also block
        // delivery.
        return ((loadFlags ^ ALL_FLAGS) == 0);
    }



    public enum AdsRequestType {
        /**
         * 信息流广告
         */
        LIST("list");


        private String value;

        AdsRequestType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * onSuccess receives the mixed list first and the DSP-only list second, along with the
     * request's channel, sub-channel, page and type.
     */
    public interface AdsListener {
        /**
         * 广告加载回调
         * @param dspOldNews      混合后的广告
         * @param dspNewNews      dsp广告
         * @param adsRequestType  广告类型
         */
        void onSuccess(ArrayList<News> dspOldNews, ArrayList<News> dspNewNews, String channelId, String subChannelId, String pageId, AdsRequestType adsRequestType);

        /**
         * 广告加载错误回调
         * @param errorCode 错误码
         * @param errorMsg  错误信息
         */
        void onError(String errorCode, String errorMsg);
    }

    public interface DspAdsCallback {
        void onSuccess(ArrayList<News> dspNews, ArrayList<Type> dspTypes, int dspCount, int markUnionCount, ArrayList<Type> extraTypes);

        void onError(String errorCode, String errorMsg);
    }


    /**
     * An inner, non-static class, so each instance belongs to a manager; onPersonalSuccess does
     * nothing by default, and loadNextPage's callback overrides it to read the max cache size.
     */
    public  abstract class AdsCallback {
        public abstract void onSuccess(ArrayList<News> dspRegularNews, ArrayList<News> otherNews);

        public abstract void onError(String errorCode, String errorMsg);

        public void onPersonalSuccess(Object... listObjs) {}
    }

    /**
     * Same as loadWithFlag with isRefresh false, the mode in which results reach the listener.
     */
    public void load(Object tag, AdsRequestType adsRequestType, ColumnTag columnTag, String channelId, String subChannelId, String pageId, AdsListener adsRequestListener) {
        loadWithFlag(tag, adsRequestType, columnTag, channelId, subChannelId, pageId, false, adsRequestListener);
    }

    public void loadWithFlag(Object tag, AdsRequestType adsRequestType, ColumnTag columnTag, String channelId, String subChannelId, String pageId, boolean isRefresh, AdsListener adsRequestListener) {
        // cleanUp works on the cache before prepareRequest validates the arguments and cancels
        // earlier requests under the tag; only LIST then starts a load.
        cleanUp();
        prepareRequest(tag, adsRequestType, columnTag, channelId, subChannelId, pageId, adsRequestListener);

        switch (adsRequestType) {
            case LIST:
                startLoad(isRefresh, adsRequestListener);
                break;
            default:
                break;
        }
    }

}

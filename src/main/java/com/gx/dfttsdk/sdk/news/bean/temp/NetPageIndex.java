/*
 * Tracks paging state for a news feed that grows in two directions: refresh pages are numbered
 * downward and prepended, load-more pages upward and appended. setRefreshMode steps the page
 * before a request, and an empty batch in addPageItems undoes that step. A batch goes through
 * insertAdsIntoItems or addItems, which place ads and hand off to addPageItems to stamp statistics
 * indexes, move the offsets and merge into the shared list. Force-in-top items are kept in
 * cachedNews, and mergeCachedNews moves them to the head after each merge. insertedAdsCount, set
 * while placing ads, shifts where updateRefreshMarker and insertAdsFromColumns put their entries.
 */
package com.gx.dfttsdk.sdk.news.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.DateUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.news.core_framework.utils.commons_code_simple.ByteEncoder;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 * class remark: 网络分页
 * </pre>
 */
public class NetPageIndex<DataType extends News> implements Parcelable {

    /**
     * Encoded keys of every item kept by dedupNews since the last reset; an item whose key is
     * already here is dropped from later batches.
     */
    private CopyOnWriteArrayList<String> loadedKeys = new CopyOnWriteArrayList<>();
    /**
     * Force-in-top items by row key, in the order first seen; addPageItems fills it and
     * mergeCachedNews re-inserts its values at the head. reset does not clear it.
     */
    private LinkedHashMap<String, News> cachedNews = new LinkedHashMap();
    /**
     * Statistics index counter for force-in-top items; it is pre-incremented, so the first cached
     * item gets 0.
     */
    private int sequence = -1;
    /**
     * 页码的起始值
     */
    private int page = 1;
    /**
     * 默认索引,重置后
     */
    private int index = 0;
    /**
     * 刷新索引
     */
    private int indexRefresh = 0;
    /**
     * add more
     */
    private int indexLoadmore = 0;
    /**
     * 刷新页数
     */
    private int pageRefresh = 0;
    /**
     * 第一页页码
     */
    private int pageLoadmore = 1;

    /**
     * Per-direction statistics counters: refresh items get --prependSequence (-1, -2, ...),
     * load-more and first-page items get ++appendSequence (1, 2, ...).
     */
    private int prependSequence = 0, appendSequence = 0;
    /**
     * 是否是第一次刷新，false 表示刷新过一次
     */
    private boolean firstRefresh = true;

    /**
     * 是否是刷新，true-刷新模式，false-加载模式
     */
    private boolean refresh = true;

    /**
     * 需要更新读取，true- 表示新增了item,以防未刷新
     */
    private boolean notifyPending = false;
    /**
     * 已插入的广告数量
     */
    private int insertedAdsCount = 0;

    /**
     * Caps the number of column ad entries kept by limitToPageSize; insertAdsIntoItems has its own
     * local pageSize.
     */
    private int pageSize = 10;

    public NetPageIndex() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other. Fields not read keep their initializer values.
     */
    public NetPageIndex(Parcel in) {
        super();
        this.page = in.readInt();
        this.index = in.readInt();
        this.indexRefresh = in.readInt();
        this.indexLoadmore = in.readInt();
        this.pageRefresh = in.readInt();
        this.pageLoadmore = in.readInt();
        // Each flag was written with writeValue as a boxed Boolean, so it is read back with
        // readValue and unboxed.
        this.firstRefresh = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.refresh = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    /**
     * Removes and returns the first element whose ad index equals removedKey, or null when none
     * matches. Every element needs a non-null getAds(), since its index is read without a check.
     */
    private News removeNewsById(int removedKey, CopyOnWriteArrayList<News> newses) {
        int position = 0;
        News removedNews = null;
        boolean isFound = false;
        for (int index = 0; index < newses.size(); index++) {
            position = index;

            int _id = newses.get(index).getAds().getIndex();

            if (removedKey == _id) {
                isFound = true;
                break;
            }
        }
        // Without a match, position holds the last index, so only isFound decides whether anything
        // is removed.
        if (isFound) {
            // A failed removal is swallowed and null is returned, as if nothing matched.
            try {
                removedNews = newses.remove(position);
            } catch (Exception e) {

            }
        }
        return removedNews;
    }

    /**
     * Builds rowKey + "_" + link URL, e.g. "r1" and "u" give "r1_u"; null data gives null, which
     * dedupNews skips.
     */
    private String buildKey(News data) {
        String key;
        if (ObjectUtils.isEmpty(data)) {
            return null;
        }
        key = data.getRowKey() + "_" + data.getNewsLinkUrl();
        return key;
    }

    /**
     * 合并置顶新闻
     *
     * @param news
     */
    private void mergeCachedNews(CopyOnWriteArrayList<News> news) {
        // Strips every force-in-top item first; a CopyOnWriteArrayList loop walks a snapshot, so
        // removing during it is allowed.
        if (!ObjectUtils.isEmpty(news)) {
            for (News item : news) {
                if (!ObjectUtils.isEmpty(item) && item.isForceInTop()) {
                    if (!ObjectUtils.isEmpty(news)) {
                        news.remove(item);
                    }
                }
            }
        }
        // The cached top items are then added at index 0 in cachedNews insertion order, so each
        // appears once at the head. A force-in-top item that was never cached is not put back.
        LinkedList<News> locals = new LinkedList<>();
        if (!ObjectUtils.isEmpty(this.cachedNews)) {
            for (Map.Entry<String, News> entry : this.cachedNews.entrySet()) {
                News _news = entry.getValue();
                if (ObjectUtils.isEmpty(_news)) {
                    continue;
                }
                locals.add(_news);
            }
        }

        if (!ObjectUtils.isEmpty(locals)) {
            news.addAll(0, locals);
        }
    }

    /**
     * Wraps at most pageSize column entries in one synthetic News item; returns null when there
     * are no entries.
     */
    private News createAdsNews(List<? extends SuperType> adItems) {
        List<? extends SuperType> items = limitToPageSize(adItems);
        if (ObjectUtils.isEmpty(items)) {
            return null;
        }
        News adsNews = new News();
        // 9：栏目广告条目
        adsNews.setDisplayType(9);
        adsNews.getSuperTypes().addAll(items);
        return adsNews;
    }

    private List<? extends SuperType> limitToPageSize(List<? extends SuperType> adItems) {
        if (ObjectUtils.isEmpty(adItems)) {
            return null;
        }
        // Example: 14 entries with pageSize 10 keep the first 10; 4 entries keep all 4.
        int adsCount = Math.min(this.pageSize, adItems.size());
        List<SuperType> items = new ArrayList<>();
        for (int i = 0; i < adsCount; i++) {
            items.add(adItems.get(i));
        }
        return items;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 去重
     *
     * @param news
     */
    public void dedupNews(List<News> news) {
        // Filters the list in place, keeping the first occurrence of each key across all calls
        // since reset; items with null data or an empty key are dropped.
        if (ObjectUtils.isEmpty(news)) {
            return;
        }
        final String UTF_8 = "UTF-8";
        final int ALGORITHM_START_INDEX = 1;
        List<News> _news = new ArrayList<>();
        String key;
        News data;
        // Batch indexes restart at 1 on each call and count only kept items that have a statistics
        // log.
        int index = ALGORITHM_START_INDEX;
        for (int newsIndex = 0; newsIndex < news.size(); newsIndex++) {
            data = news.get(newsIndex);
            key = buildKey(data);

            if (ObjectUtils.isEmpty(data) || StringUtils.isEmpty((CharSequence) StringUtils.nullToEmpty(key))) {
                continue;
            }

            try {
                // Keys are compared in their encoded form, built from the UTF-8 bytes; an encoding
                // failure drops the item.
                key = new String(ByteEncoder.encode(key.getBytes(UTF_8)));
            } catch (UnsupportedEncodingException e) {
                continue;
            }
            // Example: [A, B, A] with nothing loaded keeps [A, B] with batch indexes "1" and "2";
            // a later call with [A, C] keeps only [C] with "1".
            if (!loadedKeys.contains(key)) {
                loadedKeys.add(key);
                StatisticsLog statisticsLog = data.getStatisticsLog();
                if (!ObjectUtils.isEmpty(statisticsLog)) {
                    statisticsLog.setBatchIndex("" + index++);
                }
                _news.add(data);
            }
        }
        // The list is rewritten in place, so callers holding the same reference see the filtered
        // result.
        news.clear();
        if (!ObjectUtils.isEmpty(_news)) {
            news.addAll(_news);
        }
        _news.clear();
    }

    /**
     * 更新刷新标价
     */
    public void updateRefreshMarker(CopyOnWriteArrayList<News> news, int adIndex, boolean clearOld, long date) {
        News _data;
        // An empty list also clears insertedAdsCount and adds no marker.
        if (ObjectUtils.isEmpty(news)) {
            this.insertedAdsCount = 0;
            return;
        }

        // Markers show the given timestamp formatted as yyyy-MM-dd HH:mm:ss.
        String _date = DateUtils.formatDate("" + date, "yyyy-MM-dd HH:mm:ss");

        // Shifted by the ads placed in the last insertAdsIntoItems, e.g. adIndex 5 with 2 ads
        // inserted targets index 7.
        int adInsertIndex = adIndex + this.insertedAdsCount;
        for (int index = 0; index < news.size(); index++) {
            _data = news.get(index);
            if (ObjectUtils.isEmpty(_data)) {
                continue;
            }
            // 7：刷新位置提示条目
            if (NewsLinkUIEnum.REFRESH_LIST == _data.getNewsLinkUIEnum() && 7 == _data.getDisplayType()) {
                // With clearOld false, existing markers only get the new time and no new marker is
                // added.
                if (!clearOld) {
                    _data.setCreateTime(_date);
                    continue;
                }
                if (!ObjectUtils.isEmpty(news)) {
                    news.remove(_data);
                }
            }
        }
        if (!clearOld) {
            return;
        }
        // No marker goes at position 0 or below, nor while the first refresh is still pending;
        // insertedAdsCount is kept in those cases.
        if (adInsertIndex <= 0) {
            return;
        }
        if (isFirstRefresh()) {
            return;
        }
        News sign = new News();
        sign.setNewsLinkUIEnum(NewsLinkUIEnum.REFRESH_LIST);
        sign.setDisplayType(7);
        sign.setCreateTime(_date);
        // A target past the list end appends instead.
        if (adInsertIndex < news.size()) {
            news.add(adInsertIndex, sign);
        } else {
            news.add(sign);
        }
        // The ad offset is used up once the marker is placed.
        this.insertedAdsCount = 0;
    }

    public void addItems(CopyOnWriteArrayList<News> listNews, LinkedList objItems) {
        // Passes the whole batch size, so every item, ads included, moves the offsets.
        addPageItems(listNews, objItems, ObjectUtils.isEmpty(objItems) ? 0 : objItems.size());
    }

    /**
     * 重设页码数据
     *
     * @param listNews
     * @param objItems
     * @param newsCount
     */
    public void addPageItems(CopyOnWriteArrayList<News> listNews, LinkedList objItems, int newsCount) {
        Object data;
        News news;
        // While the first refresh is pending, a batch is handled as load-more: appended, counted
        // upward and paged with pageLoadmore.
        if (firstRefresh) {
            //第一页， 但是不会是 pageList/refreshList 多次清零的 ,累加的！其他  逻辑减
            indexLoadmore += newsCount;
            this.index = indexLoadmore;
            // An empty batch steps pageLoadmore back by one and leaves the list untouched, though
            // the offsets still move by newsCount.
            this.pageLoadmore = ObjectUtils.isEmpty(objItems) ? (pageLoadmore - 1) : pageLoadmore;
            if (ObjectUtils.isEmpty(objItems)) {
                return;
            }
            for (int i = 0; i < objItems.size(); i++) {
                data = objItems.get(i);
                if (data instanceof News) {
                    news = (News) data;
                    // Only items without an ad object take an append sequence number.
                    if (ObjectUtils.isEmpty(news.getAds())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            int sequence = ++appendSequence;
                            int pageNo = pageLoadmore;
                            log.setIndex(sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                        }
                    }

                    // A network item forced to the top, not yet cached and with a log, is numbered
                    // from sequence and cached. For a non-ad item this overwrites the append
                    // number just set: three items with the second on top get 1, 0, 3.
                    if (!ObjectUtils.isEmpty(news) && !news.isFromCache() && news.isForceInTop() && !cachedNews.containsKey(news.getRowKey())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            int pageNo = pageLoadmore;
                            log.setIndex(++sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                            cachedNews.put(news.getRowKey(), news);
                        }
                    }
                }
            }
            // The whole batch, non-News objects included, is appended; mergeCachedNews then moves
            // top items to the head.
            listNews.addAll(objItems);
            mergeCachedNews(listNews);
            return;
        }
        if (this.refresh) {
            //refresh
            indexRefresh -= newsCount;
            index = indexRefresh;
            // An empty batch adds 1 back to pageRefresh, undoing the decrement taken in
            // setRefreshMode(true).
            this.pageRefresh = ObjectUtils.isEmpty(objItems) ? (pageRefresh + 1) : pageRefresh;
            if (ObjectUtils.isEmpty(objItems)) {
                return;
            }
            for (int i = 0; i < objItems.size(); i++) {
                data = objItems.get(i);

                if (data instanceof News) {
                    news = (News) data;
                    if (ObjectUtils.isEmpty(news.getAds())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            // Refresh items count downward, so the newest batch gets the most
                            // negative indexes.
                            int sequence = --prependSequence;
                            int pageNo = pageRefresh;
                            log.setIndex(sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                        }
                    }
                    //保存顶层数据
                    if (!ObjectUtils.isEmpty(news) && !news.isFromCache() && news.isForceInTop() && !cachedNews.containsKey(news.getRowKey())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            // Cached top items are stamped with pageLoadmore even in refresh mode.
                            int pageNo = pageLoadmore;
                            log.setIndex(++sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                            cachedNews.put(news.getRowKey(), news);
                        }
                    }
                    // Each item goes to position 0, so the batch lands at the head in reverse
                    // order; insertAdsIntoItems reverses batches beforehand when page is negative.
                    // Non-News objects are not added in this branch.
                    listNews.add(0, news);
                }
            }
        } else {
            //loadmore
            indexLoadmore += newsCount;
            index = indexLoadmore;
            // An empty batch undoes the pageLoadmore += 1 taken in setRefreshMode(false).
            this.pageLoadmore = ObjectUtils.isEmpty(objItems) ? (pageLoadmore - 1) : pageLoadmore;
            if (ObjectUtils.isEmpty(objItems)) {
                return;
            }
            for (int i = 0; i < objItems.size(); i++) {
                data = objItems.get(i);
                if (data instanceof News) {
                    news = (News) data;
                    if (ObjectUtils.isEmpty(news.getAds())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            int sequence = ++appendSequence;
                            int pageNo = pageLoadmore;
                            log.setIndex(sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                        }
                    }
                    //保存顶层数据
                    if (!ObjectUtils.isEmpty(news) && !news.isFromCache() && news.isForceInTop() && !cachedNews.containsKey(news.getRowKey())) {
                        StatisticsLog log = news.getStatisticsLog();
                        if (!ObjectUtils.isEmpty(log)) {
                            int pageNo = pageLoadmore;
                            log.setIndex(++sequence);
                            log.setPage(pageNo);
                            news.setStatisticsLog(log);
                            cachedNews.put(news.getRowKey(), news);
                        }
                    }
                }
            }

            // Non-News objects are appended too in this branch.
            listNews.addAll(objItems);
        }
        // Runs after both refresh and load-more, so force-in-top items stay first.
        mergeCachedNews(listNews);
    }

    /**
     * 插入广告
     *
     * @param listNews
     * @param objItems
     * @param adsNews
     */
    public void insertAdsIntoItems(CopyOnWriteArrayList<News> listNews, LinkedList objItems, LinkedList<News> adsNews) {

        // Reset for each batch; the count set here is read later by updateRefreshMarker and
        // insertAdsFromColumns.
        insertedAdsCount = 0;
        final int NA = 0;
        final int INDEX_STEP = 1;
        // Starts as the batch size and is recomputed after ads are merged in.
        int pageSize = !ObjectUtils.isEmpty(objItems) ? objItems.size() : NA;
        if (!ObjectUtils.isEmpty(objItems)) {
            List list = new ArrayList<>();
            if (!ObjectUtils.isEmpty(adsNews)) {
                int lastIndex;
                LinkedList<Object> sources = new LinkedList<>();
                CopyOnWriteArrayList<News> refNewses = new CopyOnWriteArrayList<>();
                sources.addAll(objItems);
                // Length of the merged list: each loop step fills one slot with the ad declared
                // for it or with the next news item.
                lastIndex = objItems.size() + adsNews.size();
                //sort
                Collections.sort(adsNews, new Comparator<News>() {
                    @Override
                    public int compare(News o1, News o2) {
                        return o1.getAds().getIndex() - o2.getAds().getIndex();
                    }
                });
                refNewses.addAll(adsNews);
                int itemIndex;
                News removedNews;
                // Example: news A, B, C with ads at 1 and 3 give A, ad1, B, ad3, C and
                // insertedAdsCount 2. An ad whose index is at or beyond the merged length, or
                // repeats another ad's index, is left out.
                for (itemIndex = NA; itemIndex < lastIndex; ) {
                    removedNews = removeNewsById(itemIndex, refNewses);
                    Object removed = null;
                    // With no ad for this slot, the next news item is taken; a null item uses up
                    // the slot.
                    if (ObjectUtils.isEmpty(removedNews) && !ObjectUtils.isEmpty(sources)) {
                        removed = sources.removeFirst();
                        if (!ObjectUtils.isEmpty(removed)) {
                            removedNews = (News) removed;
                        } else {
                            itemIndex += INDEX_STEP;
                            continue;
                        }
                    } else {
                        Logger.debug("ads-insert-i>>" + itemIndex);
                        // Reached when an ad was found or the news has run out; an empty slot is
                        // skipped.
                        if (ObjectUtils.isEmpty(removedNews)) {
                            itemIndex += INDEX_STEP;
                            continue;
                        }
                        insertedAdsCount++;
                        Logger.debug(removedNews);
                        Logger.debug("ads-insert-insertAdsCount>>" + insertedAdsCount);
                    }

                    list.add(removedNews);
                    itemIndex += INDEX_STEP;

                }

            } else {
                list.addAll(objItems);
            }
            objItems.clear();
            // Negative pages are refresh pages, whose items addPageItems prepends one by one;
            // reversing here keeps the merged order at the head of the list.
            if (page < NA) {
                if (!ObjectUtils.isEmpty(list)) {
                    Collections.reverse(list);
                }
            }
            objItems.addAll(list);
            pageSize = objItems.size();
        }
        // Only news items count toward the offsets: 5 merged entries that include 2 ads pass 3.
        addPageItems(listNews, objItems, pageSize - this.insertedAdsCount);
    }

    public void setFirstRefresh(boolean firstRefresh) {
        this.firstRefresh = firstRefresh;
    }

    /**
     * 特殊样式广告
     *
     * @param source
     * @param columns
     * @param adIndex
     */
    public boolean insertAdsFromColumns(CopyOnWriteArrayList<News> source, List<ColumnTag> columns, int adIndex) {
        // Only page 1 or a negative page takes a column ad, and adIndex 0 turns it off; the result
        // tells whether an ad entry was added.
        if (ObjectUtils.isEmpty(source) || this.page > 1 || this.page == 0 || adIndex == 0) {
            return false;
        }
        // Shifted by the ads placed in the last batch, as in updateRefreshMarker.
        adIndex += this.insertedAdsCount;
        boolean isNewAds = true;
        News _data;
        for (int index = 0; index < source.size(); index++) {
            _data = source.get(index);
            if (ObjectUtils.isEmpty(_data)) {
                continue;
            }
            // 之前已经插入当前广告，更新当前广告即可
            if (9 == _data.getDisplayType()) {
                // Existing column ads are removed here, and the replacement is later placed at
                // adIndex rather than the default slot.
                isNewAds = false;
                source.remove(_data);
            }
        }
        News ads = createAdsNews(columns);
        // With no entries, any old column ad removed above stays removed.
        if (ObjectUtils.isEmpty(ads)) {
            return false;
        }
        // The guard at the top leaves only page 1 or a negative page here.
        if ((this.page == 1 || this.page < 0)) {
            //新的页面，插入，或原有位置
            if (!isNewAds) {
                // A replaced ad goes at adIndex when that lies inside the list; otherwise it falls
                // through and is appended.
                if ((adIndex < source.size()) && (adIndex >= 0)) {
                    source.add(adIndex, ads);
                    return true;
                }
            } else {
                // A first-time ad goes at index 3, the fourth row, or at the end when the list has
                // 3 items or fewer.
                if (source.size() <= 3) {
                    source.add(ads);
                    return true;
                }
                source.add(3, ads);
                return true;
            }
            source.add(ads);
            return true;
        }
        return false;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 更新原有数据（轮播广告，大j不刷新）
     * 最多为规定页面大小
     *
     * @param newsList
     * @param data
     */
    public void updateAdsData(CopyOnWriteArrayList<News> newsList, LinkedList<ColumnTag> data) {
        // Replaces the entries of every column ad in place, capped at pageSize, without moving it;
        // each element must be non-null, since its display type is read unchecked.
        if (ObjectUtils.isEmpty(newsList)) {
            return;
        }
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        List<? extends SuperType> adItems;
        adItems = limitToPageSize(data);
        if (ObjectUtils.isEmpty(adItems)) {
            return;
        }
        News temp;
        for (int i = 0; i < newsList.size(); i++) {
            temp = newsList.get(i);
            if (9 == temp.getDisplayType()) {
                ArrayList<SuperType> typeItems = temp.getSuperTypes();
                // The existing list object is cleared and refilled, so the News item itself is
                // kept.
                typeItems.clear();
                typeItems.addAll(adItems);
            }
        }

    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getIndexRefresh() {
        return indexRefresh;
    }

    public void setIndexRefresh(int indexRefresh) {
        this.indexRefresh = indexRefresh;
    }

    public void setNotifyPending(boolean notifyPending) {
        this.notifyPending = notifyPending;
    }

    public int getIndexLoadmore() {
        return indexLoadmore;
    }

    public void setIndexLoadmore(int indexLoadmore) {
        this.indexLoadmore = indexLoadmore;
    }

    /**
     * 页码加载模式 刷新-加载
     *
     * @param refresh 刷新，加载
     */
    public void setRefreshMode(boolean refresh) {
        // Steps the page for the next request in the chosen direction; while the first refresh is
        // pending only the flag changes. E.g. pageRefresh -1 becomes -2 and page -2; pageLoadmore
        // 1 becomes 2 and page 2.
        this.refresh = refresh;
        if (firstRefresh) {
            return;
        }

        if (this.refresh) {
            pageRefresh -= 1;
            page = pageRefresh;
            index = indexRefresh;
        } else {
            pageLoadmore += 1;
            index = indexLoadmore;
            page = pageLoadmore;
        }

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getPageRefresh() {
        return pageRefresh;
    }

    public void setPageRefresh(int pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

    public int getPageLoadmore() {
        return pageLoadmore;
    }

    public void setPageLoadmore(int pageLoadmore) {
        this.pageLoadmore = pageLoadmore;
    }

    public void setPrependSequence(int prependSequence) {
        this.prependSequence = prependSequence;
    }

    public boolean isFirstRefresh() {
        return firstRefresh;
    }

    public void setAppendSequence(int appendSequence) {
        this.appendSequence = appendSequence;
    }

    public boolean isRefresh() {
        return refresh;
    }

    /** Same as {@link #getPrependSequence}. */
    public int getCurrentRequestRefreshIndex() {
        return getPrependSequence();
    }

    /** Same as {@link #getAppendSequence}. */
    public int getCurrentRequestLoadmoreIndex() {
        return getAppendSequence();
    }

    public int getPrependSequence() {
        return prependSequence;
    }

    public int getAppendSequence() {
        return appendSequence;
    }

    public boolean isNotifyPending() {
        return notifyPending;
    }

    /**
     * 逻辑减1
     */
    public void decrementPageIndex() {

        // Undoes one step of the current direction's page counter; page itself is left as it was.
        if (this.firstRefresh) {
            pageLoadmore -= 1;
            return;
        }
        if (this.refresh) {
            pageRefresh += 1;
        } else {
            pageLoadmore -= 1;
        }

    }

    /**
     * 重置偏移量
     */
    public void reset() {
        // cachedNews, notifyPending and pageSize survive a reset, so cached top items are merged
        // back in with the next batch.
        page = 1;
        index = 0;
        indexRefresh = 0;
        indexLoadmore = 0;
        // The first setRefreshMode(true) after a reset takes this to -2.
        pageRefresh = -1;
        pageLoadmore = 1;
        firstRefresh = true;
        /*第一页默认刷新*/
        refresh = true;
        sequence = -1;
        prependSequence = 0;
        appendSequence = 0;
        this.insertedAdsCount = 0;
        this.loadedKeys.clear();
    }

    @Override
    public String toString() {
        return "NetPageIndex{" +
                "\npage=" + page +
                ", \nindex=" + index +
                ", \nindexRefresh=" + indexRefresh +
                ",\nindexLoadmore=" + indexLoadmore +
                ", \npageRefresh=" + pageRefresh +
                ", \npageLoadmore=" + pageLoadmore +
                ", \nisFirstRefresh=" + firstRefresh +
                ", \nisRefresh=" + refresh +
                ", \nisRefresh=" + insertedAdsCount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; the sequences, cached items, loaded keys
        // and ad count are not written.
        dest.writeInt(this.page);
        dest.writeInt(this.index);
        dest.writeInt(this.indexRefresh);
        dest.writeInt(this.indexLoadmore);
        dest.writeInt(this.pageRefresh);
        dest.writeInt(this.pageLoadmore);
        dest.writeValue(this.firstRefresh);
        dest.writeValue(this.refresh);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<NetPageIndex> CREATOR = new Creator<NetPageIndex>() {
        @Override
        public NetPageIndex createFromParcel(Parcel source) {
            return new NetPageIndex(source);
        }

        @Override
        public NetPageIndex[] newArray(int size) {
            return new NetPageIndex[size];
        }
    };
}

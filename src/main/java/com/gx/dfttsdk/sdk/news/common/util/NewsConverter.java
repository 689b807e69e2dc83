/*
 * Converts server response beans and JSON strings into the SDK's own News, Comment, ColumnTag,
 * City, Type and config objects, using static methods only, with no fields of its own. List
 * converters such as toNewsList, toVideoNews, toPictureNews, toAdNewsItems and toTopicNewsList
 * walk server lists, skip empty entries and build News items in input order. They hand layout
 * choice to applyNewsInfoLayout or applyTopicLayout, and detail-link choice to applyLinkUi, which
 * reads the SDK-wide detail mode from DFTTSdkNews. A URL round trip runs toNewsUrlJson and then
 * newsFromUrlJson, which rebuilds a flat JSON and passes it to newsFromLocalJson. The methods at
 * the end only forward to the converters above under other names.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.CharUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.AdsExtra;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.bean.CommentAtInfo;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Pic;
import com.gx.dfttsdk.sdk.news.bean.StateAndMsg;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.User;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.bean.enumparams.AdsTypeEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.ads.config.AdsExtraConfigImpl;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttAdvertisment;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCity;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.serverbean.DfttComment;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsTopicInfo;
import com.gx.dfttsdk.sdk.news.serverbean.DfttPictureInfo;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchHotWords;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchResult;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;
import com.gx.dfttsdk.sdk.news.serverbean.DfttVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <strong>功能描述:</strong><br></br>
 * 把服务端返回的数据转换为sdk使用的bean
 */
public class NewsConverter {

    /**
     * 从Json解析出新闻Info
     *
     * @param newsJson
     * @return
     */
    public static News newsFromJson(String newsJson) {
        // Returns null for an empty string or for text the JSONObject constructor rejects.
        // Otherwise each field is copied only when its key is present, while a StatisticsLog and a
        // ColumnTag are always attached, even if every push and column key is absent.
        if (StringUtils.isEmpty(newsJson)) {
            return null;
        }
        News news = new News();
        try {
            JSONObject jsonObject = new JSONObject(newsJson);
            if (jsonObject.has("title")) {
                news.setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("url")) {
                news.setUrl(jsonObject.optString("url"));
                // The same url value fills both url and sourceUrl, as every other converter in
                // this class does when it creates a News.
                news.setSourceUrl(jsonObject.optString("url"));
            }
            if (jsonObject.has("content")) {
                news.setDesc(jsonObject.optString("content"));
            }

            // The three push keys are stored as strings on a new StatisticsLog rather than on the
            // News itself; a missing key leaves its setter uncalled.
            StatisticsLog statisticsLog = new StatisticsLog();
            if (jsonObject.has("ispush")) {
                statisticsLog.setPush(jsonObject.optString("ispush"));
            }
            if (jsonObject.has("pushts")) {
                statisticsLog.setPushTs(jsonObject.optString("pushts"));
            }
            if (jsonObject.has("pushlabel")) {
                statisticsLog.setPushLabel(jsonObject.optString("pushlabel"));
            }
            news.setStatisticsLog(statisticsLog);

            ColumnTag columnTag = new ColumnTag();
            if (jsonObject.has("column_tag")) {
                columnTag.setType(jsonObject.optString("column_tag"));
            }
            news.setColumnTag(columnTag);

        } catch (JSONException ignore) {
            // A malformed JSON string gives null, never a partly filled News, unlike
            // newsFromLocalJson.
            return null;
        }
        return news;
    }

    /**
     * 把新闻url中的sdk参数整理为Json
     *
     * @param context
     * @param newsUrl
     * @return
     */
    public static String toNewsUrlJson(Context context, String newsUrl) {
        // A missing context, a blank URL or one that URLUtil.isValidUrl rejects gives null before
        // any parsing starts.
        if (ObjectUtils.isEmpty(context) || StringUtils.isEmpty(StringUtils.trim(newsUrl))
                || !URLUtil.isValidUrl(newsUrl)) {
            return null;
        }
        // The query parameters come from the full URL, so the sdk* values are read even though the
        // stored sdkNewsUrl below drops them.
        LinkedHashMap<String, String> queryParamMap = NewsUtils.parseQueryParams(newsUrl);
        // Everything from the first "&sdkNType=" onward is cut off, so for a URL ending in
        // ?id=5&sdkNType=1&sdkNTitle=T the stored URL ends at ?id=5. For the strip to work, the
        // SDK parameters must come after sdkNType, and sdkNType must not be the first query
        // parameter, since a leading ?sdkNType= has no & before it.
        String sdkNewsUrl = StringUtils.substringBefore(newsUrl, "&sdkNType=");
        Logger.d("newUrl>>" + sdkNewsUrl);

        // Each SDK value is null when the map is empty or lacks its key; a null value still gets a
        // key in newsUrlMap below.
        boolean hasParams = !ObjectUtils.isEmpty(queryParamMap);
        String ntype = hasParams && queryParamMap.containsKey("sdkNType") ? queryParamMap.get("sdkNType") : null;
        String newsTitle = hasParams && queryParamMap.containsKey("sdkNTitle") ? queryParamMap.get("sdkNTitle") : null;
        String newsType = hasParams && queryParamMap.containsKey("sdkNewsType") ? queryParamMap.get("sdkNewsType") : null;
        String newsBatchId = hasParams && queryParamMap.containsKey("sdkNewsBatchId") ? queryParamMap.get("sdkNewsBatchId") : null;
        String newsBatchIdx = hasParams && queryParamMap.containsKey("sdkNewsBatchIdx") ? queryParamMap.get("sdkNewsBatchIdx") : null;

        // These key names are exactly the ones newsFromUrlJson reads back, so renaming a key on
        // one side breaks the round trip.
        Map<String, String> newsUrlMap = new HashMap<>();
        newsUrlMap.put("sdkNewsUrl", sdkNewsUrl);
        newsUrlMap.put("sdkNType", ntype);
        newsUrlMap.put("sdkNTitle", newsTitle);
        newsUrlMap.put("sdkNewsType", newsType);
        newsUrlMap.put("sdkNewsBatchId", newsBatchId);
        newsUrlMap.put("sdkNewsBatchIdx", newsBatchIdx);
        // The JSON is built from a HashMap, whose key order is unspecified, so readers must look
        // the values up by name.
        String newsUrlJson = new JSONObject(newsUrlMap).toString();
        Logger.d("newsUrlJson>>" + newsUrlJson);
        return newsUrlJson;
    }

    /**
     * 整理附加数据Json到News中
     *
     * @param newsAddJson
     * @return
     */
    public static News newsFromLocalJson(String newsAddJson) {
        // Unlike newsFromJson, a JSON error does not give null: the exception is printed and the
        // fields set so far are returned, so callers can receive a partly filled News. optString
        // yields an empty string for a missing key, so absent values arrive as "" rather than
        // null.
        if (StringUtils.isEmpty(newsAddJson)) {
            return null;
        }
        News news = new News();

        String rowkey = null;
        String recommendtype = null; //推荐类型
        String ishot = null; //热点新闻
        String type = null;
        String fr = null;
        String url = null;
        String title = null;
        String ntype = null;
        String idx = null;
        String pgnum = null;
        String isadv = null;
        String batchid = null;
        String batchidx = null;
        try {
            JSONObject jsonObject = new JSONObject(newsAddJson);
            jsonObject.optString("aid");
            rowkey = jsonObject.optString("rowkey");
            recommendtype = jsonObject.optString("recommendtype");
            ishot = jsonObject.optString("ishot");
            jsonObject.optString("qid");
            type = jsonObject.optString("type");
            // The same type value sets both the news type and the ColumnTag type, which ties the
            // item to the column of that name.
            news.setType(type);

            ColumnTag ct = new ColumnTag();
            ct.setType(type);
            news.setColumnTag(ct);

            url = jsonObject.optString("url");
            news.setUrl(url);
            news.setSourceUrl(url);

            title = jsonObject.optString("title");
            news.setTitle(title);

            ntype = jsonObject.optString("ntype");
            idx = jsonObject.optString("idx");
            pgnum = jsonObject.optString("pgnum");
            isadv = jsonObject.optString("isadv");

            batchid = jsonObject.optString("batchid");
            batchidx = jsonObject.optString("batchidx");

            StatisticsLog statisticsLog = new StatisticsLog();

            // bigPic gets the literal text "null", the same placeholder that addTopicStatistics
            // and addVideoStatistics use for fields with no server value.
            statisticsLog.setHotNews(ishot);
            statisticsLog.setBigPic("null");
            statisticsLog.setBatchId(batchid);
            statisticsLog.setBatchIndex(batchidx);

            // idx and pgnum go through ParseUtils.parseInt; a missing key reaches it as an empty
            // string.
            statisticsLog.setIndex(ParseUtils.parseInt(idx));
            statisticsLog.setPage(ParseUtils.parseInt(pgnum));
            statisticsLog.setRecommendType(recommendtype);

            news.setRowKey(rowkey);
            // Only the exact string "1" marks an ad, and then an empty Ads object is attached. If
            // ntype is also "2", applyLinkByType later attaches another new Ads in its place.
            boolean isAdv = StringUtils.isEqual("1", isadv);
            if (isAdv) {
                Ads ads = new Ads();
                news.setAds(ads);
            }

            // The fr value becomes the url of a separate News stored on the statistics log, not
            // the url of the news being built.
            fr = jsonObject.optString("fr");
            News fromNews = new News();
            fromNews.setUrl(fr);
            statisticsLog.setNews(fromNews);
            news.setStatisticsLog(statisticsLog);

            // applyLinkByType runs last, so its link enums and, for ntype "2", its Ads are the
            // final values on the returned News.
            applyLinkByType(news, ntype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return news;
    }

    /**
     * Rebuilds a News from JSON made by toNewsUrlJson. The sdk* keys are read back and the stored
     * URL's query parameters are parsed. The url, ntype, title, type, batchid and batchidx entries
     * are then written over those parameters, and the merged map is serialized and passed to
     * newsFromLocalJson. Null is returned for a missing context, blank input, a stored URL with no
     * query parameters, or any exception along the way.
     */
    public static News newsFromUrlJson(Context context, String newsUrlJson) {
        if (ObjectUtils.isEmpty(context)) {
            return null;
        }
        if (StringUtils.isEmpty(StringUtils.trim(newsUrlJson))) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(newsUrlJson);

            String newsUrl = null,
                    ntype = null,
                    newsTitle = null,
                    newsType = null,
                    newsBatchId = null,
                    newsBatchIdx = null;
            // A key that is absent stays null here, and the merge below still puts it, so it
            // replaces any same-named query parameter of the URL with null.
            if (jsonObject.has("sdkNewsUrl")) {
                newsUrl = jsonObject.optString("sdkNewsUrl");
            }
            if (jsonObject.has("sdkNType")) {
                ntype = jsonObject.optString("sdkNType");
            }
            if (jsonObject.has("sdkNTitle")) {
                newsTitle = jsonObject.optString("sdkNTitle");
            }
            if (jsonObject.has("sdkNewsType")) {
                newsType = jsonObject.optString("sdkNewsType");
            }
            if (jsonObject.has("sdkNewsBatchId")) {
                newsBatchId = jsonObject.optString("sdkNewsBatchId");
            }
            if (jsonObject.has("sdkNewsBatchIdx")) {
                newsBatchIdx = jsonObject.optString("sdkNewsBatchIdx");
            }

            // Apart from the six keys written below, other query parameters of the stored URL,
            // such as rowkey, idx, pgnum, isadv or fr, pass straight through to newsFromLocalJson,
            // which reads them under those names.
            Map<String, String> queryParamMap = NewsUtils.parseQueryParams(newsUrl);
            if (ObjectUtils.isEmpty(queryParamMap)) { //必须要有参数
                return null;
            }

            queryParamMap.put("url", newsUrl);
            if (!ObjectUtils.isEmpty(queryParamMap)) {
                queryParamMap.put("ntype", ntype);
            }
            if (!ObjectUtils.isEmpty(queryParamMap)) {
                queryParamMap.put("title", newsTitle);
            }
            if (!ObjectUtils.isEmpty(queryParamMap)) {
                queryParamMap.put("type", newsType);
            }
            if (!ObjectUtils.isEmpty(queryParamMap)) {
                queryParamMap.put("batchid", newsBatchId);
            }
            if (!ObjectUtils.isEmpty(queryParamMap)) {
                queryParamMap.put("batchidx", newsBatchIdx);
            }

            // The map is turned back into JSON text only so that newsFromLocalJson can parse it
            // with its own key names.
            JSONObject resultJson = new JSONObject(queryParamMap);
            String normalNews = resultJson.toString();

            News news = newsFromLocalJson(normalNews);
            if (ObjectUtils.isEmpty(news)) { //解析失败
                return null;
            }

            return news;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按类型，区分不同详情展示方式，详情均以H5展示
     *
     * @param news
     * @param type "0" 普通新闻
     *             "1" 视频新闻
     *             "2" 广告
     */
    private static void applyLinkByType(News news, String type) {
        // A null type must be filtered out before the switch, because switching on a null String
        // throws NullPointerException. Values other than "0", "1" and "2" match no case and leave
        // the news untouched.
        if (ObjectUtils.isEmpty(news) || StringUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            // Every case sets the origin enum to H5 whatever the SDK detail mode is, unlike
            // applyLinkUi, which consults that mode.
            case "0":
                news.setNewsLinkUIEnum(NewsLinkUIEnum.NORMAL);
                news.setOriginNewsLinkUIEnum(NewsLinkUIEnum.H5);
                break;
            case "1":
                news.setNewsLinkUIEnum(NewsLinkUIEnum.VIDEO_LOCAL);
                news.setOriginNewsLinkUIEnum(NewsLinkUIEnum.H5);
                break;
            case "2":
                news.setNewsLinkUIEnum(NewsLinkUIEnum.AD);
                news.setOriginNewsLinkUIEnum(NewsLinkUIEnum.H5);
                news.setAds(new Ads());
                break;
        }
    }

    /**
     * Picks the list layout code and fills the media fields, testing in a fixed order: video,
     * gallery, big picture, no picture, then thumbnail count; the first match returns. It returns
     * 5 for a video whose ispicnews and bigpic are both "1" and 4 for other videos. Gallery gives
     * 6, big picture 3 and no picture 0. Three or more thumbnails give 2, one or two give 1, and
     * none gives 0. So a video with bigpic "-1" still gets 4.
     */
    private static int applyNewsInfoLayout(News news, DfttNewsInfo dfttNewsInfo) {
        int type = 0; //默认

        String videonews = dfttNewsInfo.videonews; //视频新闻
        String ispicnews = dfttNewsInfo.ispicnews; //图集新闻
        String bigpic = dfttNewsInfo.bigpic; //1 大图  -1 无图

        // The video, gallery and big-picture branches read miniimg.get(0) directly, so they rely
        // on the server sending at least one thumbnail whenever these flags are "1".
        boolean isVideo = StringUtils.isEqual(videonews, "1");
        if (isVideo) {  //视频新闻 1种
            Video video = new Video();
            video.setCoverUrl(dfttNewsInfo.miniimg.get(0).src);
            video.setDuration(dfttNewsInfo.videoalltime);
            video.setVideoUrl(dfttNewsInfo.video_link);
            news.setVideo(video);

            // applyLinkUi is called before the layout code is decided, because the detail style
            // depends only on the news kind and preload, not on whether a head image exists.
            applyLinkUi(news, NewsLinkUIEnum.VIDEO_LOCAL, dfttNewsInfo.preload);

            // Both flags must be "1" for layout 5; ispicnews "1" with bigpic "-1", for example,
            // still yields 4.
            if (StringUtils.isEqual(ispicnews, "1") && StringUtils.isEqual(bigpic, "1")) {  //视频新闻 1种（横幅类型--视频头图）
                type = 5; //视频新闻，带头图
            } else {
                type = 4; //视频新闻
            }
            return type;
        }
        boolean istuji = StringUtils.isEqual(dfttNewsInfo.istuji, "1"); //图集新闻
        if (istuji) { //图集新闻 1种（横幅类型--图集头图）
            // Gallery news keeps only the first thumbnail as its picture; toNews takes the image
            // count separately from picnums.
            news.setPicUrl(dfttNewsInfo.miniimg.get(0).src);
            applyLinkUi(news, NewsLinkUIEnum.GALLERY, dfttNewsInfo.preload);
            type = 6; //图集新闻，带头图
            return type;
        }
        boolean isBigPic = StringUtils.isEqual(bigpic, "1"); //是否大图新闻（横幅）
        if (isBigPic) { //大图新闻 1种
            news.setPicUrl(dfttNewsInfo.miniimg.get(0).src);
            applyLinkUi(news, NewsLinkUIEnum.NORMAL, dfttNewsInfo.preload);
            type = 3;
            return type;
        }
        boolean isNonePic = StringUtils.isEqual(bigpic, "-1"); //无图新闻
        if (isNonePic) {
            // When issptopic is also "1", the second applyLinkUi call below overwrites both enums
            // with TOPIC, so the NORMAL values set here survive only for plain no-picture items.
            applyLinkUi(news, NewsLinkUIEnum.NORMAL, dfttNewsInfo.preload); //无图新闻 1种

            boolean isTopic = StringUtils.isEqual(dfttNewsInfo.issptopic, "1");
            if (isTopic) {
                applyLinkUi(news, NewsLinkUIEnum.TOPIC, dfttNewsInfo.preload); //无图专题新闻 1种
            }
            type = 0;
            return type;
        }

        List<DfttNewsInfo.MiniimgBean> miniimgLists = dfttNewsInfo.miniimg; //获取其他缩略图
        // A null or empty list becomes -1, which fails both tests below, so control reaches the
        // default at the end.
        int size = ObjectUtils.isEmpty(miniimgLists) ? -1 : miniimgLists.size();
        // Every thumbnail is copied, not just the first three; five thumbnails give a five-entry
        // gallery with layout 2.
        if (size >= 3) { //三张图新闻 1种
            ArrayList<Pic> pics = new ArrayList<>();
            for (DfttNewsInfo.MiniimgBean miniimgBean : miniimgLists) {
                Pic pic = new Pic();
                pic.setPic(miniimgBean.src);
                pics.add(pic);
            }
            news.setGallery(pics);
            applyLinkUi(news, NewsLinkUIEnum.NORMAL, dfttNewsInfo.preload);

            type = 2;
            return type;
        } else if (size > 0) {
            // With one or two thumbnails only the first becomes picUrl, and the second is not
            // used.
            news.setPicUrl(dfttNewsInfo.miniimg.get(0).src); //普通的新闻（一张缩略图）
            applyLinkUi(news, NewsLinkUIEnum.NORMAL, dfttNewsInfo.preload);

            type = 1;
            return type;
        }

        // A bigpic value other than "1" or "-1" with no thumbnails still gets a NORMAL detail
        // style and layout 0, the same code as no-picture news.
        applyLinkUi(news, NewsLinkUIEnum.NORMAL, dfttNewsInfo.preload);

        return type;
    }

    /**
     * 按sdk的详情设置，区分不同详情展示方式
     *
     * @param news
     * @param nluie   新闻本身的展示类型
     * @param preload 由网络决定展示方式时，"0" 以H5展示，其他按nluie展示
     */
    private static void applyLinkUi(News news, NewsLinkUIEnum nluie, String preload) {
        // The three SDK detail flags are tested in the order local, H5, net, so the earliest true
        // flag wins. If none is true, the shown enum is still set but the origin enum keeps its
        // previous value.
        boolean isLocal = DFTTSdkNews.getInstance().isNewsDetailLocal();
        boolean isH5 = DFTTSdkNews.getInstance().isNewsDetailH5();
        boolean isNet = DFTTSdkNews.getInstance().isNewsDetailNet();

        news.setNewsLinkUIEnum(nluie);

        if (isLocal) { //本地加载新闻
            news.setOriginNewsLinkUIEnum(nluie);
        } else if (isH5) { //H5加载新闻
            news.setOriginNewsLinkUIEnum(NewsLinkUIEnum.H5);
        } else if (isNet) { //由新闻的preload字段决定加载方式
            // In net mode only the exact string "0" forces H5 for the origin. Any other preload
            // keeps nluie; for example, preload "1" with VIDEO_LOCAL keeps VIDEO_LOCAL.
            boolean isLoadLink = StringUtils.isEqual("0", preload);
            news.setOriginNewsLinkUIEnum(isLoadLink ? NewsLinkUIEnum.H5 : nluie);
        }
    }

    /**
     * 把新闻的标题标签转为Type
     *
     * @param dfttNewsInfo
     * @return
     */
    private static ArrayList<Type> toTitleTypes(DfttNewsInfo dfttNewsInfo) {
        // Missing input or an empty titledisplay gives an empty list, never null.
        ArrayList<Type> types = new ArrayList<>();
        if (ObjectUtils.isEmpty(dfttNewsInfo)) {
            return types;
        }
        String titledisplay = dfttNewsInfo.titledisplay; //标题标签
        if (StringUtils.isEmpty(titledisplay)) {
            return types;
        }

        // Each '1' in titledisplay enables one tag whose index counts from the right end, starting
        // at 1. For "0101" (length 4), position 1 gives index 3 and position 3 gives index 1,
        // while '0' or any other character adds nothing. Tags are added left to right, so their
        // indices descend.
        char[] chars = titledisplay.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char tdc = chars[i];
            if (tdc == '1') {
                Type type = new Type();
                int indexCode = chars.length - i;
                type.setIndex(indexCode); //顺序需要反过来
                type.setEnable(true);
                types.add(type);
            }
        }
        return types;
    }

    /**
     * 把广告新闻的类型进行转换（DfttAdvertisment部分类型必须）
     *
     * @param dfttAdvertisment
     * @return
     */
    public static ArrayList<Type> toAdTypes(DfttAdvertisment dfttAdvertisment) {
        // Entries whose adidx or adtype is empty are dropped. The rest keep the position both as a
        // parsed int and as the original string, so the text stays available in indexStr whatever
        // parseInt makes of it.
        ArrayList<Type> types = new ArrayList<>();
        if (ObjectUtils.isEmpty(dfttAdvertisment)) {
            return types;
        }
        List<DfttAdvertisment.FillIdxBean> fillidxArrayList = dfttAdvertisment.fillidx; //当前广告在列表中的位置
        if (ObjectUtils.isEmpty(fillidxArrayList)) {
            return types;
        }
        for (DfttAdvertisment.FillIdxBean fillIdxBean : fillidxArrayList) {
            if (ObjectUtils.isEmpty(fillIdxBean)) {
                continue;
            }
            String adidx = fillIdxBean.adidx; //广告位置
            String adtype = fillIdxBean.adtype; //广告类型

            if (StringUtils.isEmpty(adidx) || StringUtils.isEmpty(adtype)) {
                continue;
            }

            Type type = new Type();
            type.setIndex(ParseUtils.parseInt(adidx));
            type.setIndexStr(adidx);
            type.setType(adtype);
            types.add(type);
        }
        return types;
    }

    /**
     * 把视频新闻的类型进行转换（DfttVideoInfo部分类型必须）
     *
     * @param videoInfo
     * @return
     */
    private static ArrayList<Type> toVideoTypes(DfttVideoInfo videoInfo) {
        // Each flag equal to "1" adds one enabled tag with a fixed index: isrecom 3, hotnews 2,
        // isvideo 5, ispicnews 9, isnxw 8. Tags follow this check order, not index order, and an
        // item with no such flag gets an empty list.
        ArrayList<Type> types = new ArrayList<>();
        if (ObjectUtils.isEmpty(videoInfo)) {
            return types;
        }
        if (StringUtils.isEqual("1", videoInfo.isrecom)) { //推荐
            Type type = new Type();
            int indexCode = 3;
            type.setIndex(indexCode);
            type.setEnable(true);
            types.add(type);
        }
        if (StringUtils.isEqual("1", videoInfo.hotnews)) { //热点新闻
            Type type = new Type();
            int indexCode = 2;
            type.setIndex(indexCode);
            type.setEnable(true);
            types.add(type);
        }
        if (StringUtils.isEqual("1", videoInfo.isvideo)) { //视频新闻
            Type type = new Type();
            int indexCode = 5;
            type.setIndex(indexCode);
            type.setEnable(true);
            types.add(type);
        }
        if (StringUtils.isEqual("1", videoInfo.ispicnews)) { //图集新闻
            Type type = new Type();
            int indexCode = 9;
            type.setIndex(indexCode);
            type.setEnable(true);
            types.add(type);
        }
        if (StringUtils.isEqual("1", videoInfo.isnxw)) {
            Type type = new Type();
            int indexCode = 8;
            type.setIndex(indexCode);
            type.setEnable(true);
            types.add(type);
        }
        return types;
    }

    /**
     * 把对应新闻转为独立的统计信息
     *
     * @param newsItem
     * @param newsInfo
     */
    private static void addNewsStatistics(Type newsItem, DfttNewsInfo newsInfo) {
        if (ObjectUtils.isEmpty(newsInfo)) {
            return;
        }

        // Server news always records push as "0", while hot, batch, big-picture, recommendation,
        // suptop and subtype values are copied from the server info as they are.
        StatisticsLog statisticsLog = new StatisticsLog();

        statisticsLog.setHotNews(newsInfo.hotnews);

        statisticsLog.setBatchId(newsInfo.batchid);
        statisticsLog.setBigPic(newsInfo.bigpic);

        statisticsLog.setPush("0");

        statisticsLog.setRecommendType(newsInfo.recommendtype);
        statisticsLog.setRecommendUrl(newsInfo.recommendurl); // 相关推荐 专用

        //专题与子新闻标识
        statisticsLog.setSupTop(newsInfo.suptop);
        statisticsLog.setSubType(newsInfo.subtype);

        newsItem.setStatisticsLog(statisticsLog);
    }

    /**
     * 把对应新闻子新闻转为独立的统计信息
     *
     * @param newsItem
     * @param subnewsInfo
     */
    private static void addTopicStatistics(Type newsItem, DfttNewsTopicInfo subnewsInfo) {
        // Topic sub-news carry only a batch id; every other field is the literal text "null"
        // rather than a Java null. There is no emptiness check here, so callers must pass a
        // non-null subnewsInfo, which toTopicNewsList ensures by skipping empty items.
        StatisticsLog statisticsLog = new StatisticsLog();

        statisticsLog.setBatchId(subnewsInfo.batchid);
        statisticsLog.setHotNews("null");
        statisticsLog.setBigPic("null");
        statisticsLog.setPush("null");

        statisticsLog.setRecommendType("null");
        statisticsLog.setRecommendUrl("null");
        statisticsLog.setSupTop("null");
        statisticsLog.setSubType("null");

        newsItem.setStatisticsLog(statisticsLog);
    }

    /**
     * 把对应新闻转为独立的统计信息
     *
     * @param newsItem
     * @param picinfo
     */
    private static void addPictureStatistics(Type newsItem, DfttPictureInfo picinfo) {
        // Picture items record the hot, big-picture, batch and recommendation fields but set no
        // push, suptop or subtype, unlike addNewsStatistics.
        if (ObjectUtils.isEmpty(picinfo)) {
            return;
        }

        StatisticsLog statisticsLog = new StatisticsLog();

        statisticsLog.setHotNews(picinfo.hotnews);
        statisticsLog.setBigPic(picinfo.bigpic);

        statisticsLog.setBatchId(picinfo.batchid);

        statisticsLog.setRecommendType(picinfo.recommendtype);
        statisticsLog.setRecommendUrl(picinfo.recommendurl); // 相关推荐 专用

        newsItem.setStatisticsLog(statisticsLog);
    }

    /**
     * 把对应新闻转为独立的统计信息
     *
     * @param newsItem
     * @param videoInfo
     */
    private static void addVideoStatistics(Type newsItem, DfttVideoInfo videoInfo) {
        if (ObjectUtils.isEmpty(videoInfo)) {
            return;
        }

        // For video items bigPic is always the text "null", whatever the server sends, and no push
        // value is set.
        StatisticsLog statisticsLog = new StatisticsLog();
        statisticsLog.setHotNews(videoInfo.hotnews);
        statisticsLog.setBatchId(videoInfo.batchid);
        statisticsLog.setBigPic("null");

        statisticsLog.setRecommendType(videoInfo.recommendtype);
        statisticsLog.setRecommendUrl(videoInfo.recommendurl); // 相关推荐 专用

        newsItem.setStatisticsLog(statisticsLog);
    }

    /**
     * 根据DfttNewsInfo转为News
     *
     * @param dfttNewsInfo
     * @param columnTag    栏目的ColumnTag
     * @return
     */
    public static News toNews(DfttNewsInfo dfttNewsInfo, ColumnTag columnTag) {
        // Returns null only for empty input. Otherwise it fills the basic fields, then the layout
        // and media, tags, counters, statistics, keywords and column tag, in that order.
        if (ObjectUtils.isEmpty(dfttNewsInfo)) {
            return null;
        }
        News news = new News();

        news.setRowKey(dfttNewsInfo.rowkey);
        news.setTitle(dfttNewsInfo.topic);
        news.setType(dfttNewsInfo.type);

        news.setSource(dfttNewsInfo.source);
        news.setUrl(dfttNewsInfo.url);
        news.setSourceUrl(dfttNewsInfo.url);

        news.setPublishTime(dfttNewsInfo.date);

        // Only the exact suptop value "1001" marks the item as forced to the top;
        // addNewsStatistics still stores the raw suptop in the statistics log.
        String suptop = dfttNewsInfo.suptop;
        //是否是置顶推广新闻
        news.setForceInTop(StringUtils.isEqual("1001", suptop));

        // applyNewsInfoLayout also fills picUrl, gallery or video and both link enums, so the
        // display type and the media always come from the same branch.
        int type = applyNewsInfoLayout(news, dfttNewsInfo);

        news.setDisplayType(type);

        ArrayList<Type> titleTypes = toTitleTypes(dfttNewsInfo);
        news.setTags(titleTypes);

        news.setCommentNum(dfttNewsInfo.comment_count);
        news.setUrlpv(dfttNewsInfo.urlpv);
        news.setPicNum(dfttNewsInfo.picnums); //图集 图片个数

        addNewsStatistics(news, dfttNewsInfo);


        List<String> kwds = dfttNewsInfo.kwds; //新闻关键字标签
        // Keywords are copied into a new ArrayList, so the News does not share the server bean's
        // list; a null or empty kwds leaves the keyword list unset.
        if (!ObjectUtils.isEmpty(kwds)) {
            ArrayList<String> kwdsList = new ArrayList<>();
            for (String kwd : kwds) {
                kwdsList.add(kwd);
            }

            news.setKeywordList(kwdsList);
        }

        // A null columnTag, as toSearchNewsList passes, leaves the column tag unset.
        if (!ObjectUtils.isEmpty(columnTag)) {
            news.setColumnTag(columnTag);
        }

        return news;
    }

    /**
     * 通过广告信息，转换为广告新闻（news）
     *
     * @param advertisments 当前广告组
     * @param columnTag     固定栏目的ColumnTag
     * @param isFromDetail  为true时统一按列表广告（list）处理
     * @return
     */
    public static LinkedList<News> toAdNewsList(DfttAdvertisment advertisments, ColumnTag columnTag, boolean isFromDetail) {
        // The list created above is returned only when the wrapper itself is empty; otherwise the
        // result is the list toAdNewsItems builds from advertisments.data.
        LinkedList<News> adNewsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(advertisments)) {
            return adNewsList;
        }

        return toAdNewsItems(advertisments.data, columnTag, isFromDetail);
    }

    public static LinkedList<News> toAdNewsListForTag(DfttAdvertisment advertisments, ColumnTag columnTag, boolean isFromDetail) {
        // Converts exactly as toAdNewsList does, handing advertisments.data to toAdNewsItems with
        // the same arguments.
        LinkedList<News> adNewsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(advertisments)) {
            return adNewsList;
        }

        return toAdNewsItems(advertisments.data, columnTag, isFromDetail);
    }

    /**
     * 把专题新闻转为News
     *
     * @param topicInfo
     * @return
     */
    public static LinkedList<News> toTopicNewsList(DfttNewsTopicInfo topicInfo) {
        // Flattens two levels: each group in list_info contributes the items of its s_news_list,
        // in order. Every item is built with its group as parent, so groupId and groupName come
        // from the group, not from the top topic. Empty groups and empty items are skipped.
        LinkedList<News> topicNewsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(topicInfo)) {
            return topicNewsList;
        }
        //当前专题下的子新闻列表
        List<DfttNewsTopicInfo> subTopicNewsArr = topicInfo.list_info;
        if (ObjectUtils.isEmpty(subTopicNewsArr)) {
            return topicNewsList;
        }

        for (DfttNewsTopicInfo cuSubTopicInfo : subTopicNewsArr) {
            if (ObjectUtils.isEmpty(cuSubTopicInfo)) {
                continue;
            }
            List<DfttNewsTopicInfo> newsList = cuSubTopicInfo.s_news_list;
            if (ObjectUtils.isEmpty(newsList)) {
                continue;
            }

            for (DfttNewsTopicInfo subTopicInfo : newsList) {
                if (ObjectUtils.isEmpty(subTopicInfo)) {
                    continue;
                }
                News topicToNews = toTopicSubNews(cuSubTopicInfo, subTopicInfo);

                topicNewsList.add(topicToNews);
            }
        }

        return topicNewsList;
    }

    /**
     * 把专题转为News
     *
     * @param topicInfo
     * @return
     */
    public static News toTopicNews(DfttNewsTopicInfo topicInfo) {
        if (ObjectUtils.isEmpty(topicInfo)) {
            return null;
        }

        // Only the topic name and the img1 of the first main_news_info entry are used; all other
        // News fields stay unset.
        News topicNews = new News();

        //专题名称
        topicNews.setTitle(topicInfo.name);
        //专题主图片
        List<DfttNewsTopicInfo> mainNewsInfo = topicInfo.main_news_info;
        if (!ObjectUtils.isEmpty(mainNewsInfo) && (mainNewsInfo.size() > 0)) {
            topicNews.setPicUrl(mainNewsInfo.get(0).img1);
        }

        return topicNews;
    }

    /**
     * 把专题主新闻+专题子新闻=》News,专题子新闻转成新闻
     *
     * @param newsItem
     * @param subTopicInfo
     * @return
     */
    private static News toTopicSubNews(DfttNewsTopicInfo newsItem, DfttNewsTopicInfo subTopicInfo) {
        // The type is the literal text "null" and forceInTop is always false. Layout, statistics
        // and the parent group's id and name are applied after the basic fields.
        News topicToNews = new News();

        topicToNews.setTitle(subTopicInfo.title);

        topicToNews.setType("null");

        topicToNews.setSource(subTopicInfo.source);
        topicToNews.setUrl(subTopicInfo.url);
        topicToNews.setSourceUrl(subTopicInfo.url);

        topicToNews.setPublishTime(subTopicInfo.time);

        topicToNews.setForceInTop(false); //不是置顶推广新闻

        int layoutType = applyTopicLayout(topicToNews, subTopicInfo);
        topicToNews.setDisplayType(layoutType);

        addTopicStatistics(topicToNews, subTopicInfo);

        //从父新闻那儿继承的两个字段
        topicToNews.setGroupId(newsItem.id); //专题ID
        topicToNews.setGroupName(newsItem.name); //名称

        return topicToNews;
    }

    /**
     * 把搜索新闻转为News
     *
     * @param searchResult
     * @param keyword      搜索关键字
     * @return
     */
    public static LinkedList<News> toSearchNewsList(DfttSearchResult searchResult, String keyword) {
        // Each result goes through toNews with no column tag, so no column is assigned. desc then
        // holds the search keyword for every kept item, and items that toNews rejects are skipped.
        LinkedList<News> searchNewsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(searchResult)) {
            return searchNewsList;
        }
        List<DfttNewsInfo> dfttNewsInfos = searchResult.data;
        if (ObjectUtils.isEmpty(dfttNewsInfos)) {
            return searchNewsList;
        }
        for (DfttNewsInfo newsInfo : dfttNewsInfos) {
            if (ObjectUtils.isEmpty(newsInfo)) {
                continue;
            }
            News news = toNews(newsInfo, null);
            if (ObjectUtils.isEmpty(news)) {
                continue;
            }
            news.setDesc(keyword); //搜索关键字

            searchNewsList.add(news);
        }
        return searchNewsList;
    }

    /**
     * 把搜索热词转为字符串列表
     *
     * @param hotWords
     * @return
     */
    public static ArrayList<String> toHotWords(DfttSearchHotWords hotWords) {
        // The ret strings are added to a new list as they are, including any null entries.
        ArrayList<String> words = new ArrayList<>();
        if (ObjectUtils.isEmpty(hotWords)) {
            return words;
        }
        List<String> ret = hotWords.ret;
        if (ObjectUtils.isEmpty(ret)) {
            return words;
        }
        words.addAll(ret);
        return words;
    }

    /**
     * 把栏目转为ColumnTag
     *
     * @param dfttColumns
     * @return
     */
    public static LinkedList<ColumnTag> toColumnTags(ArrayList<DfttColumn> dfttColumns) {
        // Each non-empty column becomes a selected tag whose id and type are both the server type;
        // the up and local-cache flags are true only for "1". The returned value is a second
        // LinkedList holding the same ColumnTag objects.
        LinkedList<ColumnTag> columnTags = new LinkedList<>();
        LinkedList<ColumnTag> copyColumnTags = new LinkedList<>(); //返回的副本

        if (ObjectUtils.isEmpty(dfttColumns)) {
            return columnTags;
        }

        for (DfttColumn dfttColumn : dfttColumns) {
            if (ObjectUtils.isEmpty(dfttColumn)) {
                continue;
            }
            ColumnTag columnTag = new ColumnTag();
            columnTag.setType(dfttColumn.type);
            //直接作为栏目id
            columnTag.setId(dfttColumn.type);
            columnTag.setTitle(dfttColumn.name);
            columnTag.setUp(StringUtils.isEqual("1", dfttColumn.isup));
            columnTag.setFromLocalCache(StringUtils.isEqual("1", dfttColumn.islocal));
            columnTag.setSelected(true);

            columnTags.add(columnTag);
        }
        copyColumnTags.addAll(columnTags);

        return copyColumnTags;
    }

    public static LinkedList<News> toNewsList(ArrayList<? extends DfttNewsInfo> newsInfos,
                                              ColumnTag columnTag) {
        // Empty inputs and items that toNews turns into null are skipped, so the result can be
        // shorter than the input but keeps its order.
        LinkedList<News> slimns = new LinkedList<>();
        if (ObjectUtils.isEmpty(newsInfos)) {
            return slimns;
        }
        for (DfttNewsInfo newsInfo : newsInfos) {
            if (ObjectUtils.isEmpty(newsInfo)) {
                continue;
            }
            News item = toNews(newsInfo, columnTag);
            if (ObjectUtils.isEmpty(item)) {
                continue;
            }
            slimns.add(item);
        }
        return slimns;
    }

    /**
     * Builds one ad News per non-empty advertisement, in order, each with a layout and image, a
     * fixed ad tag, an Ads detail object and a StatisticsLog holding the reporting URLs. Both link
     * enums are always AD, whatever the SDK detail mode.
     */
    public static LinkedList<News> toAdNewsItems(List<DfttAdvertisment> adNewsArr, ColumnTag columnTag, boolean isFromDetail) {
        LinkedList<News> newsList = new LinkedList<>(); //新闻列表
        if (ObjectUtils.isEmpty(adNewsArr)) {
            return newsList;
        }
        for (DfttAdvertisment adNews : adNewsArr) {
            if (ObjectUtils.isEmpty(adNews)) {
                continue;
            }
            News adsItem = new News();
            adsItem.setId(adNews.adv_id);

            adsItem.setTitle(adNews.topic);
            adsItem.setSource(adNews.source);
            adsItem.setUrl(adNews.url);
            adsItem.setSourceUrl(adNews.url);
            adsItem.setPublishTime(adNews.date);
            int type;

            //基本广告的布局控制
            adsItem.setOriginNewsLinkUIEnum(NewsLinkUIEnum.AD);
            adsItem.setNewsLinkUIEnum(NewsLinkUIEnum.AD);

            List<DfttAdvertisment.LbimgBean> lbimgArr = adNews.lbimg; //横幅（大图）
            List<DfttAdvertisment.MiniimgBean> miniimgArr = adNews.miniimg; //缩略图


            // bigpic "1" picks big-picture layout 3 with the image from lbimg. Otherwise the
            // miniimg count decides: three or more give layout 2 with every thumbnail in the
            // gallery and picUrl from the first, one or two give layout 1, and none leaves
            // displayType unset.
            boolean isTuJi = StringUtils.isEqual("1", adNews.bigpic);
            if (isTuJi) { //大图
                type = 3; //广告新闻（大图类型）
                adsItem.setDisplayType(type);

                if (!ObjectUtils.isEmpty(lbimgArr) && !ObjectUtils.isEmpty(lbimgArr.get(0))) {
                    adsItem.setPicUrl(lbimgArr.get(0).src);
                }
            } else { //图文广告新闻
                int picSize = ObjectUtils.isEmpty(miniimgArr) ? -1 : miniimgArr.size();
                if (picSize >= 3) {
                    type = 2; //广告新闻（三图类型）
                    adsItem.setDisplayType(type);

                    ArrayList<Pic> pics = new ArrayList<>();
                    for (DfttAdvertisment.MiniimgBean miniimg : miniimgArr) {
                        Pic pic = new Pic();
                        pic.setPic(miniimg.src);
                        pics.add(pic);
                    }
                    adsItem.setGallery(pics);

                    if (!ObjectUtils.isEmpty(miniimgArr.get(0))) {
                        adsItem.setPicUrl(miniimgArr.get(0).src); //取第一张缩略图为默认显示
                    }
                } else if (picSize > 0) { //1-2张图文广告新闻按单图处理
                    type = 1;
                    adsItem.setDisplayType(type);

                    if (!ObjectUtils.isEmpty(miniimgArr.get(0))) {
                        adsItem.setPicUrl(miniimgArr.get(0).src);
                    }
                }
            }
            // The fallback prefers lbimg over miniimg: a non-empty lbimg whose first entry is
            // empty sets nothing, and miniimg is then not tried. A big-picture ad with an empty
            // lbimg but some thumbnails gets its picUrl from miniimg[0].
            if (StringUtils.isEmpty(adsItem.getPicUrl())) { //若未设置图片，则取横幅-第一个或缩略图-第一个
                if (!ObjectUtils.isEmpty(lbimgArr)) {
                    DfttAdvertisment.LbimgBean first = lbimgArr.get(0);
                    if (!ObjectUtils.isEmpty(first)) {
                        adsItem.setPicUrl(first.src);
                    }
                } else if (!ObjectUtils.isEmpty(miniimgArr)) {
                    DfttAdvertisment.MiniimgBean first = miniimgArr.get(0);
                    if (!ObjectUtils.isEmpty(first)) {
                        adsItem.setPicUrl(first.src);
                    }
                }
            }

            // Every ad carries exactly one enabled tag, index 7; no server flag adds other tags
            // here.
            ArrayList<Type> titleTypes = new ArrayList<>(); //广告标签
            int adsType = 7;
            Type ads = new Type();
            ads.setIndex(adsType);
            ads.setEnable(true);
            titleTypes.add(ads);
            adsItem.setTags(titleTypes);

            Ads adExtra = new Ads(); //详情是广告的详情
            // adidx is parsed into the Ads index with ParseUtils.parseInt.
            adExtra.setIndex(ParseUtils.parseInt(adNews.adidx));

            // isdsp is turned into text with "" + so it can be compared as a string: "1" gives
            // DSP, "0" gives UNION, and any other value leaves the Ads type unset.
            String isdsp = "" + adNews.isdsp;
            if (StringUtils.isEqual("1", isdsp)) {
                adExtra.setType(AdsTypeEnum.DSP);
            }
            if (StringUtils.isEqual("0", isdsp)) {
                adExtra.setType(AdsTypeEnum.UNION);
            }

            // isdownload is compared as text in the same way; the download URL and package name
            // are stored unchanged.
            boolean isDownload = StringUtils.isEqual("1", "" + adNews.isdownload);
            adExtra.setDownload(isDownload);
            adExtra.setDownloadUrl(adNews.downloadurl); //下载的地址
            adExtra.setPackageName(adNews.packagename);
            // Because 60000L is a long, the product is computed in long arithmetic, so a large
            // minute count does not overflow int. For example, cachetime "30" gives 1800000,
            // stored as text together with the current time as the creation time.
            int expiTime = ParseUtils.parseInt(adNews.cachetime); //缓存时间（分钟）
            //格式：毫秒
            long cetLong = expiTime * 60000L;
            adExtra.setCacheTime("" + cetLong);
            adExtra.setCreateTime("" + System.currentTimeMillis());

            boolean isShowLabel = StringUtils.isEqual("1", adNews.isshowadvlabel);
            adExtra.setNeedShowAdTag(isShowLabel);

            StatisticsLog statisticsLog = new StatisticsLog();

            //广告位置
            String adsPosition = adNews.position;
            // isFromDetail replaces the server position with "list", so such an ad gets page type
            // "list" and position "list" whatever the server sent.
            if (isFromDetail) { //本地优先处理（优先级高于position）
                statisticsLog.setPageType("list");
                adsPosition = "list";
            }

            // top, middle, bottom and video keep their name as the position on a "detail" page
            // type. list stays list on a "list" page type, and hotnews gets page type "detail"
            // with position "list". Any other value sets neither.
            if (!StringUtils.isEmpty(adsPosition)) {
                switch (adsPosition) { /*top,middle,list,hotnews,bottom,video*/
                    case "top":
                        statisticsLog.setPageType("detail");
                        adExtra.setPosition("top");
                        break;
                    case "middle":
                        statisticsLog.setPageType("detail");
                        adExtra.setPosition("middle");
                        break;
                    case "bottom":
                        statisticsLog.setPageType("detail");
                        adExtra.setPosition("bottom");
                        break;
                    case "list":
                        statisticsLog.setPageType("list");
                        adExtra.setPosition("list");
                        break;
                    case "hotnews":
                        statisticsLog.setPageType("detail");
                        adExtra.setPosition("list");
                        break;
                    case "video":
                        statisticsLog.setPageType("detail");
                        adExtra.setPosition("video");
                        break;
                }
            }

            // Only "1" turns on click-repeat filtering; reporturl is stored exactly as given.
            boolean isFilterClickRep = StringUtils.isEqual("1", adNews.isfilterclickrep);
            statisticsLog.setNeedFilterClickStatic(isFilterClickRep);
            String reportUrl = adNews.reporturl; //广告回调地址
            statisticsLog.setReportUrl(reportUrl);
            //gdt_logo
            DfttAdvertisment.GdtLogo logoimg = adNews.logoimg; //广点通标志
            // The logo picture is kept in an AdsExtra on the Ads object, and only when logoimg is
            // present.
            if (logoimg != null) {
                AdsExtra adsExtra = new AdsExtra();
                adsExtra.setPicUrl(logoimg.src);
                adExtra.setAdsExtra(adsExtra);
            }
            boolean isOpenClientReport = StringUtils.isEqual("1", adNews.isclientreport);
            // Client-side reporting is switched on only by the exact text "1".
            statisticsLog.setClientReport(isOpenClientReport);

            // Each report list below drops empty URLs and is set on the statistics log only when
            // the server list is non-empty; a server list holding only empty strings therefore
            // sets an empty list.
            List<String> clickrepArr = adNews.clickrep; //点击上报（视为多个）
            ArrayList<String> clickrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(clickrepArr)) {
                for (String cuClickrep : clickrepArr) {
                    if (StringUtils.isEmpty(cuClickrep)) {
                        continue;
                    }
                    clickrepList.add(cuClickrep);
                }
                statisticsLog.setClickReportUrlList(clickrepList);
            }

            List<String> showrepArr = adNews.showrep; //曝光上报
            ArrayList<String> showrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(showrepArr)) {
                for (String cuShowrep : showrepArr) {
                    if (StringUtils.isEmpty(cuShowrep)) {
                        continue;
                    }
                    showrepList.add(cuShowrep);
                }
                statisticsLog.setShowReportUrlList(showrepList);
            }
            List<String> inviewrepArr = adNews.inviewrep; //可见上报
            ArrayList<String> inviewrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(inviewrepArr)) {
                for (String cuInviewrep : inviewrepArr) {
                    if (StringUtils.isEmpty(cuInviewrep)) {
                        continue;
                    }
                    inviewrepList.add(cuInviewrep);
                }
                statisticsLog.setInviewReportUrlList(inviewrepList);
            } else if (!ObjectUtils.isEmpty(showrepList)) { //可见上报为空，则使用曝光上报
                statisticsLog.setInviewReportUrlList(showrepList);
            }

            List<String> startdownloadrepArr = adNews.startdownloadrep; //开始下载
            ArrayList<String> startdownloadrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(startdownloadrepArr)) {
                for (String cuStartdownloadrep : startdownloadrepArr) {
                    if (StringUtils.isEmpty(cuStartdownloadrep)) {
                        continue;
                    }
                    startdownloadrepList.add(cuStartdownloadrep);
                }

                statisticsLog.setStartDownloadReportUrlList(startdownloadrepList);
            }
            List<String> finishdownloadrepArr = adNews.finishdownloadrep; //下载完成
            ArrayList<String> finishdownloadrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(finishdownloadrepArr)) {
                for (String cuFnishdownloadrep : finishdownloadrepArr) {
                    if (StringUtils.isEmpty(cuFnishdownloadrep)) {
                        continue;
                    }
                    finishdownloadrepList.add(cuFnishdownloadrep);
                }
                statisticsLog.setFinishDownloadReportUrlList(finishdownloadrepList);
            }
            List<String> startinstallrepArr = adNews.startinstallrep; //开始安装
            ArrayList<String> startinstallrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(startinstallrepArr)) {
                for (String cuStartinstallrep : startinstallrepArr) {
                    if (StringUtils.isEmpty(cuStartinstallrep)) {
                        continue;
                    }
                    startinstallrepList.add(cuStartinstallrep);
                }
                statisticsLog.setStartInstallReportUrlList(startinstallrepList);
            }
            List<String> finishinstallrepArr = adNews.finishinstallrep; //安装完成
            ArrayList<String> finishinstallrepList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(finishinstallrepArr)) {
                for (String cuFinishinstallrep : finishinstallrepArr) {
                    if (StringUtils.isEmpty(cuFinishinstallrep)) {
                        continue;
                    }
                    finishinstallrepList.add(cuFinishinstallrep);
                }
                statisticsLog.setFinishInstallReportUrlList(finishinstallrepList);
            }

            adsItem.setAds(adExtra);

            // A null columnTag leaves the ad without a column tag; the Ads and statistics objects
            // are attached in every case.
            if (!ObjectUtils.isEmpty(columnTag)) {
                adsItem.setColumnTag(columnTag);
            }
            adsItem.setStatisticsLog(statisticsLog);

            newsList.add(adsItem);
        }
        return newsList;
    }

    /**
     * 广告的sdk缓存配置，仅处理gdtsdk
     *
     * @param dfttAdvertisment
     * @return
     */
    public static ArrayList<AdsExtraConfigImpl> toAdsExtraConfigs(DfttAdvertisment dfttAdvertisment) {
        // Only entries whose sdkname is exactly "gdtsdk" produce a config; entries with other or
        // empty names are skipped. enable is true for "y" in either case, the minimum cache size
        // is parsed from text, and the app and ad ids are copied as they are.
        ArrayList<AdsExtraConfigImpl> configs = new ArrayList<>();
        if (ObjectUtils.isEmpty(dfttAdvertisment)) {
            return configs;
        }
        List<DfttAdvertisment.SdkCacheInfo> sdkCacheInfos = dfttAdvertisment.sdkcacheinfo;
        if (ObjectUtils.isEmpty(sdkCacheInfos)) {
            return configs;
        }
        for (DfttAdvertisment.SdkCacheInfo cacheInfo : sdkCacheInfos) {
            if (ObjectUtils.isEmpty(cacheInfo)) {
                continue;
            }
            String sdkname = cacheInfo.sdkname;
            if (StringUtils.isEmpty(sdkname)) {
                continue;
            }
            AdsExtraConfigImpl config = new AdsExtraConfigImpl();
            if (!"gdtsdk".equals(sdkname)) {
                continue;
            }
            config.setType("gdtsdk");
            config.setCacheSizeMin(ParseUtils.parseInt(cacheInfo.cacheminsize));
            config.setEnable(StringUtils.equalsIgnoreCase("y", cacheInfo.enable));
            config.setAppId(cacheInfo.sdkinid);
            config.setAdsExtraPosId(cacheInfo.sdkadid);
            configs.add(config);
        }
        return configs;
    }

    /**
     * 把城市数据转为City
     *
     * @param dfttCities
     * @return
     */
    public static ArrayList<City> toCities(ArrayList<DfttCity> dfttCities) {
        // Cities lacking a name or a type are skipped. The index letter comes from the first
        // character of the name that CharUtils.isIndexChar accepts, converted by
        // StringUtils.toIndexLetter. If no character is accepted, the city gets no index letter.
        ArrayList<City> cities = new ArrayList<>();
        if (ObjectUtils.isEmpty(dfttCities)) {
            return cities;
        }
        for (int i = 0; i < dfttCities.size(); i++) {
            DfttCity dfttCity = dfttCities.get(i);
            if (ObjectUtils.isEmpty(dfttCity) || StringUtils.isEmpty(dfttCity.name)
                    || StringUtils.isEmpty(dfttCity.type)) {
                continue;
            }
            City city = new City();
            city.setTitle(dfttCity.name);
            city.setType(dfttCity.type);
            //取第一个可作为索引的字符，生成索引字母
            char[] chars = city.getTitle().toCharArray();
            for (int j = 0; j < chars.length; j++) {
                char c = chars[j];
                if (CharUtils.isIndexChar(c)) {
                    city.setIndexLetter(StringUtils.toIndexLetter(String.valueOf(c)));
                    break;
                }
            }
            cities.add(city);
        }
        return cities;
    }

    /*
     * 构建视频新闻
     * */
    public static LinkedList<News> toVideoNews(ArrayList<DfttVideoInfo> dfttVideoInfo, ColumnTag columnTag) {
        // Every video becomes layout 4, with its tags from toVideoTypes. The detail style goes
        // through applyLinkUi with VIDEO_LOCAL, so the SDK detail mode and preload decide the
        // origin enum.
        LinkedList<News> newsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(dfttVideoInfo)) {
            return newsList;
        }
        for (DfttVideoInfo info : dfttVideoInfo) {
            if (ObjectUtils.isEmpty(info)) {
                continue;
            }
            News item = new News();

            item.setRowKey(info.rowkey);
            item.setTitle(info.topic);
            item.setType(info.type);

            item.setSource(info.source);
            item.setUrl(info.url);
            item.setSourceUrl(info.url);

            item.setPublishTime(info.date);
            item.setCommentNum(info.comment_count);
            item.setUrlpv(info.urlpv);

            ArrayList<Type> types = toVideoTypes(info);

            item.setTags(types);

            if (!ObjectUtils.isEmpty(columnTag)) {
                item.setColumnTag(columnTag);
            }
            Video video = new Video();
            video.setTitle(info.topic);
            video.setVideoUrl(info.video_link);
            video.setDuration(info.videoalltime);
            //为视频获取大图
            List<DfttVideoInfo.MiniimgBean> miniimgList = info.miniimg;
            if (!ObjectUtils.isEmpty(miniimgList)) {
                // Only the first thumbnail becomes the cover; without thumbnails the cover stays
                // unset.
                video.setCoverUrl(miniimgList.get(0).src);
            }
            item.setVideo(video);

            applyLinkUi(item, NewsLinkUIEnum.VIDEO_LOCAL, info.preload); //视频类的预加载

            addVideoStatistics(item, info);
            item.setDisplayType(4);
            newsList.add(item);
        }

        return newsList;
    }

    /*
     * 带横幅的视频新闻
     * */
    public static LinkedList<News> toVideoNewsWithLbimg(ArrayList<DfttVideoInfo> dfttVideoInfo, ColumnTag columnTag) {
        // Differs from toVideoNews in several ways: it uses layout 5 and sets no rowkey or tags.
        // The first lbimg entry fills both the cover and picUrl. Both link enums are set to
        // VIDEO_LOCAL directly, without consulting the SDK detail mode or preload.
        LinkedList<News> newsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(dfttVideoInfo)) {
            return newsList;
        }
        for (DfttVideoInfo info : dfttVideoInfo) {
            if (ObjectUtils.isEmpty(info)) {
                continue;
            }
            News item = new News();

            item.setTitle(info.topic);
            item.setType(info.type);

            item.setSource(info.source);
            item.setUrl(info.url);
            item.setSourceUrl(info.url);

            item.setPublishTime(info.date);
            item.setCommentNum(info.comment_count);
            item.setUrlpv(info.urlpv);

            if (!ObjectUtils.isEmpty(columnTag)) {
                item.setColumnTag(columnTag);
            }
            Video video = new Video();
            video.setTitle(info.topic);
            video.setVideoUrl(info.video_link);
            video.setDuration(info.videoalltime);
            //为视频获取大图
            List<DfttVideoInfo.LbimgBean> lbimgList = info.lbimg;
            if (!ObjectUtils.isEmpty(lbimgList)) {
                DfttVideoInfo.LbimgBean first = lbimgList.get(0);
                video.setCoverUrl(first.src);

                item.setPicUrl(first.src);
            }
            item.setVideo(video);

            item.setOriginNewsLinkUIEnum(NewsLinkUIEnum.VIDEO_LOCAL); //视频横幅
            item.setNewsLinkUIEnum(NewsLinkUIEnum.VIDEO_LOCAL);

            addVideoStatistics(item, info);
            item.setDisplayType(5);
            newsList.add(item);
        }

        return newsList;
    }

    //图集新闻数据处理
    public static LinkedList<News> toPictureNews(ArrayList<DfttPictureInfo> dfttPictureInfos, ColumnTag columnTag) {
        // Every picture item gets layout 6 and, when present, the first lbimg entry as picUrl. Its
        // GALLERY detail style goes through applyLinkUi, so preload and the SDK detail mode still
        // apply.
        LinkedList<News> newsList = new LinkedList<>();
        if (ObjectUtils.isEmpty(dfttPictureInfos)) {
            return newsList;
        }
        for (DfttPictureInfo info : dfttPictureInfos) {
            if (ObjectUtils.isEmpty(info)) {
                continue;
            }

            News item = new News();

            item.setTitle(info.topic);
            item.setType(info.type);

            item.setSource(info.source);
            item.setUrl(info.url);
            item.setSourceUrl(info.url);

            item.setPublishTime(info.date);
            item.setCommentNum(info.comment_count);
            item.setUrlpv(info.urlpv);

            item.setDisplayType(6);

            if (!ObjectUtils.isEmpty(columnTag)) {
                item.setColumnTag(columnTag);
            }
            List<DfttPictureInfo.LbimgBean> lbimg = info.lbimg;
            if (!ObjectUtils.isEmpty(lbimg)) {
                item.setPicUrl(lbimg.get(0).src);
            }

            item.setPicNum(info.picnums);

            applyLinkUi(item, NewsLinkUIEnum.GALLERY, info.preload); //图集类的预加载

            //数据收集
            addPictureStatistics(item, info);

            newsList.add(item);
        }
        return newsList;
    }

    /**
     * 把Json中的imgarr图片地址转为Type
     *
     * @param imagesJson
     * @return
     */
    public static List<Type> toImageTypes(String imagesJson) {
        // Reads only the imgarr array. Entries that are blank after trimming are skipped, but kept
        // entries are stored untrimmed. A parse failure, a missing key or an empty array yields an
        // empty list, never null.
        ArrayList<Type> types = new ArrayList<>();
        if (StringUtils.isEmpty(imagesJson)) {
            return types;
        }
        try {
            JSONObject jsonObject = new JSONObject(imagesJson);
            if (ObjectUtils.isEmpty(jsonObject)) {
                return types;
            }
            if (jsonObject.has("imgarr")) {
                JSONArray imgArray = jsonObject.optJSONArray("imgarr");
                if (ObjectUtils.isEmpty(imgArray)) {
                    return types;
                }
                for (int i = 0; i < imgArray.length(); i++) {
                    String imgUrl = imgArray.optString(i);
                    if (StringUtils.isEmpty(StringUtils.trim(imgUrl))) {
                        continue;
                    }
                    Type type = new Type();
                    type.setPicUrl(imgUrl);
                    types.add(type);
                }
            }
        } catch (JSONException ignore) {
        }
        return types;
    }

    /**
     * 把服务端状态信息转为StateAndMsg
     *
     * @param dfttStateAndMsg
     * @return
     */
    public static StateAndMsg toStateAndMsg(DfttStateAndMsg dfttStateAndMsg) {
        // Empty input gives null; otherwise code and msg are copied as they are.
        if (ObjectUtils.isEmpty(dfttStateAndMsg)) {
            return null;
        }
        StateAndMsg stateAndMsg = new StateAndMsg();
        stateAndMsg.setCode(dfttStateAndMsg.code);
        stateAndMsg.setMsg(dfttStateAndMsg.msg);
        return stateAndMsg;
    }

    /**
     * 把评论新闻转为普通Comment（仅一级）
     *
     * @param commentInfo
     * @param isHotComment 是否是热门评论
     * @return
     */
    public static Comment toCommentItem(DfttComment commentInfo, boolean isHotComment) {
        // Maps one comment: ck to rowId, content to title, cts to time, rev to review count and
        // ding to like count. aid and totalrev go into a small News that stands for the commented
        // article. Empty input returns null.
        Comment commentItem = new Comment();
        if (ObjectUtils.isEmpty(commentInfo)) {
            return null;
        }

        commentItem.setRowId(commentInfo.ck); //key
        commentItem.setRowKey(commentInfo.rowkey);
        commentItem.setTitle(commentInfo.content);
        commentItem.setTime(commentInfo.cts);
        commentItem.setReviewNum(commentInfo.rev);
        commentItem.setZanNum(commentInfo.ding);
        commentItem.setBan(commentInfo.isban);

        int isBlack = commentInfo.isblack;
        commentItem.setBlack(isBlack);

        commentItem.setRoboot(commentInfo.isRoboot);
        commentItem.setSyncart(commentInfo.issyncart);
        commentItem.setReviewTo(commentInfo.reviewto);

        commentItem.setIndex(commentInfo.idx);

        News news = new News();
        news.setCommentNum("" + commentInfo.totalrev);
        news.setId(commentInfo.aid);

        commentItem.setReceiveNews(news);

        User user = new User();
        user.setId(commentInfo.userid);
        user.setAvatarUrl(commentInfo.userpic);
        user.setNickName(commentInfo.username);
        commentItem.setSendUser(user);

        List<DfttComment> at = commentInfo.at;
        ArrayList<CommentAtInfo> atInfos = new ArrayList<>();
        // at entries are converted as they come, so each must be non-null; an empty at list leaves
        // atList unset.
        if (!ObjectUtils.isEmpty(at)) {
            for (DfttComment item : at) {
                CommentAtInfo atItem = new CommentAtInfo();
                atItem.setRowKey(item.rowkey);
                atItem.setContent(item.content);
                atItem.setUserId(item.userid);
                atItem.setUserName(item.username);
                atItem.setUserPic(item.userpic);
                atInfos.add(atItem);
            }

            commentItem.setAtList(atInfos);
        }

        return commentItem;
    }

    /**
     * 把评论新闻转为普通Comment（仅一级）
     *
     * @param commentInfo
     * @return
     */
    public static ArrayList<Comment> toCommentList(DfttComment commentInfo) {
        // Converts only the first-level comments in data, through toCommentBasic; reviews and
        // hotsdata are not read. Empty entries and failed conversions are skipped.
        ArrayList<Comment> commentList = new ArrayList<>();
        if (ObjectUtils.isEmpty(commentInfo)) {
            return commentList;
        }

        List<DfttComment> h5CommentItems = commentInfo.data; //普通新闻评论
        if (ObjectUtils.isEmpty(h5CommentItems)) {
            return commentList;
        }

        for (DfttComment h5Comment : h5CommentItems) {
            if (ObjectUtils.isEmpty(h5Comment)) {
                continue;
            }

            Comment cuComment = toCommentBasic(h5Comment);
            if (ObjectUtils.isEmpty(cuComment)) {
                continue;
            }

            commentList.add(cuComment);
        }

        return commentList;
    }

    /**
     * Uses the same field mapping as toCommentItem, but skips empty entries in the at list. Empty
     * input returns null.
     */
    private static Comment toCommentBasic(DfttComment commentInfo) {
        Comment basicComment = new Comment();

        if (ObjectUtils.isEmpty(commentInfo)) {
            return null;
        }

        basicComment.setRowId(commentInfo.ck);
        basicComment.setRowKey(commentInfo.rowkey);
        basicComment.setTitle(commentInfo.content);
        basicComment.setTime(commentInfo.cts);
        basicComment.setReviewNum(commentInfo.rev);
        basicComment.setZanNum(commentInfo.ding);
        basicComment.setBan(commentInfo.isban);

        int isBlack = commentInfo.isblack;
        basicComment.setBlack(isBlack);

        basicComment.setRoboot(commentInfo.isRoboot);
        basicComment.setSyncart(commentInfo.issyncart);
        basicComment.setReviewTo(commentInfo.reviewto);
        basicComment.setIndex(commentInfo.idx);
        News news = new News();
        news.setCommentNum("" + commentInfo.totalrev);
        news.setId(commentInfo.aid);
        basicComment.setReceiveNews(news);

        User user = new User();
        user.setId(commentInfo.userid);
        user.setAvatarUrl(commentInfo.userpic);
        user.setNickName(commentInfo.username);
        basicComment.setSendUser(user);

        List<DfttComment> at = commentInfo.at;
        ArrayList<CommentAtInfo> atInfos = new ArrayList<>();
        if (!ObjectUtils.isEmpty(at)) {
            for (DfttComment item : at) {
                if (ObjectUtils.isEmpty(item)) {
                    continue;
                }
                CommentAtInfo atItem = new CommentAtInfo();
                atItem.setRowKey(item.rowkey);
                atItem.setContent(item.content);
                atItem.setUserId(item.userid);
                atItem.setUserName(item.username);
                atItem.setUserPic(item.userpic);
                atInfos.add(atItem);
            }

            basicComment.setAtList(atInfos);
        }

        return basicComment;
    }

    /**
     * 提取包装类
     *
     * @param dfttComment
     * @return
     */
    public static Comment toCommentFromWrapper(DfttComment dfttComment) {
        // Reads the comment nested in the wrapper's comment field and also copies its code. Unlike
        // the other comment converters, it returns an empty Comment rather than null when the
        // wrapper or the inner comment is empty. Its receiving News carries only the article id,
        // with no comment count.
        Comment commentItem = new Comment();
        if (ObjectUtils.isEmpty(dfttComment)) {
            return commentItem;
        }
        DfttComment commentInfo = dfttComment.comment;
        if (ObjectUtils.isEmpty(commentInfo)) {
            return commentItem;
        }

        commentItem.setCode(commentInfo.code);
        commentItem.setRowId(commentInfo.ck); //key
        commentItem.setRowKey(commentInfo.rowkey);
        commentItem.setTitle(commentInfo.content);
        commentItem.setTime(commentInfo.cts);

        commentItem.setReviewNum(commentInfo.rev);
        commentItem.setZanNum(commentInfo.ding);

        commentItem.setBan(commentInfo.isban);

        int isBlack = commentInfo.isblack;
        commentItem.setBlack(isBlack);

        commentItem.setRoboot(commentInfo.isRoboot);
        commentItem.setSyncart(commentInfo.issyncart);
        commentItem.setReviewTo(commentInfo.reviewto);

        commentItem.setIndex(commentInfo.idx);

        News news = new News();
        news.setId(commentInfo.aid); //newsID
        commentItem.setReceiveNews(news);

        User user = new User();
        user.setId(commentInfo.userid);
        user.setAvatarUrl(commentInfo.userpic);
        user.setNickName(commentInfo.username);
        commentItem.setSendUser(user);

        List<DfttComment> at = commentInfo.at;
        ArrayList<CommentAtInfo> atInfos = new ArrayList<>();
        if (!ObjectUtils.isEmpty(at)) {
            for (DfttComment item : at) {
                CommentAtInfo atItem = new CommentAtInfo();
                atItem.setRowKey(item.rowkey);
                atItem.setContent(item.content);
                atItem.setUserId(item.userid);
                atItem.setUserName(item.username);
                atItem.setUserPic(item.userpic);
                atInfos.add(atItem);
            }
            commentItem.setAtList(atInfos);
        }

        return commentItem;
    }


    /**
     * 把评论新闻转为Comment
     *
     * @param dfttComment
     * @param isHotComment
     * @return
     */
    public static Comment toCommentWithReviews(DfttComment dfttComment, boolean isHotComment) {
        // Replies are one level deep: each entry of reviews is converted with toCommentItem, so
        // replies of replies are not read. Null results are dropped, and replies stay unset when
        // reviews is empty.
        Comment commentItem = new Comment();
        if (ObjectUtils.isEmpty(dfttComment)) {
            return null;
        }

        //一级评论
        commentItem = toCommentItem(dfttComment, isHotComment);
        if (ObjectUtils.isEmpty(commentItem)) {
            return null;
        }

        //二级评论列表
        ArrayList<Comment> dailogList = new ArrayList<>();
        List<DfttComment> replyInfos = dfttComment.reviews; //二级评论
        if (!ObjectUtils.isEmpty(replyInfos)) {
            for (DfttComment reply : replyInfos) {
                Comment replyItem = toCommentItem(reply, isHotComment); //二级评论
                if (!ObjectUtils.isEmpty(replyItem)) {
                    dailogList.add(replyItem);
                }
            }
            commentItem.setReplies(dailogList);
        }

        return commentItem;
    }

    /**
     * 把热门评论或普通评论转为Comment（带二级评论）
     *
     * @param dfttComment
     * @param isHotComment true 取热门评论，false 取普通评论
     * @return
     */
    public static ArrayList<Comment> toCommentListWithReviews(DfttComment dfttComment, boolean isHotComment) {
        // Both modes return an empty list when data is empty, even when hot comments from hotsdata
        // are requested. Hot mode reads hotsdata and normal mode reads data, and each entry goes
        // through toCommentWithReviews.
        ArrayList<Comment> retCommentList = new ArrayList<>();
        if (ObjectUtils.isEmpty(dfttComment)) {
            return retCommentList;
        }
        if (ObjectUtils.isEmpty(dfttComment.data)) {
            return retCommentList;
        }
        if (isHotComment) {
            List<DfttComment> hotInfos = dfttComment.hotsdata;
            if (ObjectUtils.isEmpty(hotInfos)) {
                return retCommentList;
            }

            for (DfttComment h5Comment : hotInfos) {
                if (ObjectUtils.isEmpty(h5Comment)) {
                    continue;
                }

                Comment cuComment = toCommentWithReviews(h5Comment, true);
                if (ObjectUtils.isEmpty(cuComment)) {
                    continue;
                }

                retCommentList.add(cuComment);
            }

            return retCommentList;
        }

        List<DfttComment> commentInfos = dfttComment.data;
        if (ObjectUtils.isEmpty(commentInfos)) {
            return retCommentList;
        }

        for (DfttComment h5Comment : commentInfos) {
            if (ObjectUtils.isEmpty(h5Comment)) {
                continue;
            }

            Comment cuComment = toCommentWithReviews(h5Comment, false);
            if (ObjectUtils.isEmpty(cuComment)) {
                continue;
            }

            retCommentList.add(cuComment);
        }

        return retCommentList;
    }

    /**
     * 提取评论的统计信息
     *
     * @param dfttComment
     * @return
     */
    public static Comment toCommentTotalReviews(DfttComment dfttComment) {
        // Takes only the response totals, code and endkey, so the result is a summary of the list
        // rather than a single comment. Empty input returns null.
        Comment commentItem = new Comment();
        if (ObjectUtils.isEmpty(dfttComment)) {
            return null;
        }

        commentItem.setTotalRev(dfttComment.totalrev);
        commentItem.setTotalDing(dfttComment.totalding);
        commentItem.setCode(dfttComment.code);
        commentItem.setEndKey(dfttComment.endkey);

        return commentItem;
    }

    /**
     * 对专题使用专用的布局
     *
     * @param topicInfo 专题子新闻
     * @return
     */
    private static int applyTopicLayout(News topicNews, DfttNewsTopicInfo topicInfo) {
        // is_3 0 gives layout 1 with img1, or "", as picUrl. is_3 1 gives layout 2 with a gallery
        // of whichever of img1 to img3 are non-empty, so it may hold fewer than three pictures.
        // Any other value returns 0 and sets no picture or enums. Both branches set NORMAL for
        // both enums directly, bypassing applyLinkUi and the SDK detail mode.
        int res = 0;
        int is_3type = topicInfo.is_3; //是否为三图模板

        if (0 == is_3type) { //单图
            topicNews.setPicUrl(TextUtils.isEmpty(topicInfo.img1) ? "" : topicInfo.img1);
            topicNews.setOriginNewsLinkUIEnum(NewsLinkUIEnum.NORMAL);
            topicNews.setNewsLinkUIEnum(NewsLinkUIEnum.NORMAL);

            res = 1; //单图类型
            return res;
        } else if (1 == is_3type) { //三图
            ArrayList<Pic> pics = new ArrayList<>();

            if (!TextUtils.isEmpty(topicInfo.img1)) {
                Pic pic = new Pic();
                pic.setPic(topicInfo.img1);
                pics.add(pic);
            }
            if (!TextUtils.isEmpty(topicInfo.img2)) {
                Pic pic = new Pic();
                pic.setPic(topicInfo.img2);
                pics.add(pic);
            }
            if (!TextUtils.isEmpty(topicInfo.img3)) {
                Pic pic = new Pic();
                pic.setPic(topicInfo.img3);
                pics.add(pic);
            }
            topicNews.setGallery(pics);
            topicNews.setOriginNewsLinkUIEnum(NewsLinkUIEnum.NORMAL);
            topicNews.setNewsLinkUIEnum(NewsLinkUIEnum.NORMAL);

            res = 2; //三图类型
            return res;
        }

        return res;
    }

    /*
     * The names the requests use for the conversions above.
     */
    public static LinkedList<News> parseAdsNews(DfttAdvertisment advertisments, ColumnTag columnTag, boolean isFromDetail) {
        return toAdNewsList(advertisments, columnTag, isFromDetail);
    }

    public static LinkedList<News> parseCachedAdsNews(DfttAdvertisment advertisments, ColumnTag columnTag, boolean isFromDetail) {
        // Reaches toAdNewsListForTag, which converts the ads exactly as toAdNewsList does.
        return toAdNewsListForTag(advertisments, columnTag, isFromDetail);
    }

    public static ArrayList<Type> parseTypes(DfttAdvertisment dfttAdvertisment) {
        return toAdTypes(dfttAdvertisment);
    }

    public static ArrayList<AdsExtraConfigImpl> parseExtraConfigs(DfttAdvertisment dfttAdvertisment) {
        return toAdsExtraConfigs(dfttAdvertisment);
    }

    public static ArrayList<Comment> toComments(DfttComment dfttComment, boolean isHotComment) {
        // Hot mode reads hotsdata and normal mode reads data, each with one level of replies.
        return toCommentListWithReviews(dfttComment, isHotComment);
    }

    public static Comment toComment(DfttComment dfttComment) {
        // Returns only the totals summary from toCommentTotalReviews, not a converted comment.
        return toCommentTotalReviews(dfttComment);
    }

    public static String buildNewsUrlJson(Context context, String newsUrl) {
        return toNewsUrlJson(context, newsUrl);
    }

    public static List<Type> imgTypesFromJson(String imagesJson) {
        return toImageTypes(imagesJson);
    }
}

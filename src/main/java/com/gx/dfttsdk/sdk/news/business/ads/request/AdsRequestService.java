/*
 * Builds and sends ad requests. requestAds fills the params with the page type, position id, URL,
 * location values, a tab-separated app and device string, and a JSON block of device details. Its
 * success callback turns the response into News items tagged with the column, stamps each item's
 * statistics log with currentCity, and returns them with the parsed type headers and extra
 * configs. requestCachedAds sends only the JSON block and returns the converted items plus the
 * reported cache size. Both methods clear and refill the same params object, and both report an
 * error with all-null arguments when the global cache setting is off or the context is empty.
 */
package com.gx.dfttsdk.sdk.news.business.ads.request;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.a_2;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.business.ads.config.AdsExtraConfigImpl;
import com.gx.dfttsdk.sdk.news.business.helper.location.LocationHelper;
import com.gx.dfttsdk.sdk.news.business.open.location.LatLng;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.util.OrientationUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttAdvertisment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能:负责广告位的请求
 */
public class AdsRequestService extends NewsListHelper {

    /**
     * The page size, refresh interval, cache timeout and request timeout are read from this config
     * again on every request.
     */
    private NewsMemoryConfig globalConfig = NewsMemoryConfig.getInstance();
    private static final String END_KEY = "endkey";
    public static final String EMPTY_VALUE = "";
    public static final String NULL_VALUE = "null";
    private static final String NEW_KEY = "newkey";
    /**
     * Set to null when requestAds starts and filled with the raw body by onRawResponse.
     * requestCachedAds never changes it.
     */
    private String lastResponseMessage = null;

    /**
     * 广告 slot 名称
     */
    public static final String SLOT_LIST = "ALIST";
    public static final String SLOT_DETAIL_LIST = "ADETAILLIST";
    public static final String SLOT_VIDEO_PAUSE = "AVIDEOPAUSE";
    public static final String SLOT_DETAIL_BIG_IMG = "ADETAILBIGIMG";

    public static final String TAB_LIST = "list";

    /**
     * 广告位置
     */
    public static final String POSITION_TOP = "top";

    /**
     * 广告位置
     */
    public static final String POSITION_BOTTOM = "bottom";

    /**
     * 页面类型
     */
    public static final String PAGE_LIST = "list";
    public static final String PAGE_HOT_NEWS = "hotnews";
    public static final String PAGE_DETAIL = "detail";
    public static final String PAGE_VIDEO_DETAIL = "videodetail";
    public static final String PAGE_VIDEO = "video";

    /**
     * 内容类型
     */
    public static final String TYPE_VIDEO = "video";

    /**
     * SDK uid suffix
     */
    private static final String SDK_SUFFIX = "_SDK";
    private static final String SDK_VERSION = "1.6.2";

    /**
     * 获取一个 {@code AdsRequestService} 实例.
     *
     * @return {@code AdsRequestService} 实例
     */
    public static AdsRequestService getServiceInstance() {
        // Instances come from BaseService.create rather than from a constructor.
        return BaseService.create(AdsRequestService.class);
    }

    /**
     * 当前省份
     *
     * @return {@code String} 省份
     */
    public static String getCurrentProvince() {
        // Gives EMPTY_VALUE instead of any province that LocationHelper treats as empty.
        LocationHelper latLng = LocationHelper.getInstance();
        String province = latLng.getProvince();
        return latLng.isEmptyValue(province) ? EMPTY_VALUE : province;
    }

    /**
     * 当前城市
     *
     * @return {@code String} 城市
     */
    public static String getCurrentCity() {
        // Gives EMPTY_VALUE instead of any city that LocationHelper treats as empty.
        LocationHelper latLng = LocationHelper.getInstance();
        String city = latLng.getCity();
        return latLng.isEmptyValue(city) ? EMPTY_VALUE : city;
    }

    /**
     * Function : 构造请求的param字段
     *
     * @return java.lang.String
     */
    private String buildRequestHeaderInfo() {
        // An empty user id is sent as the text null.
        String userId = DFTTSdkNews.getInstance().getUserId();
        userId = StringUtils2.isEmpty(userId) ? NULL_VALUE : userId;
        DefaultParameter defaultParameter = DefaultParameter.getInstance();
        String sdkVersion = NewsUtils.getShortVersion(DFTTSdkNewsConfig.getInstance().getSdkVersionName());
        String softType = defaultParameter.getSoftType();
        String softName = defaultParameter.getSoftName();
        String ime = defaultParameter.getIme();
        String qid = defaultParameter.getAppQid();
        // typeid in the JSON block gets the same _SDK suffix.
        String typeId = defaultParameter.getAppTypeId() + SDK_SUFFIX;
        String os = defaultParameter.getOs();
        String deviceId = defaultParameter.getDeviceId();

        // There are ten fields joined by tabs in a fixed order. Adding or moving one shifts every
        // later field. The ninth field is the version with each dot replaced by 0: for example, a
        // short version 1.6 appears as 1.6 in the sixth field and as 106 in the ninth.
        StringBuilder sb = new StringBuilder();
        sb.append(softType).append("\t")
                .append(softName).append("\t")
                .append(ime).append("\t")
                .append(qid).append("\t")
                .append(typeId).append("\t")
                .append(sdkVersion).append("\t")
                .append(os).append("\t")
                .append(userId).append("\t")
                .append(StringUtils2.replace(sdkVersion, ".", "0")).append("\t")
                .append(deviceId);
        return sb.toString();
    }

    /**
     * Function : 构造paramjson字段
     *
     * @return java.lang.String
     */
    private String buildParamJson(HttpParams httpParams, String url, String pageType, String currentCache) {
        // With no application context, an empty string is returned, so paramjson goes out empty
        // and no pgtype is added to httpParams.
        Application context = DFTTSdkNews.getInstance().getContext();
        if (ObjectUtils.isEmpty(context)) {
            return EMPTY_VALUE;
        }

        // add uid, version
        String userId = DFTTSdkNews.getInstance().getUserId();
        userId = StringUtils2.isEmpty(userId) ? NULL_VALUE : userId;
        DefaultParameter defaultParameter = DefaultParameter.getInstance();

        LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();

        // 按页面类型设置广告位 slotid 与 slottype
        if (!StringUtils2.isEmpty(pageType)) {
            // list gives ALIST with slottype 101. detail gives both detail slots joined by a dash,
            // with slottype 104. video gives AVIDEOPAUSE. Any other page type, such as hotnews or
            // videodetail, adds no slot fields and leaves httpParams alone.
            switch (pageType) {
                case PAGE_LIST:
                    paramMap.put("slotid", AdsRequestService.SLOT_LIST);
                    paramMap.put("slottype", "101");
                    // Besides building the JSON, this writes pgtype into the caller's httpParams
                    // as a side effect.
                    httpParams.put("pgtype", pageType, new boolean[0]);
                    break;
                case PAGE_DETAIL:
                    paramMap.put("slotid", AdsRequestService.SLOT_DETAIL_BIG_IMG + "-" + AdsRequestService.SLOT_DETAIL_LIST);
                    paramMap.put("slottype", "104");
                    httpParams.put("pgtype", "detail", new boolean[0]);
                    break;
                case PAGE_VIDEO:
                    paramMap.put("slotid", AdsRequestService.SLOT_VIDEO_PAUSE);
                    paramMap.put("slottype", "106 ");
                    httpParams.put("pgtype", pageType, new boolean[0]);
                    break;
                default:
                    break;
            }
        }

        // isPortrait holds 0, which is later sent as the orientation value for portrait. The slot
        // size is always sent as 0 by 0.
        int isPortrait = 0;
        paramMap.put("slotheight", "" + 0);
        paramMap.put("slotwidth", "" + 0);
        paramMap.put("deviceid", defaultParameter.getIme());
        paramMap.put("devicetype", "1");
        paramMap.put("vendor", DeviceInfoUtils.getManufacturer(context));
        paramMap.put("model", DeviceInfoUtils.getDeviceModel());
        paramMap.put("devicewidth", DensityUtils.getScreenWidth(context) + "");
        paramMap.put("deviceheight", DensityUtils.getScreenHeight(context) + "");
        paramMap.put("imei", defaultParameter.getIme());
        paramMap.put("", defaultParameter.getIme());
        paramMap.put("", "Android");
        paramMap.put("osver", DeviceInfoUtils.getSystemVersion());
        paramMap.put("mac", DeviceInfoUtils.getMacAddress(context));
        // An empty network value sends 0. Otherwise the value goes through a chain of comparisons:
        // wifi sends 100, and a value that matches none of them sends 999.
        String network = defaultParameter.getNetwork();
        if (StringUtils2.isEmpty(network)) {
            paramMap.put("network", "" + 0);
        } else {
            paramMap.put("network", StringUtils2.isEqual(network, "") ? "2" : StringUtils2.isEqual(network, "") ? "3" : StringUtils2.isEqual(network, "") ? "4" : StringUtils2.isEqual(network, "wifi") ? "100" : "999");
        }
        paramMap.put("operatortype", DeviceInfoUtils.getCarrierCode(context));
        paramMap.put("softtype", defaultParameter.getSoftType());
        paramMap.put("softname", defaultParameter.getSoftName());
        paramMap.put("position", AdsRequestService.getCurrentCity());
        paramMap.put("", url);

        paramMap.put("", defaultParameter.getAppQid());
        paramMap.put("typeid", defaultParameter.getAppTypeId() + SDK_SUFFIX);
        String sdkVersion = NewsUtils.getShortVersion(DFTTSdkNewsConfig.getInstance().getSdkVersionName());

        paramMap.put("appver", sdkVersion);
        paramMap.put("ttaccid", userId);

        Logger.info(StringUtils2.remove(sdkVersion, "."));

        // lat and lng come from LocationHelper's current LatLng. The coordtime written after them
        // is the build time in milliseconds, not a time taken from LocationHelper.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        paramMap.put("lat", latLng.getLat());
        paramMap.put("lng", latLng.getLng());

        paramMap.put("useragent", HttpHeaders.getUserAgent());

        //定位时间
        paramMap.put("coordtime", System.currentTimeMillis() + "");

        // currentCache is passed through exactly as the caller gave it.
        paramMap.put("currentcache", currentCache);

        //广告 api 版本号
        paramMap.put("apiver", "3.0.1");

        String imsi = DeviceInfoUtils.getImsi(context);
        paramMap.put("", StringUtils2.isEmpty(imsi) ? NULL_VALUE : imsi);

        paramMap.put("", DensityUtils.getDensityDpi() + "");

        paramMap.put("density", DensityUtils.getDensity() + "");

        // Sends 0 in portrait and 1 otherwise.
        paramMap.put("orientation", OrientationUtils.isPortrait(context) ? isPortrait + "" : "1");

        // The map is turned into a JSON object, and its string form becomes the paramjson value.
        JSONObject jsonObject = new JSONObject(paramMap);
        return jsonObject.toString();
    }

    /**
     * Function : 请求广告方法
     *
     * @param callback    回调
     */
    public void requestAds(Object tag, Context context, String pageType, ColumnTag columnTag, String posId, String url, String currentCity, String currentCache, SimpleCallback<DfttAdvertisment, ArrayList<News>> callback) {
        // Cleared before the early return, so even a rejected call leaves no body from an earlier
        // request.
        this.lastResponseMessage = null;
        // The caller's callback gets onError with four nulls, and no request is made.
        if (!NewsMemoryConfig.getInstance().isCacheEnabled() || ObjectUtils.isEmpty(context)) {
            callback.onError(null, null, null, null);
            return;
        }
        String requestUrl;
        // An empty url is sent as the text null in the url parameter. buildParamJson still gets
        // the original url argument.
        if (StringUtils2.isEmpty(url)) {
            requestUrl = NULL_VALUE;
        } else {
            requestUrl = url;
        }

        // params belongs to this instance and is reused, so clearing it keeps keys from a previous
        // request out of this one.
        this.params.clear();
        this.params.put("pgtype", pageType, new boolean[0]);
        this.params.put("newstype", posId, new boolean[0]);
        this.params.put("url", StringUtils2.isEmpty(requestUrl) ? NULL_VALUE : requestUrl, new boolean[0]);
        this.params.put("", currentCity, new boolean[0]);
        this.params.put("position ", AdsRequestService.getCurrentCity(), new boolean[0]);
        this.params.put("isfirstbrush", "0", new boolean[0]);
        // The header string is built before paramjson. Building paramjson then writes pgtype again
        // for the list, detail and video page types.
        this.params.put("param", buildRequestHeaderInfo(), new boolean[0]);
        this.params.put("paramjson", buildParamJson(this.params, url, pageType, currentCache), new boolean[0]);
        this.params.put("province", AdsRequestService.getCurrentProvince(), new boolean[0]);
        this.params.put("city ", AdsRequestService.getCurrentCity(), new boolean[0]);

        a_2.b(ApiUrls.URL_ADS)
                .a(tag)
                .a(this.params)
                .a(globalConfig.getPageSize())
                .c(globalConfig.getRefreshInterval())
                .a(globalConfig.getCacheTimeout())
                .b(globalConfig.getRequestTimeout())
                .b(new JsonCallbackCtx<DfttAdvertisment>() {
                    // Runs the three parsers on the same result. An empty ad list still leads to
                    // onPersonalSuccess, with an empty list, not null.
                    @Override
                    public void onSuccess(DfttAdvertisment result, Call call, Response response) {
                        LinkedList<News> newsList = NewsConverter.parseAdsNews(result, columnTag, false);
                        ArrayList<Type> headers = NewsConverter.parseTypes(result);
                        ArrayList<AdsExtraConfigImpl> adsExtraConfigList = NewsConverter.parseExtraConfigs(result);
                        ArrayList<News> adsNewsList = new ArrayList<>();
                        if (!ObjectUtils.isEmpty(newsList)) {
                            // Each converted item's statistics log gets currentCity as its
                            // recommend type before the list is handed on.
                            for (News news : newsList) {
                                StatisticsLog statisticsLog = news.getStatisticsLog();
                                statisticsLog.setRecommendType(currentCity);
                                news.setStatisticsLog(statisticsLog);
                            }
                            adsNewsList.addAll(newsList);
                        }
                        callback.onPersonalSuccess(adsNewsList, headers, adsExtraConfigList);

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The caller receives the code, message, response and exception. The Call
                        // object is not passed on.
                        callback.onError(errorCode, errorMsg, response, e);
                    }

                    @Override
                    public void onRawResponse(Response response, String body) {
                        // Keeps the raw body so it can be inspected after the request.
                        lastResponseMessage = body;
                    }
                }.setEnabled(true));
    }

    /**
     * Like requestAds, but params holds only paramjson (plus pgtype for the list, detail and video
     * page types). The result goes through the cached-ads parser, and lastResponseMessage is not
     * changed.
     */
    public void requestCachedAds(Object tag, Context context, String pageType, ColumnTag columnTag, String posId, String url, String currentCity, String currentCache, SimpleCallback<DfttAdvertisment, ArrayList<News>> callback) {
        if (!NewsMemoryConfig.getInstance().isCacheEnabled() || ObjectUtils.isEmpty(context)) {
            callback.onError(null, null, null, null);
            return;
        }

        this.params.clear();
        this.params.put("paramjson", buildParamJson(this.params, url, pageType, currentCache), new boolean[0]);

        a_2.b(ApiUrls.URL_ADS_CACHE)
                .a(tag)
                .a(this.params)
                .a(globalConfig.getPageSize())
                .c(globalConfig.getRefreshInterval())
                .a(globalConfig.getCacheTimeout())
                .b(globalConfig.getRequestTimeout())
                .b(new JsonCallbackCtx<DfttAdvertisment>() {

                    @Override
                    public void onSuccess(DfttAdvertisment result, Call call, Response response) {
                        LinkedList<News> newsList = NewsConverter.parseCachedAdsNews(result, columnTag, false);
                        ArrayList<News> adsNewsList = new ArrayList<>();
                        if (!ObjectUtils.isEmpty(newsList)) {
                            adsNewsList.addAll(newsList);
                        }
                        // The cache size is reported first, or null when the result is empty. The
                        // item list follows through onSuccess, and that list is empty rather than
                        // null when nothing was parsed.
                        callback.onPersonalSuccess(ObjectUtils.isEmpty(result) ? null : result.cachesize);
                        callback.onSuccess(adsNewsList, result, response);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Errors are forwarded unchanged, except that the Call object is dropped.
                        callback.onError(errorCode, errorMsg, response, e);
                    }
                }.setEnabled(true));
    }
}

/*
 * Builds the query parameters a news-detail H5 page needs and reads the shared request parameters
 * and headers for WebView requests. The URL builder fills one map in a fixed order from the user
 * ID, the DefaultParameter and DFTTSdkNewsConfig singletons and the caller's values, turning empty
 * values into the string "null". The two common-parameter readers copy HttpRequest's common URL
 * parameters, leave out the ts, code and key entries, and differ only in whether each key keeps
 * its whole value list or just the first value. The header reader copies HttpRequest's common
 * headers.
 */
package com.gx.dfttsdk.sdk.news.business.open;

import com.gx.dfttsdk.components.config.AbsCoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallbackManager;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.utils.UrlUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 　DFTT WEBVIEW 追加参数接口类
 * ttloginid 	 登陆ID
 * ime 	导航IME
 * imei 	导航IMEI
 * ver 	协议版本号
 * appqid 	导航的qid
 * apptypeid 	导航类型ID
 * appver 	应用版本号
 * deviceid 	设备ID
 * qid 	广告的qid
 * fr 	请求来源
 * idx 	 	 	位置索引
 * issdkqid 	 	 	固定传1
 * pgnum 	 	 	当前请求的列表的页数
 * ishot 	 	 	是否展示过热词：是1 否0
 * recommendtype 	 	 	列表推荐机制类型
 * ispush 	 	 	是否属于push请求 是传1 否传0
 * pushts 	 	 	push新闻的ts
 * pushLabel 	 	 	推送标签
 * 值为空时传 "null"
 */
public final class DFTTSdkNewsWebviewAppendParamService {


    /**
     * The KEY, TS and CODE names are left out of the common-parameter maps returned by both list
     * readers.
     */
    private static final String KEY = "key";
    private static final String TS = "ts";
    private static final String CODE = "code";
    /**
     * Placeholder sent in place of any empty or null value, so every key is always present in the
     * appended URL.
     */
    private static final String NULL = "null";

    /**
     * 获取h5页面追加参数后的网址
     *
     * @param url           h5网址
     * @param fr            请求来源
     * @param idx           位置索引
     * @param pgnum         第几页的新闻列表
     * @param ishot         是否有展示过热词:是1 否0
     * @param recommendtype 推荐机制类型
     * @param ispush        是否属于push请求:是传1 否传0
     * @return h5网址+追加属性值
     */
    public static String getNewsDeatailsWebviewAppendUrl(String url, String fr, String idx, String pgnum, String ishot, String recommendtype, String ispush) {
        // Passes null for pushts and pushlabel, so both are appended as "null".
        return getNewsDeatailsWebviewAppendUrl(url, fr, idx, pgnum, ishot, recommendtype, ispush, null, null);
    }

    /**
     * 获取h5页面追加参数后的网址
     *
     * @param url           h5网址
     * @param fr            请求来源
     * @param idx           位置索引
     * @param pgnum         第几页的新闻列表
     * @param ishot         是否有展示过热词:是1 否0
     * @param recommendtype 推荐机制类型
     * @param ispush        是否属于push请求:是传1 否传0
     * @param pushts        push新闻的ts
     * @param pushlabel     推送标签
     * @return h5网址+追加属性值
     */
    public static String getNewsDeatailsWebviewAppendUrl(String url, String fr, String idx, String pgnum, String
            ishot, String recommendtype, String ispush, String pushts, String pushlabel) {
        // Collects each value into the map, replaces it with "null" when StringUtils2.isEmpty
        // reports it empty, and hands the map to UrlUtils.appendParams with the original url.
        String ttloginid = DFTTSdkNews.getInstance().getUserId();

        // A LinkedHashMap keeps the order of the put calls below, so the parameters are appended
        // in that same order.
        Map<String, String> map = new LinkedHashMap<>();
        AbsCoreFrameworkDFTTSdkConfig dfttSdkConfig = DFTTSdkNewsConfig.getInstance();
        DefaultParameter defaultParameter = DefaultParameter.getInstance();

        map.put("ttloginid", StringUtils2.isEmpty((CharSequence) ttloginid) ? NULL : ttloginid);// 登陆ID
        map.put("ime", StringUtils2.isEmpty((CharSequence) defaultParameter.getIme()) ? NULL : defaultParameter.getIme());
        map.put("imei", StringUtils2.isEmpty((CharSequence) defaultParameter.getIme()) ? NULL : defaultParameter.getIme());
        map.put("ver", StringUtils2.isEmpty((CharSequence) defaultParameter.getVersion()) ? NULL : defaultParameter.getVersion());
        map.put("appqid", StringUtils2.isEmpty((CharSequence) dfttSdkConfig.getAppQid()) ? NULL : dfttSdkConfig.getAppQid());
        map.put("apptypeid", StringUtils2.isEmpty((CharSequence) defaultParameter.getAppTypeId()) ? NULL : defaultParameter.getAppTypeId());
        map.put("appver", StringUtils2.isEmpty((CharSequence) defaultParameter.getAppVer()) ? NULL : defaultParameter.getAppVer());
        map.put("deviceid", StringUtils2.isEmpty((CharSequence) defaultParameter.getDeviceId()) ? NULL : defaultParameter.getDeviceId());


        DFTTSdkNewsConfig _dfttSdkNewsConfig = DFTTSdkNewsConfig.getInstance();
        // qid comes from the ads qid, while appqid above comes from the app qid of the same config
        // singleton.
        map.put("qid", StringUtils2.isEmpty((CharSequence) _dfttSdkNewsConfig.getAdsQid()) ? NULL : _dfttSdkNewsConfig.getAdsQid());

        // fr is the only caller value put without the "null" substitution, so an empty or null fr
        // is passed on exactly as given.
        map.put("fr", fr);// 请求来源

        map.put("issdkqid", "1");// 固定传1

        // For example, an idx of "" becomes "null", and an idx of "3" stays "3".
        map.put("idx", StringUtils2.isEmpty((CharSequence) idx) ? NULL : idx);
        map.put("pgnum", StringUtils2.isEmpty((CharSequence) pgnum) ? NULL : pgnum);
        map.put("ishot", StringUtils2.isEmpty((CharSequence) ishot) ? NULL : ishot);
        map.put("recommendtype", StringUtils2.isEmpty((CharSequence) recommendtype) ? NULL : recommendtype);
        map.put("ispush", StringUtils2.isEmpty((CharSequence) ispush) ? NULL : ispush);
        map.put("pushts", StringUtils2.isEmpty((CharSequence) pushts) ? NULL : pushts);
        map.put("pushLabel", StringUtils2.isEmpty((CharSequence) pushlabel) ? NULL : pushlabel);
        return UrlUtils.appendParams(url, map);
    }

    /**
     * 获取h5请求追加参数url参数集合
     */
    public static Map<String, List<String>> getHttpRequesstCommonParamList() {

        // Copies the common URL parameters, keeping all values for each key. Returns an empty map
        // rather than null whenever the source data is missing.
        Map<String, List<String>> httpRequesstCommonParams = new LinkedHashMap<>();

        HttpParams httpParams = HttpRequest.getInstance().getCommonParams();
        ResponseCommonCallbackManager responseCommonCallback = ResponseCommonCallbackManager.getInstance();
        ResponseCommonCallback.Listener t = responseCommonCallback.getCallback();
        // If the common params, the callback manager or its listener is empty, an empty map comes
        // back.
        if (ObjectUtils.isEmpty(httpParams) || ObjectUtils.isEmpty(responseCommonCallback) | ObjectUtils.isEmpty(t)) {

            return httpRequesstCommonParams;
        }

        // 获取请求的公共参数
        LinkedHashMap<String, List<String>> commonParamList = httpParams.urlParamsMap;
        if (ObjectUtils.isEmpty(commonParamList)) {
            return httpRequesstCommonParams;
        }
        for (Map.Entry<String, List<String>> entry : commonParamList.entrySet()) {
            // Empty entries and the ts, code and key parameters are skipped, so with common params
            // {ts, uid, key} only uid is copied.
            if (ObjectUtils.isEmpty(entry) || StringUtils2.equals(entry.getKey(), TS) || StringUtils2.equals(entry.getKey(), CODE) || StringUtils2.equals(entry.getKey(), KEY)) {
                continue;
            }
            List<String> items = entry.getValue();
            if (ObjectUtils.isEmpty(items)) {
                // A key with no values is still kept, mapped to a fresh empty list.
                httpRequesstCommonParams.put(entry.getKey(), new ArrayList<String>());
                continue;
            }

            // The value list itself is put, not a copy, so the returned map shares these lists
            // with httpParams.urlParamsMap.
            httpRequesstCommonParams.put(entry.getKey(), items);
        }

        Logger.d(httpRequesstCommonParams);
        return httpRequesstCommonParams;
    }

    /**
     * 获取h5请求追加参数url参数
     */
    public static Map<String, String> getHttpRequesstCommonParams() {

        // Works like getHttpRequesstCommonParamList, with the same guards and skipped keys, but
        // reduces each key to a single string value.
        Map<String, String> httpRequesstCommonParams = new LinkedHashMap<>();

        HttpParams httpParams = HttpRequest.getInstance().getCommonParams();

        ResponseCommonCallbackManager responseCommonCallback = ResponseCommonCallbackManager.getInstance();
        ResponseCommonCallback.Listener t = responseCommonCallback.getCallback();
        if (ObjectUtils.isEmpty(httpParams) || ObjectUtils.isEmpty(responseCommonCallback) | ObjectUtils.isEmpty(t)) {

            return httpRequesstCommonParams;
        }

        // 获取请求的公共参数
        LinkedHashMap<String, List<String>> commonParamList = httpParams.urlParamsMap;
        if (ObjectUtils.isEmpty(commonParamList)) {
            return httpRequesstCommonParams;
        }
        for (Map.Entry<String, List<String>> entry : commonParamList.entrySet()) {
            if (ObjectUtils.isEmpty(entry) || StringUtils2.equals(entry.getKey(), TS) || StringUtils2.equals(entry.getKey(), CODE) || StringUtils2.equals(entry.getKey(), KEY)) {
                continue;
            }
            List<String> items = entry.getValue();
            if (ObjectUtils.isEmpty(items)) {
                // A key with no values maps to an empty string, not "null".
                httpRequesstCommonParams.put(entry.getKey(), "");
                continue;
            }

            // Only the first value is kept, so a parameter with values ["a", "b"] becomes "a".
            httpRequesstCommonParams.put(entry.getKey(), items.get(0));
        }

        Logger.d(httpRequesstCommonParams);
        return httpRequesstCommonParams;
    }

    /**
     * 获取h5请求头
     */
    public static Map<String, String> getHttpRequesstHeaders() {

        // Copies the HttpRequest common headers into a new LinkedHashMap, or returns the empty map
        // if there are no headers.
        Map<String, String> httpRequesstHeaders = new LinkedHashMap<>();

        HttpHeaders httpHeaders = HttpRequest.getInstance().getCommonHeaders();

        if (ObjectUtils.isEmpty(httpHeaders)) {
            return httpRequesstHeaders;
        }

        // 获取请求的公共请求头
        httpRequesstHeaders.putAll(httpHeaders.headersMap);

        Logger.d(httpRequesstHeaders);
        return httpRequesstHeaders;
    }
}

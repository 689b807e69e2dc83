/*
 * Builds and sends the SDK's reporting and ad-tracking requests: open and install reports, click,
 * video, dwell-time and event reports, batch show reports, ad slot lookups, DSP and ad SDK
 * reports, and ad callback reports. Most sending paths clear the inherited params map, fill it
 * with the call's fields, and pass it with a tag through the OkHttpUtils call chain. Many of these
 * paths turn empty values into the text "null". An anonymous JsonCallbackCtx then forwards the
 * outcome to the caller's ResponseCallback. Because params is one map on this object, each request
 * must be filled and handed off before the next method clears it. Private builders assemble
 * tab-separated strings from DefaultParameter, config, user and location data, and postReport is
 * the shared tail that appends version fields to whatever the caller already put.
 */
package com.gx.dfttsdk.sdk.news.business.statics.report;

import android.app.Application;
import android.content.Context;

import com.gx.dfttsdk.components.config.AbsCoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.common.net.ServerTimeManager;
import com.gx.dfttsdk.news.core_framework.common.net.callback.ResponseCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.commons_code_simple.a_2;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.User;
import com.gx.dfttsdk.sdk.news.business.ads.request.AdsRequestService;
import com.gx.dfttsdk.sdk.news.business.helper.location.LocationHelper;
import com.gx.dfttsdk.sdk.news.business.open.location.LatLng;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.NetRequestHelper;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NetworkTypeHelper;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits the params map and the headers object from NewsListHelper; every report below writes
 * into that same params map, and the video and union ad reports read the user agent from headers.
 */
public class ReportApi extends NewsListHelper {
    /**
     * Prefix used only in the debug line that reportUnionAd logs when union ad JSON arrives.
     */
    private static final String LOG_TAG = "REPORT_TAG>>";

    /**
     * Appended to the app type id, so an app type id of 12 is sent as 12_SDK; used for the typeid
     * or apptypeid fields of the video, ad slot, DSP and union reports and inside
     * buildCommonParam, but not in buildParamString.
     */
    private static final String SDK_SUFFIX = "_SDK";

    /**
     * Passed as the sdk name by reportBdShow and reportBdClick, so it ends up as the last
     * tab-separated field of the param string built by buildCommonParam.
     */
    private static final String GDT_TYPE = "gdtsdk";

    /**
     * 获取参数字符串
     *
     * @param shows 类型列表
     * @return 编码后的参数字符串，编码失败时为原始字符串
     */
    private String buildReportPayload(Context context, List<Type> shows) {

        // Reads the cached SDK config JSON and the ime straight from preferences rather than from
        // DefaultParameter, so this payload reflects whatever those preference keys last held.
        String sdkConfig = PrefsUtils.getString(context, "com_gx_dfttsdk_core_components_bridge_cache_sdk_config");
        String ime = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_ime");

        String appqid = "";
        String softname = "";
        String apptypeid = "";

        // If the config is not valid JSON, the JSONException is swallowed and appqid, softname and
        // apptypeid stay empty strings; optString likewise yields an empty string for a missing
        // key, so those fields are empty but keep their positions between tabs.
        try {
            JSONObject jO = new JSONObject(sdkConfig);
            appqid = jO.optString("com_gx_dfttsdk_components_config_appqid_origin");
            softname = jO.optString("com_gx_dfttsdk_components_config_softname");
            apptypeid = jO.optString("com_gx_dfttsdk_components_config_apptypeid");
        } catch (JSONException e) {
        }

        // Holds the OS version from getOsVersion; the software version slot further down is the
        // fixed text 2.0.1.
        String appver = DeviceInfoUtils.getOsVersion();
        User user = PreferenceCache.loadUser(context);
        String userId = "null";
        String accountName = "null";

        // Without a cached user, or with an empty id or account name, the literal text "null" is
        // sent so each field keeps its position.
        if (!ObjectUtils.isEmpty(user)) {
            userId = StringUtils2.isEmpty(user.getId()) ? "null" : user.getId();
            accountName = StringUtils2.isEmpty(user.getAccountName()) ? "null" : user.getAccountName();
        }

        // Twelve tab-separated fields in fixed order: ime, appqid, softname, apptypeid, fixed
        // software version, OS name, OS version, user id, account name, network type, joined type
        // list, and device info; adding or removing one shifts every later position.
        String appinfo = ime + "\t" +
                appqid + "\t" +
                softname + "\t" +
                apptypeid + "\t" +
                "2.0.1" + "\t" +//软件版本号
                "Android" + "\t" +//操作系统
                appver + "\t" +//操作系统版本号
                userId + "\t" +//userid
                accountName + "\t" +
                DeviceInfoUtils.getNetworkType(context) + "\t"//网络类型
                + joinTypeFields(shows) + "\t" + //类型列表
                DeviceInfoUtils.getDeviceInfo();
        // The plain text is logged before encoding, so the readable field list shows up in the log
        // even though the request carries the encoded form.
        Logger.info(appinfo);

        String ret = appinfo;
        // If UTF-8 were reported unsupported, ret keeps the unencoded appinfo, so the caller can
        // receive either form.
        try {
            // The text's UTF-8 bytes go through a_2.c, the result is turned back into a String
            // with the platform default charset, and that String is passed to xorEncodeToHex,
            // whose output is returned.
            byte[] gzip = a_2.c(appinfo.getBytes("UTF-8"));
            ret = NewsUtils.xorEncodeToHex(new String(gzip));
        } catch (UnsupportedEncodingException e) {
        }
        return ret;
    }

    /**
     * Flattens each Type into title, desc and index string joined by !@#!@, using the same
     * separator between types as between fields, so the result can only be read back in groups of
     * three; a null or empty list gives an empty string.
     */
    private String joinTypeFields(List<Type> shows) {
        if (ObjectUtils.isEmpty(shows)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < shows.size(); i++) {
            Type t = shows.get(i);
            sb.append(t.getTitle());
            sb.append("!@#!@");
            sb.append(t.getDesc());
            sb.append("!@#!@");
            sb.append(t.getIndexStr());
            sb.append("!@#!@");
        }

        // Example: types (A, d1, 1) and (B, d2, 2) build "A!@#!@d1!@#!@1!@#!@B!@#!@d2!@#!@2!@#!@",
        // and removeEnd drops the last separator to give "A!@#!@d1!@#!@1!@#!@B!@#!@d2!@#!@2".
        return StringUtils2.removeEnd(sb.toString(), "!@#!@");
    }

    /**
     * Instances come from BaseService.create rather than a constructor, and every report method
     * works on the params map of the instance it is called on.
     */
    public static ReportApi getInstance() {
        return BaseService.create(ReportApi.class);
    }

    /**
     * 拼接common
     *
     * @param requestType 拼在末尾的类型
     */
    private String buildCommonParam(String requestType) {
        // An empty or missing user id is sent as the text "null" so the following fields stay in
        // place.
        String userId = DFTTSdkNews.getInstance().getUserId();
        userId = StringUtils2.isEmpty(userId) ? "null" : userId;

        DefaultParameter dp = DefaultParameter.getInstance();
        String shortName = NewsUtils.getShortVersion(DFTTSdkNewsConfig.getInstance().getSdkVersionName());
        String softType = dp.getSoftType();
        String softName = dp.getSoftName();
        String ime = dp.getIme();
        String querycode = dp.getAppQid();
        String apptypeid = dp.getAppTypeId() + SDK_SUFFIX;

        // Eleven tab-separated fields: soft type, soft name, ime, qid, suffixed app type id, short
        // version, OS, user id, short version with dots turned to zeros, device id, and the
        // caller's request type last; for a short version of 2.0.1 the ninth field reads 20001.
        String commonZip = softType + "\t" + softName + "\t" + ime + "\t" + querycode + "\t" + apptypeid + "\t" + shortName + "\t" + dp.getOs() + "\t" + userId + "\t" + StringUtils2.replace(shortName, ".", "0") + "\t" + dp.getDeviceId() + "\t" + requestType;
        return commonZip;
    }


    /**
     * 拼接common
     */
    private String buildParamString() {

        // Without an application context the method returns an empty string, and reportBatchShow
        // then sends that empty string as its param value.
        Application context = DFTTSdkNews.getInstance().getContext();

        if (ObjectUtils.isEmpty((Object) context)) {
            return "";
        }

        String userId = DFTTSdkNews.getInstance().getUserId();
        userId = StringUtils2.isEmpty(userId) ? "null" : userId;

        DefaultParameter dp = DefaultParameter.getInstance();

        // The city comes from LocationHelper; when isEmptyValue reports it empty, a fixed default
        // city name is sent instead so the field is never blank.
        LocationHelper helper = LocationHelper.getInstance();
        String city = helper.getCity();
        ServerTimeManager sm = ServerTimeManager.getInstance();
        // appInfo from ServerTimeManager.buildAppInfo fills the last field.
        String appInfo = sm.buildAppInfo(context);

        String sdkVersion = DFTTSdkNewsConfig.getInstance().getSdkVersionName();

        // Sixteen fields, each followed by a tab so the string ends with one: ime, qid, device id,
        // user id, app type id without the _SDK suffix, version with dots as zeros, full version,
        // soft name, soft type, OS, city, network type, two literal "null" fields, an empty field,
        // and app info; a version of 1.2.3 gives 10203 in the sixth field.
        String param = dp.getIme() + "\t" + dp.getAppQid() + "\t" + dp.getDeviceId() + "\t" + userId + "\t" + dp.getAppTypeId() + "\t" + StringUtils2.replace(sdkVersion, ".", "0") + "\t" + sdkVersion + "\t" + dp.getSoftName() + "\t" + dp.getSoftType() + "\t" + dp.getOs() + "\t" + (helper.isEmptyValue(city) ? "上海" : city) + "\t" + NetworkTypeHelper.getNetworkType(context) + "\t" + "null" + "\t" + "null" + "\t" + "" + "\t" + appInfo + "\t";
        return param;
    }

    /**
     * app 打开上报
     */
    public void reportOpen(Object tag, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        // Clearing leaves params empty, so this open report sends no report-specific fields from
        // the map.
        params.clear();

        String apiName = ApiUrls.OPEN_URL;

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {

                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // The open and install reports pass a null status to onSuccess; callers
                        // who need the server status must read it from data.
                        reportCallBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }

    /**
     * 激活上报
     */
    public void reportInstall(Object tag, String upgrade, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        params.clear();

        // upgrade is put as given, without the empty-to-"null" substitution that the click and
        // event reports apply.
        params.put("upgrade", upgrade);
        String apiName = ApiUrls.INSTALL_URL;

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        reportCallBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }

    /**
     * 行为上报
     */
    public void reportSdkClick(Object tag, String clkId, String openId, String detailPos, String subs01, String subs02, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        params.clear();

        // Each empty argument becomes the literal "null", so all five keys are present in params
        // whatever the caller passes.
        params.put("actpos", StringUtils2.isEmpty(clkId) ? "null" : clkId);
        params.put("actid", StringUtils2.isEmpty(openId) ? "null" : openId);
        params.put("actposdetail", StringUtils2.isEmpty(detailPos) ? "null" : detailPos);
        params.put("subs01", StringUtils2.isEmpty(subs01) ? "null" : subs01);
        params.put("subs02", StringUtils2.isEmpty(subs02) ? "null" : subs02);

        String apiName = ApiUrls.SDK_CLICK_URL;

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Status falls back to "0" when the parsed body is empty; otherwise it is
                        // the body's status field, handed to onSuccess as the first argument.
                        String status = "0";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        reportCallBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }

    /**
     * 视频行为上报
     */
    public void reportVideoAct(Object tag, String newstype, String videotype, String idx, String url, String duration,
                               String playingTime, String currentTime,
                               String action, String playPos, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {

        DefaultParameter dp = DefaultParameter.getInstance();

        this.params.clear();
        this.params.put("newstype", StringUtils2.isEmpty(newstype) ? "null" : newstype);
        // browser_type is always the literal "null"; the caller has no argument for it.
        this.params.put("browser_type", "null");
        this.params.put("videotype", StringUtils2.isEmpty(videotype) ? "null" : videotype);
        this.params.put("idx", StringUtils2.isEmpty(idx) ? "null" : idx);
        this.params.put("url", StringUtils2.isEmpty(url) ? "null" : url);
        this.params.put("duration", StringUtils2.isEmpty(duration) ? "null" : duration);
        this.params.put("playingTime", StringUtils2.isEmpty(playingTime) ? "null" : playingTime);
        this.params.put("currentTime", StringUtils2.isEmpty(currentTime) ? "null" : currentTime);
        this.params.put("action", StringUtils2.isEmpty(action) ? "null" : action);
        this.params.put("play_pos", StringUtils2.isEmpty(playPos) ? "null" : playPos);
        // typeid takes the suffixed app type id and useragent the inherited headers' user agent;
        // neither comes from the caller.
        this.params.put("typeid", dp.getAppTypeId() + SDK_SUFFIX);
        this.params.put("useragent", headers.getUserAgent());


        String apiName = ApiUrls.VIDEO_ACT_URL;

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Same status rule as the click report: "0" when data is empty, else
                        // data.status.
                        String status = "0";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        reportCallBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }

    /**
     * 停留时长上报
     */
    public void reportOnline(Object tag, String from, String newstype, String to,
                             String pgnum, String idx, String ishot, String recommendtype, String recommendurl,
                             String ispush, String suptop, int interval, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {

        this.params.clear();
        this.params.put("from", StringUtils2.isEmpty(from) ? "null" : from);
        this.params.put("newstype", StringUtils2.isEmpty(newstype) ? "null" : newstype);
        this.params.put("to", StringUtils2.isEmpty(to) ? "null" : to);
        this.params.put("pgnum", StringUtils2.isEmpty(pgnum) ? "null" : pgnum);
        this.params.put("idx", StringUtils2.isEmpty(idx) ? "null" : idx);
        this.params.put("ishot", StringUtils2.isEmpty(ishot) ? "null" : ishot);
        this.params.put("recommendtype", StringUtils2.isEmpty(recommendtype) ? "null" : recommendtype);
        this.params.put("recommendurl", StringUtils2.isEmpty(recommendurl) ? "null" : recommendurl);
        // Unlike the other fields, an empty ispush defaults to "0", keeping it within the 0/1
        // values the inline note names.
        this.params.put("ispush", StringUtils2.isEmpty(ispush) ? "0" : ispush);//0/1
        this.params.put("suptop", StringUtils2.isEmpty(suptop) ? "null" : suptop);
        // interval is an int turned into text by concatenation, so 30 is sent as "30"; this field
        // is never "null".
        this.params.put("interval", interval + "");

        // This endpoint is a fixed URL literal rather than an ApiUrls constant, so changing it
        // means editing this line.
        String apiName = "http://onlinelog.example/onlinelog_sdk/online";

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Status falls back to "0" when the parsed body is empty.
                        String status = "0";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        reportCallBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }


    /**
     * 事件上报：只有来源、类型、值与位置，其余字段为 "null"
     */
    public void reportEvent(Object tag, String from, String type, String value, String pgnum, String idx,
                            final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        // Passes the literal "null" for ishot through supTop; since "null" is not empty,
        // reportActData sends ispush as "null" here rather than its "0" default.
        reportActData(tag, from, type, value, pgnum, idx, "null", "null", "null", "null", "null", "null", "null",
                reportCallBack);
    }

    /**
     * 事件上报：来源、类型、值、位置与栏目、序号、跳转来源与类型（后四项依次放在推荐、推送字段）
     */
    public void reportEventWithParams(Object tag, String from, String type, String value, String pgnum, String idx,
                                      String eventColumn, String eventIndex, String footFrom, String footType,
                                      final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        // Maps onto reportActData so that eventColumn fills recommendtype, eventIndex
        // recommendurl, footFrom ispush and footType pushts; an empty footFrom therefore becomes
        // "0" and an empty footType becomes "null".
        reportActData(tag, from, type, value, pgnum, idx, "null", eventColumn, eventIndex, footFrom, footType,
                "null", "null", reportCallBack);
    }

    /**
     * sdk行为数据上报
     *
     * @param pushLabel 推送标签
     */
    public void reportActData(Object tag, String from, String newstype, String to,
                              String pgnum, String idx, String ishot, String recommendType, String recommendUrl,
                              String isPush, String pushTs, String pushLabel, String supTop, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {

        this.params.clear();
        // Twelve fields; empty values become "null" except ispush, which defaults to "0"; compared
        // with reportOnline this adds pushts and pushLabel and drops interval.
        this.params.put("from", StringUtils2.isEmpty(from) ? "null" : from);
        this.params.put("newstype", StringUtils2.isEmpty(newstype) ? "null" : newstype);
        this.params.put("to", StringUtils2.isEmpty(to) ? "null" : to);
        this.params.put("pgnum", StringUtils2.isEmpty(pgnum) ? "null" : pgnum);
        this.params.put("idx", StringUtils2.isEmpty(idx) ? "null" : idx);
        this.params.put("ishot", StringUtils2.isEmpty(ishot) ? "null" : ishot);
        this.params.put("recommendtype", StringUtils2.isEmpty(recommendType) ? "null" : recommendType);
        this.params.put("recommendurl", StringUtils2.isEmpty(recommendUrl) ? "null" : recommendUrl);
        this.params.put("ispush", StringUtils2.isEmpty(isPush) ? "0" : isPush);//0/1
        this.params.put("suptop", StringUtils2.isEmpty(supTop) ? "null" : supTop);
        this.params.put("pushts", StringUtils2.isEmpty(pushTs) ? "null" : pushTs);
        this.params.put("pushLabel", StringUtils2.isEmpty(pushLabel) ? "null" : pushLabel);

        String apiName = ApiUrls.ACT_DATA_URL;

        OkHttpUtils.b(apiName)
                .a(tag)
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Status is "0" when the body is empty, otherwise data.status.
                        String status = "0";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        reportCallBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String msgError, String code, Call call, Response response, Exception exception) {
                        reportCallBack.onError(msgError, code, response, exception);
                    }
                });
    }

    /**
     * 展示上报
     */
    public void reportBatchShow(Object tag, List<String> shows, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        // params is cleared even though this request sends a JSON body instead of the map.
        this.params.clear();

        // The error callback fires only when a callback exists. A null or empty list returns
        // before the request is built.
        if (ObjectUtils.isEmpty(shows)) {
            if (reportCallBack != null) {
                // The explanatory text goes in the code argument while the message argument is
                // empty, and both response and exception are null.
                reportCallBack.onError("", "showJSONObjectList maybe empty!!!", null, null);
            }
            return;
        }

        // The body is one JSON object: "param" holds the tab-separated string from
        // buildParamString and "show" an array of the given strings in list order.
        JSONObject data = new JSONObject();
        JSONArray datas = new JSONArray();
        // Each element is put as a JSON string, so JSON text passed in the list arrives as an
        // escaped string inside the array, not as a nested object.
        for (String showArr : shows) {
            datas.put(showArr);
        }

        // If either put throws, the stack trace is printed and the request still goes out with
        // whatever fields were already set.
        try {
            data.put("param", buildParamString());
            data.put("show", datas);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String apiName = ApiUrls.BATCH_SHOW_URL;

        // The JSON text is sent as a body built by createGzipBody and handled by
        // ReportBodyConverter; params is not attached to this request.
        OkHttpUtils.b(apiName)
                .a(tag)
                .a(new ReportBodyConverter())
                .c(false)
                .a(NetRequestHelper.createGzipBody(data.toString()))
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Both callbacks check for a null ResponseCallback, so callers may pass
                        // null here, unlike most other reports.
                        if (reportCallBack == null) {
                            return;
                        }
                        reportCallBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String error, String code, Call call, Response response, Exception exception) {
                        if (reportCallBack == null) {
                            return;
                        }
                        reportCallBack.onError(error, code, response, exception);
                    }

                });
    }

    /**
     * 上报指定url，附带版本参数
     */
    public void requestUrl(final String clickUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {

        // Blank or whitespace-only URLs return without a request and without calling the callback.
        if (StringUtils2.isEmpty(StringUtils2.trim(clickUrl))) {
            return;
        }

        // Clearing first means postReport sends only the two version fields to this URL.
        this.params.clear();
        postReport(clickUrl, callBack);
    }

    /** Sends the params with the version fields to the url. */
    private void postReport(final String clickUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // Adds appver and ver to params without clearing, so callers clear and fill params before
        // calling and the request carries their fields plus these two; if the short version is
        // 1.2.3, appver is 10203 while ver keeps the full version name.
        String version = DFTTSdkNewsConfig.getInstance().getSdkVersionName();
        String shortName = NewsUtils.getShortVersion(version);
        this.params.put("appver", StringUtils2.replace(shortName, ".", "0"), true);
        this.params.put("ver", version, true);

        // 以context的hashCode作为请求tag
        Application c = DFTTSdkNews.getInstance().getContext();

        OkHttpUtils.b(clickUrl)
                .a(c.hashCode())
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        callBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {

                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String systemTime) {
                        // Forwards onJsonData to onCallBackJsonData; the open, install, click,
                        // video, online, event and batch reports do not override this hook.
                        callBack.onCallBackJsonData(response, systemTime);
                    }
                });
    }

    /**
     * 请求接口获取广告位id，type为"1"
     */
    public void requestAdSlot(String adsId, String id, String pgNum, String idx, String citem, String adSource, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        requestAdSlot(adsId, id, pgNum, idx, citem, adSource, "1", callBack);
    }

    /**
     * 请求接口获取广告位id
     */
    public void requestAdSlot(String adsId, String id, String pgNum, String idx, String citem, String adSource, String type, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // Ad slot fields are put as given, without the empty-to-"null" substitution used by the
        // event reports.
        DefaultParameter dp = DefaultParameter.getInstance();
        AbsCoreFrameworkDFTTSdkConfig config = DFTTSdkNewsConfig.getInstance();
        this.params.clear();
        this.params.put("slotid", adsId);
        this.params.put("advid", id);
        this.params.put("pgnum", pgNum);
        this.params.put("idx", idx);
        this.params.put("currentcache", citem);
        this.params.put("type", type);
        this.params.put("adsource", adSource);
        // qid comes from the SDK config object while typeid uses DefaultParameter's app type id
        // with the _SDK suffix.
        this.params.put("qid", config.getAppQid());
        this.params.put("typeid", dp.getAppTypeId() + SDK_SUFFIX);

        // The version fields are added inline here instead of through postReport, with the same
        // dots-to-zeros rule for appver.
        String version = DFTTSdkNewsConfig.getInstance().getSdkVersionName();
        String shortName = NewsUtils.getShortVersion(version);
        this.params.put("appver", StringUtils2.replace(shortName, ".", "0"), true);
        this.params.put("ver", version, true);

        // The context's hashCode serves as the request tag, as in postReport.
        Application c = DFTTSdkNews.getInstance().getContext();

        OkHttpUtils.b(ApiUrls.AD_SLOT_URL)
                .a(c.hashCode())
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        callBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {
                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String json) {
                        callBack.onCallBackJsonData(response, json);
                    }
                });
    }

    /**
     * dsp广告上报
     */
    public void reportDspAd(String url, String frUrl, String ggUrl, String ggId, String pgType, String adPgNum, String adIdx, String accurateUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // A blank or whitespace-only URL returns without a request and without a callback.
        if (StringUtils2.isEmpty(StringUtils2.trim(url))) {
            return;
        }

        DefaultParameter dp = DefaultParameter.getInstance();
        this.params.clear();
        this.params.put("fr_url", frUrl);
        this.params.put("gg_url", ggUrl);
        this.params.put("gg_id", ggId);
        this.params.put("pgtype", pgType);
        this.params.put("adpgnum", adPgNum);
        this.params.put("adidx", adIdx);
        this.params.put("accurateurl", accurateUrl);
        // dspver and apiver are fixed literals, not caller values, and apptypeid carries the _SDK
        // suffix.
        this.params.put("dspver", "0.3");
        this.params.put("apptypeid", dp.getAppTypeId() + SDK_SUFFIX);
        this.params.put("apiver", "3.0.1");

        String version = DFTTSdkNewsConfig.getInstance().getSdkVersionName();
        String shortName = NewsUtils.getShortVersion(version);
        // Same version fields as postReport, added after the DSP fields.
        this.params.put("appver", StringUtils2.replace(shortName, ".", "0"), true);
        this.params.put("ver", version, true);

        Application c = DFTTSdkNews.getInstance().getContext();

        OkHttpUtils.b(url)
                .a(c.hashCode())
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        callBack.onSuccess(null, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {
                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String json) {
                        callBack.onCallBackJsonData(response, json);
                    }
                });
    }

    /**
     * 广告sdk信息上报
     */
    public void requestAdInfo(String apiName, String sdkName, String requestType, String newsType, String sdkAdsId, String pageUrl, String adPgNum, String adIdx, String adTitle, String adUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // A blank or whitespace-only endpoint returns without a request and without a callback.
        if (StringUtils2.isEmpty(StringUtils2.trim(apiName))) {
            return;
        }

        this.params.clear();
        this.params.put("extraAdsId", sdkAdsId);
        this.params.put("pgtype", requestType);
        this.params.put("newstype", newsType);
        this.params.put("url", StringUtils2.isEmpty(pageUrl) ? "null" : pageUrl);
        // position takes AdsRequestService's current city rather than a caller argument; url and
        // adurl become "null" when empty, while the other fields go in as given.
        this.params.put("position", AdsRequestService.getCurrentCity());
        this.params.put("adpgnum", adPgNum);
        this.params.put("adidx", adIdx);
        this.params.put("adtitle", adTitle);
        this.params.put("adurl", StringUtils2.isEmpty(adUrl) ? "null" : adUrl);
        // param holds the eleven-field common string with sdkName as its last field; reportBdShow
        // and reportBdClick pass GDT_TYPE there.
        this.params.put("param", buildCommonParam(sdkName));

        Application c = DFTTSdkNews.getInstance().getContext();

        OkHttpUtils.b(apiName)
                .a(c.hashCode())
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Each callback method here tolerates a null ResponseCallback by returning
                        // early.
                        if (callBack == null) {
                            return;
                        }
                        // Status comes from data.stat here, not data.status as in the other
                        // reports, and is "0" when data is empty; concatenation with "" turns
                        // whatever stat holds into text.
                        String status = ObjectUtils.isEmpty(data) ? "0" : "" + data.stat;
                        callBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String json) {
                        if (callBack == null) {
                            return;
                        }
                        callBack.onCallBackJsonData(response, json);
                    }
                });
    }

    /**
     * 联盟广告上报，url为空时直接回调错误
     */
    public void reportUnionAd(String advId, String url, String newsType, String from, String to, String idx, String pgNum,
                              String refer, String reportUrl, boolean isClientReport, final String reqType,
                              final ResponseCallback<DfttStateAndMsg, String> callBack) {
        DefaultParameter dp = DefaultParameter.getInstance();
        AbsCoreFrameworkDFTTSdkConfig config = DFTTSdkNewsConfig.getInstance();
        // All params are built before the url check below, so even the early error path has
        // cleared and refilled the map.
        this.params.clear();
        this.params.put("adv_id", StringUtils2.isEmpty(advId) ? "null" : advId);
        this.params.put("newstype", StringUtils2.isEmpty(newsType) ? "null" : newsType);
        this.params.put("from", StringUtils2.isEmpty(from) ? "null" : from);
        this.params.put("to", StringUtils2.isEmpty(to) ? "null" : to);
        this.params.put("idx", StringUtils2.isEmpty(idx) ? "null" : idx);
        this.params.put("pgnum", StringUtils2.isEmpty(pgNum) ? "null" : pgNum);
        this.params.put("refer", StringUtils2.isEmpty(refer) ? "null" : refer);
        this.params.put("reporturl", StringUtils2.isEmpty(reportUrl) ? "null" : reportUrl);
        this.params.put("reqtype", StringUtils2.isEmpty(reqType) ? "null" : reqType);
        // lat and lng come from LocationHelper's current LatLng, and coordtime is the current
        // wall-clock time in milliseconds at the moment params are built.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        this.params.put("lat", latLng.getLat());
        this.params.put("lng", latLng.getLng());
        this.params.put("coordtime", "" + System.currentTimeMillis());
        // The boolean is sent as "1" or "0".
        this.params.put("isclientreport", isClientReport ? "1" : "0");
        this.params.put("typeid", dp.getAppTypeId() + SDK_SUFFIX);
        this.params.put("qid", config.getAppQid());
        this.params.put("apiver", "3.0.1");
        this.params.put("useragent", headers.getUserAgent());

        String version = DFTTSdkNewsConfig.getInstance().getSdkVersionName();
        String shortName = NewsUtils.getShortVersion(version);
        this.params.put("appver", StringUtils2.replace(shortName, ".", "0"), true);
        this.params.put("ver", version, true);

        // An empty url calls onError with four nulls and sends nothing; callBack is not
        // null-checked on this path or in the callbacks, so callers must supply one.
        if (StringUtils2.isEmpty(url)) {
            callBack.onError(null, null, null, null);
            return;
        }

        Application c = DFTTSdkNews.getInstance().getContext();

        OkHttpUtils.b(url)
                .a(c.hashCode())
                .a(this.params)
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        String status = "0";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        callBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {
                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String json) {
                        // Logs the raw union ad JSON with the request type before forwarding it to
                        // the caller.
                        Logger.debug("Union\t" + LOG_TAG + json + "\treqType>>" + reqType);
                        callBack.onCallBackJsonData(response, json);
                    }
                });
    }

    /**
     * 类型列表上报，参数经编码后交给回调
     */
    public void reportTypes(List<Type> types, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // The application context supplies both the payload's preference values and the request
        // tag through its hashCode.
        Application c = DFTTSdkNews.getInstance().getContext();
        // params is cleared but not attached to this request; the encoded data travels as the
        // payload handed to withPayload on the callback.
        this.params.clear();
        String payload = buildReportPayload(c, types);

        OkHttpUtils.b(ApiUrls.TYPE_REPORT_URL)
                .a(c.hashCode())
                .b(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onDataSuccess(DfttStateAndMsg data, Call call, Response response) {
                        // Unlike the other reports, status falls back to an empty string rather
                        // than "0" when the body is empty.
                        String status = "";
                        if (!ObjectUtils.isEmpty(data)) {
                            status = data.status;
                        }
                        callBack.onSuccess(status, data, response);
                    }

                    @Override
                    public void onDataError(String errorMsg, String code, Call call, Response response, Exception exception) {
                        callBack.onError(errorMsg, code, response, exception);
                    }

                    @Override
                    public void onJsonData(Response response, String json) {
                        callBack.onCallBackJsonData(response, json);
                    }
                }.withPayload(payload));
    }

    /**
     * 广告sdk上报
     */
    public void reportBdShow(String requestType, String newsType, String sdkAdsId, String pageUrl, String adPgNum, String adIdx, String adTitle, String adUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // Shares requestAdInfo with reportBdClick; only the endpoint constant differs.
        String apiName = ApiUrls.BD_SHOW_URL;
        requestAdInfo(apiName, GDT_TYPE, requestType, newsType, sdkAdsId, pageUrl, adPgNum, adIdx, adTitle, adUrl, callBack);
    }

    /**
     * 广告sdk上报
     */
    public void reportBdClick(String requestType, String newsType, String sdkAdsId, String pageUrl, String adPgNum, String adIdx, String adTitle, String adUrl, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // Same fields as reportBdShow, sent to the click endpoint.
        String apiName = ApiUrls.BD_CLICK_URL;
        requestAdInfo(apiName, GDT_TYPE, requestType, newsType, sdkAdsId, pageUrl, adPgNum, adIdx, adTitle, adUrl, callBack);
    }

    /**
     * 联盟广告过期（从缓存移除）上报
     */
    public void reportAdEvent(String reqScene, String objectId, String channelId, String posIndex, String page, String from, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // The six fields go in as given; there is no URL check because UNION_OVERTIME_URL is
        // fixed, and postReport then adds appver and ver.
        this.params.clear();
        this.params.put("reqscene", reqScene);
        this.params.put("newsid", objectId);
        this.params.put("channelid", channelId);
        this.params.put("idx", posIndex);
        this.params.put("pgnum", page);
        this.params.put("from", from);
        postReport(ApiUrls.UNION_OVERTIME_URL, callBack);
    }

    /**
     * 广告回调地址上报
     */
    public void reportStatistics(String reportUrl, String from, String to, String objectId, String toType, String channelId, String posIndex, String actionType, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // A blank or whitespace-only report URL returns silently; the callback is not called.
        if (StringUtils2.isEmpty(StringUtils2.trim(reportUrl))) {
            return;
        }
        this.params.clear();
        this.params.put("from", from);
        this.params.put("to", to);
        this.params.put("newsid", objectId);
        this.params.put("totype", toType);
        this.params.put("channelid", channelId);
        this.params.put("idx", posIndex);
        this.params.put("acttype", actionType);
        // postReport appends the version fields to the seven fields above and uses the context
        // hashCode as tag.
        postReport(reportUrl, callBack);
    }

    /**
     * 广告回调地址上报，附带曝光地址、是否客户端上报与请求类型
     */
    public void reportStatisticsWithFlag(String objectId, String reportUrl, String fromType, String from, String to, String posIndex, String channelId, String actionType, String showReportUrls, boolean clientReport, String reqType, final ResponseCallback<DfttStateAndMsg, String> callBack) {
        // A blank or whitespace-only report URL returns silently, as in reportStatistics.
        if (StringUtils2.isEmpty(StringUtils2.trim(reportUrl))) {
            return;
        }
        this.params.clear();
        this.params.put("newsid", objectId);
        this.params.put("fromtype", fromType);
        this.params.put("from", from);
        this.params.put("to", to);
        this.params.put("idx", posIndex);
        this.params.put("channelid", channelId);
        this.params.put("acttype", actionType);
        // showrep carries the show report URLs as one string, and clientReport is sent as "1" or
        // "0".
        this.params.put("showrep", showReportUrls);
        this.params.put("isclientreport", clientReport ? "1" : "0");
        this.params.put("reqtype", reqType);
        postReport(reportUrl, callBack);
    }

    /*
     * The names the statistics reporter uses for the reports above.
     */
    public void reportVersion(Object tag, String upgrade, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        // The version report reuses the install endpoint and its upgrade field.
        reportInstall(tag, upgrade, reportCallBack);
    }

    /**
     * The page view report reuses the open report's endpoint and empty field set.
     */
    public void reportPageView(Object tag, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        reportOpen(tag, reportCallBack);
    }

    /**
     * Same fields and endpoint as reportOnline, interval included.
     */
    public void reportEventWithCount(Object tag, String from, String newstype, String to,
                                     String pgnum, String idx, String ishot, String recommendtype, String recommendurl,
                                     String ispush, String suptop, int interval, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        reportOnline(tag, from, newstype, to, pgnum, idx, ishot, recommendtype, recommendurl, ispush, suptop, interval, reportCallBack);
    }

    /**
     * Forwards every argument unchanged to reportActData, so its empty-value defaults apply.
     */
    public void reportEventWithAllParams(Object tag, String from, String newstype, String to,
                                         String pgnum, String idx, String ishot, String recommendType, String recommendUrl,
                                         String isPush, String pushTs, String pushLabel, String supTop, final ResponseCallback<DfttStateAndMsg, String> reportCallBack) {
        reportActData(tag, from, newstype, to, pgnum, idx, ishot, recommendType, recommendUrl, isPush, pushTs, pushLabel, supTop, reportCallBack);
    }
}

/*
 * Gathers device and app identity, checks the required configuration, publishes it into the shared
 * DefaultParameter, then fetches the server timestamp and region and turns everything into common
 * request parameters. Callers run init(context) first, which stores the context and calls
 * loadParams, then sync or fetchParams, which reload and start requestServerTime. Its callback
 * records timestamp, uptime and position in DefaultParameter and preferences on success. Empty,
 * unparsable or failed responses go to retry, which resends up to maxRetries times before
 * reporting failure. buildRequestParams runs after loading, after success and after final failure,
 * so the common parameters follow the latest values.
 */
package com.gx.dfttsdk.news.core_framework.common.net;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.components.config.CoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.common.net.callback.JsonCallbackCore;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.a_2;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.f.c_2;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.temp.DfttTimeBean;
import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.RandomUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeManager {

    /**
     * The one instance handed out by getInstance; the static fields below are shared the same way,
     * and loadParams rewrites most of them on every call.
     */
    private static ServerTimeManager instance;
    /**
     * Set true by sync before the request is sent, not when it succeeds, so isInitialized only
     * tells whether sync has been called.
     */
    private boolean initialized = false;
    private String appName;
    private static String appId;
    private static String appKey;
    /**
     * These "null" texts are starting values until loadParams replaces them; position and userId
     * are never reassigned in this class, so DefaultParameter always receives 上海 and the text
     * "null" for them.
     */
    private static String imei = "null";
    private static String deviceId;
    private static String androidId = "null";
    private static String version = "null";
    private static String versionKey = "null";
    private String androidVersion = "null";
    private static String position = "上海";
    private static String softType = "TQKBSDK";
    private static String softName = "TQKBSDKAndroid";
    private static String appQid = "app_qid";
    /**
     * Fallback apptypeid, kept when the configuration returns an empty one.
     */
    private static String appTypeId = "TQKB";
    private static String appVersion = "null";
    private String userId = "null";
    private String extra = "null";
    private String deviceModel;
    private String networkType;

    private Context context;

    //请求该接口的次数
    private int retryCount = 0;
    //最大重试次数
    private int maxRetries = 0;
    //超时时间，默认10秒
    private long timeout = 10000;
    /**
     * Passed to the request builder's a(int) call along with the timeouts; setRetryInterval
     * accepts 0 or more and ignores negative values.
     */
    private int retryInterval = 1;

    /**
     * Private, so instances come only from getInstance.
     */
    private ServerTimeManager() {
        initialized = false;
    }

    public interface ServerTimeCallback {
        void onSuccess();

        void onFailure(String errors);
    }

    /**
     * Double-checked lazy creation under the class lock, as in DefaultParameter.
     */
    public static ServerTimeManager getInstance() {
        if (instance == null) {
            synchronized (ServerTimeManager.class) {
                if (instance == null)
                    instance = new ServerTimeManager();
            }
        }
        return instance;
    }

    /**
     * Negative values are ignored; with the default of 0, the first failure calls onFailure
     * without sending another request.
     */
    public ServerTimeManager setMaxRetries(int retries) {
        if (retries >= 0)
            maxRetries = retries;
        return this;
    }

    /**
     * Only positive values are accepted; requestServerTime passes this one value to all three
     * timeout setters.
     */
    public ServerTimeManager setTimeout(long timeoutMs) {
        if (timeoutMs > 0)
            timeout = timeoutMs;
        return this;
    }

    /**
     * Must come before sync, since loadParams passes the stored context to DeviceInfoUtils and
     * PrefsUtils. loadParams runs here already, so missing configuration throws
     * IllegalArgumentException from init itself.
     */
    public ServerTimeManager init(Context context) {
        this.context = context;
        loadParams();
        return this;
    }

    /**
     * setBaseUrl, setAppId, setAppKey and setVersion write straight into DefaultParameter; the
     * next loadParams overwrites appId, appKey and version from the configuration.
     */
    public void setBaseUrl(String baseUrl) {
        DefaultParameter instance = DefaultParameter.getInstance();
        instance.setBaseUrl(baseUrl);
    }

    public ServerTimeManager setRetryInterval(int intervalSeconds) {
        if (intervalSeconds >= 0)
            retryInterval = intervalSeconds;
        return this;
    }

    public void setAppId(String appId) {
        DefaultParameter instance = DefaultParameter.getInstance();
        instance.setAppId(appId);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Same as sync with no callback, so neither outcome is reported to the caller.
     */
    public DefaultParameter fetchParams() {
        return sync(null);
    }

    /**
     * Reloads the parameters, marks the manager initialized and starts the server-time request,
     * then returns the shared DefaultParameter. urlTime, subNumber, systemUpTime and position
     * change only when the response callback runs.
     */
    public DefaultParameter sync(final ServerTimeCallback callback) {
        final DefaultParameter instance = DefaultParameter.getInstance();
        loadParams();
        initialized = true;
        requestServerTime(callback);
        return instance;
    }

    public void setAppKey(String appKey) {
        DefaultParameter instance = DefaultParameter.getInstance();
        instance.setAppKey(appKey);
    }

    /**
     * Appends RandomUtils.randomString() to the given value, so each call stores a different
     * appqid; the next loadParams replaces it with the configured value.
     */
    public void setAppQidWithSuffix(String appQid) {
        String randomSource = RandomUtils.randomString();
        DefaultParameter instance = DefaultParameter.getInstance();
        instance.setAppQid(appQid + randomSource);
    }

    public void setVersion(String version) {
        DefaultParameter instance = DefaultParameter.getInstance();
        instance.setVersion(version);
    }

    /**
     * Reads device values, then reads identity from CoreFrameworkDFTTSdkConfig and checks it
     * before anything is copied into DefaultParameter. A missing value therefore throws
     * IllegalArgumentException and leaves the shared parameters as they were.
     */
    public void loadParams() {
        DefaultParameter defaultParam = DefaultParameter.getInstance();
        appName = DeviceInfoUtils.getAppName(context);
        androidId = DeviceInfoUtils.getAndroidId(context);
        version = DeviceInfoUtils.getAppVersion(context);
        versionKey = DeviceInfoUtils.getVersionKey(context);
        deviceModel = DeviceInfoUtils.getDeviceModel();
        androidVersion = DeviceInfoUtils.getOsVersion();
        networkType = DeviceInfoUtils.getNetworkType(context);

        // The IMEI is cached in preferences: a blank or whitespace-only stored value triggers a
        // fresh read, which is stored for later runs; otherwise the stored value is reused
        // unchanged.
        String imeiTemp = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_ime");
        if (StringUtils2.isEmpty((CharSequence) StringUtils2.trim(imeiTemp))) {
            imei = DeviceInfoUtils.getImei(context);
            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_ime", imei);
        } else {
            imei = imeiTemp;
        }

        // Same caching for the device id, under its own preference key.
        String deviceIdTemp = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_device_id");
        if (StringUtils2.isEmpty((CharSequence) StringUtils2.trim(deviceIdTemp))) {
            deviceId = DeviceInfoUtils.getDeviceId(context);
            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_device_id", deviceId);
        } else {
            deviceId = deviceIdTemp;
        }

        CoreFrameworkDFTTSdkConfig coreFrameworkConfig = CoreFrameworkDFTTSdkConfig.getInstance();
        appQid = coreFrameworkConfig.getAppQid();
        appId = coreFrameworkConfig.getAppId();
        appKey = coreFrameworkConfig.getAppKey();
        softType = coreFrameworkConfig.getSoftType();
        softName = coreFrameworkConfig.getSoftName();
        // Keeps the previous appTypeId (initially TQKB) when the configuration's value is empty.
        appTypeId = StringUtils2.isEmpty((CharSequence) coreFrameworkConfig.getAppTypeId()) ? appTypeId : coreFrameworkConfig.getAppTypeId();
        checkRequiredParams();

        defaultParam.setAppName(appName);
        defaultParam.setAppQid(appQid);
        defaultParam.setUserId(userId);
        defaultParam.setIme(imei);
        defaultParam.setPosition(position);
        defaultParam.setSoftType(softType);
        defaultParam.setSoftName(softName);
        defaultParam.setAppTypeId(appTypeId);
        defaultParam.setAppKey(appKey);
        defaultParam.setAppId(appId);
        // ver receives the SDK version name from the configuration, while the app version goes to
        // appVer.
        defaultParam.setVersion(coreFrameworkConfig.getSdkVersionName());
        defaultParam.setAppVer(version);
        // os and system both carry the OS version string.
        defaultParam.setOs(androidVersion);
        defaultParam.setDeviceId(deviceId);
        defaultParam.setSystem(androidVersion);
        defaultParam.setAndroidId(androidId);
        defaultParam.setDeviceId(deviceId);
        defaultParam.setDevice(deviceModel);
        defaultParam.setNetwork(networkType);

        // Rebuilds the common request parameters from the values just published.
        buildRequestParams(context);
    }

    /**
     * Builds the request with one timeout value for all three timeout setters plus the retry
     * interval. Auto-parsing is turned off and the raw body is handled in onJsonResponse.
     */
    private void requestServerTime(final ServerTimeCallback callback) {
        final DefaultParameter defaultParameter = DefaultParameter.getInstance();
        //在交互完网络之后，将相关参数设置给底层
        a_2.b(NetUrls.SERVER_TIME_URL)
                .b(timeout)
                .a(timeout)
                .c(timeout)
                .a(retryInterval)
                .a(context)
                .b(new JsonCallbackCore<DfttTimeBean>() {
                    @Override
                    public <T> T parseJson(String bodyStr, Type type) {
                        return null;
                    }

                    @Override
                    public <T> T parseJson(String bodyStr, Class<T> cls) {
                        return null;
                    }

                    @Override
                    public void onSuccess(DfttTimeBean dfttTimeBean, Call
                            call, Response
                                          response) {

                    }

                    @Override
                    public void onJsonResponse(Response response, String jsonData) {
                        c_2.e("jsonData>>" + jsonData);
                        // An empty body counts as a failure and goes through retry.
                        if (StringUtils2.isEmpty((CharSequence) jsonData)) {
                            retry(callback, jsonData);
                            return;
                        }

                        DfttTimeBean dfttTimeBean;
                        try {
                            dfttTimeBean = new DfttTimeBean();
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // ts is read as a string and converted with ParseUtils.parseLong; a
                            // missing number yields 0 through optInt.
                            dfttTimeBean.ts = ParseUtils.parseLong(jsonObject.optString("ts"));
                            dfttTimeBean.number = jsonObject.optInt("number");

                            // position is optional; when it is absent, dfttTimeBean.position stays
                            // unset and the stored location is left unchanged.
                            JSONObject position = jsonObject.optJSONObject("position");
                            if (position != null) {
                                DfttTimeBean positionBean = new DfttTimeBean();
                                positionBean.cityname = position.optString("cityname");
                                positionBean.pro_id = position.optInt("pro_id");
                                positionBean.provname = position.optString("provname");

                                dfttTimeBean.position = positionBean;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is handled like a failed request.
                            retry(callback, jsonData);
                            return;
                        }

                        if (ObjectUtils.isNull(dfttTimeBean)) {
                            retry(callback, jsonData);
                            return;
                        }

                        long urlTs = dfttTimeBean.ts;
                        int subNumber = dfttTimeBean.number;
                        defaultParameter.setUrlTime(urlTs);
                        defaultParameter.setSubNumber(subNumber);
                        // Elapsed-realtime reading taken on receipt and paired with the server ts,
                        // so time since the response can be measured with a clock that wall-clock
                        // changes do not move.
                        long systemUpTime = SystemClock.elapsedRealtime();
                        defaultParameter.setSystemUpTime(systemUpTime);
                        //将数据写入sp
                        PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_url_time", defaultParameter.getUrlTime() + "");
                        // All three values are kept in preferences as decimal strings built by
                        // appending "".
                        PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_system_up_time", defaultParameter.getSystemUpTime() + "");
                        PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_subnumber", defaultParameter.getSubNumber() + "");

                        DfttTimeBean position = dfttTimeBean.position;
                        if (!ObjectUtils.isNull(position)) {
                            Logger.debug(position);
                            // The server's city replaces the default 上海 position that later
                            // requests send.
                            defaultParameter.setPosition(position.cityname);

                            // Province name, province id and city are also kept in preferences.
                            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_postion_province", position.provname);
                            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_postion_id", position.pro_id + "");
                            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_postion_city", position.cityname);
                        }
                        Logger.debug("ts>>" + urlTs + "\n currentTime>>" + systemUpTime);
                        // Rebuilds so the new position reaches the common parameters.
                        buildRequestParams(context);
                        if (!ObjectUtils.isNull(callback)) {
                            // The retry counter is reset here on success only when a callback was
                            // supplied.
                            retryCount = 0;
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String url, String data, Call call, @Nullable Response response, @Nullable Exception cause) {
                        // Error text is the response body if there is one, then "--" and the
                        // exception text; if reading the body throws, that exception's text
                        // replaces it all.
                        String msg = "";
                        try {
                            if (response != null) {
                                ResponseBody body = response.body();
                                if (!ObjectUtils.isNull(body)) {
                                    msg = new String(body.bytes());
                                }
                            }
                            if (cause != null) {
                                msg += ("--" + cause.toString());
                            }
                        } catch (Exception e) {
                            msg = e.toString();
                        }
                        retry(callback, msg);
                    }
                }
                        .setAutoParse(false)
                );
    }


    /**
     * Counts each failure. With maxRetries 2, failures one and two resend the request; the third
     * resets the counter, rebuilds the parameters from the values already held and calls onFailure
     * with the last message. Each resend runs a new requestServerTime, so the count spans the
     * whole sync.
     */
    private void retry(ServerTimeCallback callback, String msg) {
        retryCount++;
        if (retryCount <= maxRetries) {
            requestServerTime(callback);
        } else {
            retryCount = 0;
            buildRequestParams(context);
            if (!ObjectUtils.isNull(callback))
                callback.onFailure(msg);
        }
    }


    /**
     * Does nothing when context is null. Otherwise it refreshes the network type and derives
     * sdkVersion from version only while sdkVersion is empty. It then hands the full map to
     * a_2.a().a(params).
     */
    private void buildRequestParams(Context context) {
        if (context == null)
            return;
        HttpParams params = new HttpParams();
        String network = DeviceInfoUtils.getNetworkType(context);
        DefaultParameter defaultParams = DefaultParameter.getInstance();
        defaultParams.setNetwork(network);

        //根据version来获取sdkversion
        if (StringUtils2.isEmpty((CharSequence) defaultParams.getSdkVersion()))
            defaultParams.setSdkVersion(DeviceInfoUtils.getSdkVersion(defaultParams.getVersion()));

        String ime = defaultParams.getIme();
        String deviceKey = defaultParams.getAppKey();
        String softtype = defaultParams.getSoftType();

        params.put("softtype", softtype);
        params.put("softname", defaultParams.getSoftName());
        params.put("apptypeid", defaultParams.getAppTypeId());
        // typeid and qid repeat the apptypeid value.
        params.put("typeid", defaultParams.getAppTypeId());
        params.put("qid", defaultParams.getAppTypeId());
        params.put("ver", defaultParams.getVersion());
        params.put("sdkver", defaultParams.getSdkVersion());
        params.put("os", defaultParams.getOs());
        params.put("appver", defaultParams.getAppVer());
        params.put("device", defaultParams.getDevice());
        params.put("deviceid", defaultParams.getDeviceId());
        params.put("position", defaultParams.getPosition());
        params.put("network", defaultParams.getNetwork());
        // The same IMEI value is sent under both ime and imei.
        params.put("ime", ime);
        params.put("imei", ime);
        params.put("appqid", defaultParams.getAppQid());
        // String.valueOf turns a null key into the text "null".
        params.put("key", String.valueOf(deviceKey));
        params.put("appinfo", buildAppInfo(context));
        params.put("ts", "");
        params.put("code", "");
        a_2.a().a(params);
    }

    /**
     * Returns a JSON object string with mac, ssid and bssid; a null context yields "{}", and a
     * JSONException keeps whatever keys were already added.
     */
    public String buildAppInfo(Context context) {
        JSONObject obj = new JSONObject();
        if (context == null)
            return obj.toString();
        String mac;
        String ssid;
        String bssid;
        try {
            mac = DeviceInfoUtils.getMacAddress(context);
            ssid = DeviceInfoUtils.getSsid(context);
            bssid = DeviceInfoUtils.getBssid(context);
            obj.put("mac", mac);
            obj.put("ssid", ssid);
            obj.put("bssid", bssid);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    /**
     * Checked in this order, so the first missing value names the exception; AdsQid is read
     * straight from the configuration because no field holds it.
     */
    private void checkRequiredParams() {
        if (StringUtils2.isEmpty((CharSequence) appId))
            throw new IllegalArgumentException("AppId maybe null!!!");
        if (StringUtils2.isEmpty((CharSequence) appKey))
            throw new IllegalArgumentException("AppKey maybe null!!!");
        if (StringUtils2.isEmpty((CharSequence) appQid))
            throw new IllegalArgumentException("Appqid(渠道号) maybe null!!!");
        if (StringUtils2.isEmpty((CharSequence) softType))
            throw new IllegalArgumentException("Softtype(软件版本类型) maybe null!!!");
        if (StringUtils2.isEmpty((CharSequence) softName))
            throw new IllegalArgumentException("Softname(软件版本名称) maybe null!!!");
        if (StringUtils2.isEmpty((CharSequence) CoreFrameworkDFTTSdkConfig.getInstance().getAdsQid()))
            throw new IllegalArgumentException("AdsQid(广告渠道id) maybe null!!!");
    }
}

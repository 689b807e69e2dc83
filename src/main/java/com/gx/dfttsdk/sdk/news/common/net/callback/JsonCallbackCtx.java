/*
 * Base JSON callback that adds the SDK's shared request parameters and parses responses. Before a
 * request is sent, addCommonParams adds city, app info, network type and MAC address, then any
 * one-shot extra parameters set through setExtraParams. Responses are parsed by whatever
 * IJsonParse NewsMemoryConfig holds. If ServerTimeManager has not initialized, the callback
 * reports not-ready and delivers an empty result.
 */
package com.gx.dfttsdk.sdk.news.common.net.callback;

import android.app.Application;
import android.content.Context;

import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.news.core_framework.common.net.ServerTimeManager;
import com.gx.dfttsdk.news.core_framework.common.net.callback.JsonCallbackCore;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.RequestBuilder;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.utils.DeviceInfoUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.business.helper.location.LocationHelper;
import com.gx.dfttsdk.sdk.news.common.util.NetworkTypeHelper;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 附带公共参数的 json 网络请求回调
 */
public abstract class JsonCallbackCtx<T> extends JsonCallbackCore<T> {
    /***********参数************/
    /**
     * 额外参数
     */
    private LinkedHashMap<String, String> extraParams = new LinkedHashMap<>();
    /*******Manager*********/
    private LocationHelper cityManager;
    /*********设置************/
    private NewsMemoryConfig settings;

    /*******************************初始化**********************************/
    public JsonCallbackCtx(){
        // Only this constructor sets cityManager eagerly; addCommonParams reassigns it on every
        // call either way.
        super();
        cityManager = LocationHelper.getInstance();
    }

    public JsonCallbackCtx(Context appContext){
        super(appContext);
    }

    /**
     * Replaces any pending extras rather than merging, and a null or empty map simply clears them.
     */
    public JsonCallbackCtx setExtraParams(Map<String, String> extraParams){
        this.extraParams.clear();
        if(!ObjectUtils.isEmpty(extraParams)){
            this.extraParams.putAll(extraParams);
        }
        return this;
    }

    @Override
    public <T> T parseJson(String response, Class<T> clazz) {
        // Settings are fetched lazily on first parse and kept for later calls.
        if(ObjectUtils.isEmpty(settings)){
            settings = NewsMemoryConfig.getInstance();
        }
        IJsonParse jsonParse = settings.getJsonParseImpl();
        // With no parser registered the result is null, not an exception.
        if(jsonParse == null){
            return null;
        }
        return jsonParse.fromJson(response, clazz);
    }

    @Override
    public <T> T parseJson(String response, Type type) {
        // Same lazy lookup as the Class overload; the two share the settings field.
        if(ObjectUtils.isEmpty(settings)){
            settings = NewsMemoryConfig.getInstance();
        }
        IJsonParse jsonParse = settings.getJsonParseImpl();
        if(jsonParse == null){
            return null;
        }
        return jsonParse.fromJson(response, type);
    }

    /**
     * 添加公共参数
     */
    @Override
    protected void addCommonParams(RequestBuilder builder, HttpParams params){
        // Both early returns skip the final clear, so pending extras stay for the next request.
        if(params == null){
            return;
        }
        Application application = DFTTSdkNews.getInstance().getContext();
        if(ObjectUtils.isEmpty(application)){
            return;
        }
        // 接口时间
        ServerTimeManager serverTimeManager = ServerTimeManager.getInstance();
        // 城市
        cityManager = LocationHelper.getInstance();
        String currentCity = cityManager.getCity();
        // A city that LocationHelper reports as empty is replaced by the fixed value "上海", so
        // position is always sent.
        currentCity = cityManager.isEmptyValue(currentCity) ? "上海" : currentCity;
        params.put("position", currentCity);
        // 应用基本信息
        params.put("appinfo", serverTimeManager.buildAppInfo(application));
        // 网络类型
        params.put("network", NetworkTypeHelper.getNetworkType(application));
        // Mac地址
        params.put("mac", DeviceInfoUtils.getMacAddress(application));
        // 处理额外参数
        if(!ObjectUtils.isEmpty(extraParams)){
            // Extras are put after the common parameters; entries whose key is blank after
            // trimming are skipped.
            for(Map.Entry<String, String> extra : extraParams.entrySet()){
                if(ObjectUtils.isEmpty(extra)
                        || StringUtils2.isEmpty(StringUtils2.trim(extra.getKey()))){
                    continue;
                }
                // Calls the three-argument put, unlike the common parameters above.
                params.put(extra.getKey(), extra.getValue(), true);
            }
        }
        // 清空额外参数
        extraParams.clear();
    }

    /**
     * True until ServerTimeManager reports it is initialized.
     */
    @Override
    public boolean isServerTimeNotReady() {
        ServerTimeManager serverTimeManager = ServerTimeManager.getInstance();
        return !serverTimeManager.isInitialized();
    }

    @Override
    public void onNotReady() {
        // Delivers an empty response string with null values in place of a parsed result.
        deliverResult("", "", null, null, null);
    }
}

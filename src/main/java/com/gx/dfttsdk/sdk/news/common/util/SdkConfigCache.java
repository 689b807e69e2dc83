/*
 * Persists the seven DFTTSdkNewsConfig fields as one JSON string under a single preference key and
 * restores them into the singleton. loadSdkConfig finds nothing until saveSdkConfig has stored a
 * value. Loading fills only fields that are still blank, so values set in code before the load
 * take precedence over cached ones. JSON errors are swallowed in both directions.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigCache {

    public static void loadSdkConfig(Context context) {
        if (context == null) return;
        try {
            String dfttSdkNewsConfigStr = PrefsUtils.getString(context,"com_gx_dfttsdk_core_components_bridge_cache_sdk_config");
            // If nothing is stored, or only whitespace, the singleton is left untouched.
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfigStr))){
                return;
            }
            JSONObject jsonObject = null;
            // A malformed string throws here, before any field is set, and the empty catch leaves
            // the config as it was.
            jsonObject = new JSONObject(dfttSdkNewsConfigStr);
            DFTTSdkNewsConfig dfttSdkNewsConfig = DFTTSdkNewsConfig.getInstance();
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getAppId()))){
                // optString returns an empty string for a missing key, so an absent entry leaves
                // the field blank rather than null. Each of the seven fields follows the same
                // fill-if-blank rule.
                dfttSdkNewsConfig.setAppId(jsonObject.optString("com_gx_dfttsdk_components_config_appid"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getAppKey()))){
                dfttSdkNewsConfig.setAppKey(jsonObject.optString("com_gx_dfttsdk_components_config_appkey"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getAppQid()))){
                dfttSdkNewsConfig.setAppQid(jsonObject.optString("com_gx_dfttsdk_components_config_appqid"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getAdsQid()))){
                dfttSdkNewsConfig.setAdsQid(jsonObject.optString("com_gx_dfttsdk_components_config_adsqid"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getAppTypeId()))){
                dfttSdkNewsConfig.setAppTypeId(jsonObject.optString("com_gx_dfttsdk_components_config_apptypeid"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getSoftName()))){
                dfttSdkNewsConfig.setSoftName(jsonObject.optString("com_gx_dfttsdk_components_config_softname"));
            }
            if(StringUtils.isEmpty(StringUtils.trim(dfttSdkNewsConfig.getSoftType()))){
                dfttSdkNewsConfig.setSoftType(jsonObject.optString("com_gx_dfttsdk_components_config_softtype"));
            }
            Logger.debug("dfttSdkNewsConfigStr>>"+dfttSdkNewsConfigStr+"\njsonObject>>"+jsonObject.toString()+"\ndfttSdkNewsConfig>>"+dfttSdkNewsConfig);
        } catch (JSONException e) {
        }
    }

    public static void saveSdkConfig(Context context, DFTTSdkNewsConfig dfttSdkNewsConfig) {
        if (context == null) return;
        if(dfttSdkNewsConfig == null) return;

        try {
            // The appqid_origin value comes from its own preference entry, not from the config
            // object, and is stored alongside the other fields; loadSdkConfig does not read it
            // back.
            String appQid_origin = PrefsUtils.getString(context,"com_gx_dfttsdk_components_config_appqid_origin");
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key instead of storing it, so a null
            // field is saved as absent and later loads as an empty string.
            jsonObject.put("com_gx_dfttsdk_components_config_appid",dfttSdkNewsConfig.getAppId());
            jsonObject.put("com_gx_dfttsdk_components_config_appkey",dfttSdkNewsConfig.getAppKey());
            jsonObject.put("com_gx_dfttsdk_components_config_appqid",dfttSdkNewsConfig.getAppQid());
            jsonObject.put("com_gx_dfttsdk_components_config_appqid_origin",appQid_origin);
            jsonObject.put("com_gx_dfttsdk_components_config_adsqid",dfttSdkNewsConfig.getAdsQid());
            jsonObject.put("com_gx_dfttsdk_components_config_apptypeid",dfttSdkNewsConfig.getAppTypeId());
            jsonObject.put("com_gx_dfttsdk_components_config_softname",dfttSdkNewsConfig.getSoftName());
            jsonObject.put("com_gx_dfttsdk_components_config_softtype",dfttSdkNewsConfig.getSoftType());
            String dfttSdkNewsConfigStr = jsonObject.toString();
            Logger.info("dfttSdkNewsConfig>>"+dfttSdkNewsConfigStr);
            // The new JSON string replaces whatever was cached under this key.
            PrefsUtils.putString(context,"com_gx_dfttsdk_core_components_bridge_cache_sdk_config", dfttSdkNewsConfigStr);
        } catch (JSONException e) {
        }
    }
}

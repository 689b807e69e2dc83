/*
 * Holds the device location as strings in a lazily created singleton. saveLocation writes
 * latitude, longitude, province and city to memory and to preferences. getLatLng refills any
 * missing in-memory value from preferences before copying all four into a shared LatLng object.
 * The literal "null" marks an absent value, and isEmptyValue treats it like an empty string, so
 * absent values are re-read from preferences on every getLatLng call. getProvince, getCity and
 * getDisplayCity each call getLatLng first so the fields are filled before they are read.
 */
package com.gx.dfttsdk.sdk.news.business.helper.location;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.CoreUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.business.open.location.LatLng;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * 位置帮助类
 */
public class LocationHelper {

    /**
     * Sentinel text for an unknown value. A null latitude or longitude also becomes this text
     * after string concatenation.
     */
    public static final String NULL_VALUE = "null";

    private Context context;
    private DFTTSdkNewsConfig sdkConfig;
    private DFTTSdkNews newsSdk;

    private String longitude;// 经度
    private String latitude;// 纬度
    private String province;// 省份
    private String city;// 城市
    /**
     * Keeps the city exactly as passed to saveLocation. It is never read back from preferences, so
     * after a restart getDisplayCity falls back to city.
     */
    private String cityOverride;// 城市(不作其他处理)
    /**
     * Reused on every getLatLng call, so callers holding it see later updates.
     */
    private LatLng latLng;
    private static LocationHelper instance;

    private LocationHelper() {}

    public static LocationHelper getInstance() {
        if (null == instance) {
            synchronized (CoreUtils.class) {
                if (null == instance) {
                    instance = new LocationHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 保存位置信息
     */
    public void saveLocation(final Context context, final String latitude, final String longitude,
                             final String province, final String city) {

        if (null == newsSdk) {
            newsSdk = DFTTSdkNews.getInstance();
        }

        if (null == context) {
            return;
        }

        this.latitude = latitude;
        this.longitude = longitude;
        // Memory keeps the shortened province and the city with its administrative suffix
        // stripped, while the preferences below receive the raw values.
        this.province = NewsUtils.getProvinceShortName(province);
        this.city = NewsUtils.stripAdministrativeSuffix(city);
        this.cityOverride = city;

        // Concatenation turns a null coordinate into the text "null", which getLatLng later treats
        // as empty.
        PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_postion_latitude",
                latitude + "");

        PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_postion_longitude",
                longitude + "");

        PrefsUtils.putString(context, "POSTION_MAP_PROVINCE", province);
        PrefsUtils.putString(context, "POSTION_MAP_CITY", city);

        Logger.debug(this);
    }

    /**
     * 保存位置信息
     */
    public void saveLocation(final String latitude, final String longitude,
                             final String province, final String city) {

        if (null == newsSdk) {
            newsSdk = DFTTSdkNews.getInstance();
        }

        // newsSdk.getContext() may be null, in which case the overload returns without saving
        // anything.
        saveLocation(newsSdk.getContext(), latitude, longitude, province, city);
    }

    /**
     * 某个值是否为空
     */
    public boolean isEmptyValue(final String value) {
        return StringUtils2.isEmpty(value) || StringUtils2.equals(value, NULL_VALUE);
    }

    /**
     * 获取经纬度与省市信息
     */
    public LatLng getLatLng() {
        if (null == latLng) {
            latLng = new LatLng();
        }

        if (null == newsSdk) {
            newsSdk = DFTTSdkNews.getInstance();
        }

        if (null == sdkConfig) {
            sdkConfig = DFTTSdkNewsConfig.getInstance();
        }

        // The context is cached once found. The SDK context is preferred over the config's.
        if (null == context) {
            context = newsSdk.getContext();
        }

        if (null == context) {
            context = sdkConfig.getContext();
        }

        if (ObjectUtils.isNull(context)) {
            return latLng;
        }

        if (isEmptyValue(this.latitude)) {
            String temp = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_" +
                    "postion_latitude");

            // An empty preference yields NULL_VALUE, so the field still counts as empty and is
            // looked up again on the next call.
            this.latitude = StringUtils2.isEmpty(temp) ? NULL_VALUE : temp;
        }

        if (isEmptyValue(this.longitude)) {
            String temp = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_" +
                    "postion_longitude");

            this.longitude = StringUtils2.isEmpty(temp) ? NULL_VALUE : temp;
        }

        if (isEmptyValue(this.province)) {
            String temp = PrefsUtils.getString(context, "POSTION_MAP_PROVINCE");
            String temp1 = PrefsUtils.getString(context, "com_gx_dfttsdk_components_" +
                    "config_postion_province");
            String temp2 = StringUtils2.trimToNull(temp);

            // The newer key wins unless it is blank. For example, a stored "  " trims to null, so
            // the older key's value is used instead. If that one is empty too, the field becomes
            // NULL_VALUE.
            this.province = StringUtils2.isEmpty(temp2) ? temp1 : temp;
            this.province = StringUtils2.isEmpty(this.province) ? NULL_VALUE : this.province;
        }

        if (isEmptyValue(this.city)) {
            String temp = PrefsUtils.getString(context, "POSTION_MAP_CITY");
            String temp1 = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_" +
                    "postion_city");
            String temp2 = StringUtils2.trimToNull(temp);

            this.city = StringUtils2.isEmpty(temp2) ? temp1 : temp;
            this.city = StringUtils2.isEmpty(this.city) ? NULL_VALUE : this.city;
        }

        // Concatenation with "" would give the text "null" for a null field, but the steps above
        // have already replaced empty values with NULL_VALUE.
        latLng.setLat(this.latitude + "");
        latLng.setLng(this.longitude + "");
        latLng.setProvince(this.province + "");
        latLng.setCity(this.city + "");

        Logger.debug(latLng);

        return latLng;
    }

    /**
     * 获取省份
     */
    public String getProvince() {
        getLatLng();

        // The province is shortened again on read, because values loaded from preferences are
        // stored raw.
        return isEmptyValue(this.province) ? NULL_VALUE : NewsUtils.getProvinceShortName(this.province);
    }

    /**
     * 获取城市
     */
    public String getCity() {
        getLatLng();

        return isEmptyValue(this.city) ? NULL_VALUE : NewsUtils.stripAdministrativeSuffix(this.city);
    }

    /**
     * 获取显示的城市
     */
    public String getDisplayCity() {
        getLatLng();

        // Falls back to the processed city when no raw city was saved in this process.
        return StringUtils2.isEmpty(cityOverride) ? city : cityOverride;
    }

    @Override
    public String toString() {
        return "LatLngHelp{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", latLng=" + latLng +
                '}';
    }

}

/*
 * Matches the saved or located city against the server city list and writes the match into the
 * channel list's city tag. loadSelection fills the three selection fields from preferences,
 * falling back to LocationHelper when the saved city is blank. requestCityList and matchColumnTag
 * both call it first, so the fields reflect the latest saved state. requestCityList delivers the
 * list. matchColumnTag takes a list and the channel tags and either updates the city tag or clears
 * the saved selection.
 */
package com.gx.dfttsdk.sdk.news.business.city.presenter;

import android.app.Application;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.city.model.CityListRepository;
import com.gx.dfttsdk.sdk.news.business.helper.location.LocationHelper;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LocalCityPicker {
    /**
     * Working state that loadSelection refreshes. saveSelection also sets selectedType when it is
     * empty.
     */
    private String selectedType, selectedProvince, selectedCity;
    private DFTTSdkNews sdkNews = DFTTSdkNews.getInstance();
    private LocationHelper latLngHelper = LocationHelper.getInstance();

    private LocalCityPicker() {
    }

    /**
     * Each call builds a new picker with empty selection fields.
     */
    public static LocalCityPicker create() {
        return new LocalCityPicker();
    }

    /**
     * 把选中城市的信息写入定位频道
     */
    private void saveSelection(ColumnTag localTag, City selectedCity) {
        // Does nothing without a tag, a city or a context.
        if (ObjectUtils.isEmpty(localTag) || ObjectUtils.isEmpty(selectedCity))
            return;
        Application context = sdkNews.getContext();
        if (ObjectUtils.isEmpty((Object) context))
            return;
        // The tag is updated in memory only. The type is written to preferences only when
        // selectedType was empty, so an existing saved type is kept even when the tag now holds
        // another city's type.
        localTag.setTitle(selectedCity.getTitle());
        localTag.setType(selectedCity.getType());
        // 还没有已选类型时，立即保存此城市的类型
        if (StringUtils.isEmpty(selectedType)) {
            selectedType = selectedCity.getType();
            PrefsUtils.putString(context, "POSTION_LOCAL_TYPE_SELECTED", selectedType);
        }
    }

    /**
     * 清空保存的定位选择并重新读取
     */
    private void clearSelection() {
        Application context = sdkNews.getContext();
        if (ObjectUtils.isEmpty((Object) context))
            return;
        // Blanking both keys makes the following loadSelection fall back to the located province
        // and city.
        PrefsUtils.putString(context, "POSTION_LOCAL_TITLE_SELECTED", "");
        PrefsUtils.putString(context, "POSTION_LOCAL_TYPE_SELECTED", "");
        loadSelection();
    }

    /**
     * 加载以前选择过的定位信息
     */
    private void loadSelection() {
        Application context = sdkNews.getContext();
        if (ObjectUtils.isEmpty((Object) context))
            return;
        // 先取上一次的定位信息
        selectedProvince = PrefsUtils.getString(context, "POSTION_LOCAL_TITLE_SELECTED");
        // Province and city both start from the saved title key; only the type has its own key.
        selectedCity = PrefsUtils.getString(context, "POSTION_LOCAL_TITLE_SELECTED");
        selectedType = PrefsUtils.getString(context, "POSTION_LOCAL_TYPE_SELECTED");
        // 以前信息无效时改用定位得到的省份和城市
        if (StringUtils.isEmpty(StringUtils.trim(selectedCity))) {
            // A blank saved city replaces both province and city with the LocationHelper values
            // and leaves selectedType as read.
            selectedProvince = latLngHelper.getProvince();
            selectedCity = latLngHelper.getCity();
        }
        Logger.debug("positionLocalType>>" + selectedType +
                "\npositionLocalProvinceSelected>>" + selectedProvince +
                "\npositionLocalCitySelected>>" + selectedCity + "\nlatLngHelp>>" + latLngHelper);
    }


    /**
     * 获取城市索引
     */
    public int indexOfCity(String selectedCity, ArrayList<City> cities) {
        // Returns the index of the first city whose title equals the argument exactly. It returns
        // -1 for a blank name, an empty list or no match. The parameter hides the field of the
        // same name.
        if (StringUtils.isEmpty(selectedCity) || ObjectUtils.isEmpty(cities))
            return -1;
        int currentIndex = -1;
        for (int i = 0; i < cities.size(); i++)
            if (StringUtils.isEqual(cities.get(i).getTitle(), selectedCity)) {
                currentIndex = i;
                break;
            }
        return currentIndex;
    }

    /**
     * 读取已选定位信息并加载城市列表，失败时回调空列表
     */
    public void requestCityList(final CitiesCallback citiesCallback) {
        // Refreshes the selection fields before the load starts; the list itself arrives later
        // through the callback.
        loadSelection();
        CityListRepository.getInstance().loadCityList(hashCode(), new SimpleCallback<ArrayList<DfttCity>, ArrayList<City>>() {
            @Override
            public void onSuccess(ArrayList<City> cities, ArrayList<DfttCity> dfttCities, @Nullable Response response) {
                if (citiesCallback != null)
                    citiesCallback.onLoaded(cities);
            }

            @Override
            public void onError(String errorMessage, String url, @Nullable Response response, @Nullable Exception ex) {
                // Failures deliver an empty list rather than an error, so the callback cannot tell
                // a failed load from an empty result.
                if (citiesCallback != null)
                    citiesCallback.onLoaded(new ArrayList<City>());
            }
        });
    }

    /**
     * 绑定当前定位信息
     */
    public void matchColumnTag(List<ColumnTag> tags, List<City> citys) {
        loadSelection();
        // A blank province or city clears the saved selection before the tags and cities are even
        // checked.
        if (StringUtils.isEmpty(StringUtils.trim(selectedProvince)) ||
                StringUtils.isEmpty(StringUtils.trim(selectedCity))) {
            clearSelection();
            return;
        }
        if (ObjectUtils.isEmpty(tags) || ObjectUtils.isEmpty(citys))
            return;
        City matchedCity = null, matchedProvince = null;
        // 取频道中的定位频道
        ColumnTag localTag = null;
        int indexOfTag = 0;
        // Takes the first tag for which isCity() is true.
        for (; indexOfTag < tags.size(); indexOfTag++) {
            ColumnTag temp = tags.get(indexOfTag);
            if (temp.isCity()) {
                localTag = temp;
                break;
            }
        }
        // Without a city tag, the saved selection is cleared.
        if (ObjectUtils.isEmpty(localTag)) {
            clearSelection();
            return;
        }
        // 在城市列表中匹配已选的城市和省份，以最后一个匹配项为准
        for (int i = 0; i < citys.size(); i++) {
            City city = citys.get(i);
            if (StringUtils.isEqual(city.getTitle(), selectedCity))
                matchedCity = city;
            if (StringUtils.isEqual(city.getTitle(), selectedProvince))
                matchedProvince = city;
        }
        // The loop keeps the last match for each title, and a city match wins over a province
        // match. Take located province P and city C: if the list holds C, C's title and type go
        // into the tag. If it holds only P, P's are used. If it holds neither, the selection is
        // cleared.
        if (ObjectUtils.isEmpty(matchedCity) && ObjectUtils.isEmpty(matchedProvince))
            clearSelection();
        else if (!ObjectUtils.isEmpty(matchedCity))
            saveSelection(localTag, matchedCity);
        else if (!ObjectUtils.isEmpty(matchedProvince)) {
            saveSelection(localTag, matchedProvince);
        }
    }

    public interface CitiesCallback {
        /**
         * Receives the loaded list, or an empty list when the request failed.
         */
        void onLoaded(List<City> citys);
    }

}

/*
 * Drives the city picker screen. reloadCities fetches the list through CityListRepository, sorts
 * it by first sort letter and shows it, or switches the view to a retry hint on failure. When the
 * user picks a city, onCityChanged decides whether anything changed. updateCityTag then writes the
 * city into the first channel whose source is CITY, persists it, posts a CHANNEL_MODIFY_LOCAL_CITY
 * event and closes the page. Retries come back through onReload, which routes NEWS_DETAILS_NORMAL
 * to reloadCities.
 */
package com.gx.dfttsdk.sdk.news.business.city.presenter;

import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.business.city.model.CityListRepository;
import com.gx.dfttsdk.sdk.news.business.city.ui.CityActivity;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Response;

public class CityPresenter extends BaseEventPresenter<CityActivity> implements BeamActivityPresenter.OnReloadListener {


    /**
     * 更新定位城市及频道
     */
    private void updateCityTag(City city) {
        // A city with a blank title or type is ignored and the page stays open. Every other path
        // through this method closes the page.
        if (ObjectUtils.isEmpty(city) || StringUtils.isEmpty(StringUtils.trim(city.getTitle())) ||
                StringUtils.isEmpty(StringUtils.trim(city.getType())))
            return;
        ColumnTagCache2 columnTagCache = ColumnTagCache2.getInstance();
        List<ColumnTag> tagList = columnTagCache.loadCurrentTags();
        ColumnTag tag = null;
        int i = 0;
        // Only the first CITY tag is changed, and it is edited in place inside the loaded list
        // that is saved below.
        for (; i < tagList.size(); i++) {
            tag = tagList.get(i);
            if (StringUtils.isEqual(tag.getSource(), "CITY")) {
                tag.setType(city.getType());
                tag.setTitle(city.getTitle());
                break;
            }
        }
        // 没有定位频道
        if (i >= tagList.size()) {
            // After a full scan without a match, i equals the size and tag still holds the last
            // element. Resetting i to -1 keeps that unrelated tag from being saved.
            i = -1;
        }
        if (i > -1 && !ObjectUtils.isEmpty(tag)) {
            // 保存选中的定位城市并通知频道变更
            PrefsUtils.putString(getView(), "POSTION_LOCAL_TITLE_SELECTED", tag.getTitle());
            PrefsUtils.putString(getView(), "POSTION_LOCAL_TYPE_SELECTED", tag.getType());
            columnTagCache.saveCurrentTags(tagList);
            // payload carries the tag's position in the saved list, e.g. 2 when the CITY tag is
            // the third channel.
            config.payload = i;
            config.tag = tag;
            config.event = EventEnum.CHANNEL_MODIFY_LOCAL_CITY;
            eventBus.post(config);
        }
        // Closes even when no CITY channel exists; in that case nothing is saved or posted.
        getView().closePage(true);
    }

    /**
     * 排序并显示
     */
    private void sortAndShow(final ArrayList<City> cities) {
        // 按首字母排序
        if (!ObjectUtils.isEmpty(cities)) {
            Collections.sort(cities, new Comparator<City>() {
                @Override
                public int compare(City lhs, City rhs) {
                    // The difference of first characters orders cities by ascending character
                    // code, e.g. 'A' (65) before 'B' (66). Cities sharing a letter keep their
                    // incoming order, because Collections.sort is stable.
                    return lhs.getSortLetters().charAt(0) - rhs.getSortLetters().charAt(0);
                }
            });
        }
        // A null or empty list is still passed to the view, unsorted.
        getView().showCities(cities);
    }


    /**
     * 城市变更
     */
    public void onCityChanged(City old, City city) {
        // A null new city is ignored without closing the page.
        if (ObjectUtils.isEmpty(city))
            return;
        // With no previous city, any valid choice is applied. Otherwise titles are compared, and
        // picking the same title only closes the page.
        if (ObjectUtils.isEmpty(old)) {
            updateCityTag(city);
            return;
        }
        // 当选中城市与原城市不相同时更新
        if (!StringUtils.isEqual(old.getTitle(), city.getTitle()))
            updateCityTag(city);
        else
            getView().closePage(true);
    }

    /**
     * 处理重新加载请求
     */
    public void handleViewExpansion(RequestViewExpansionEnum expansion) {
        if (ObjectUtils.isEmpty(expansion))
            return;
        // Only NEWS_DETAILS_NORMAL triggers a reload; other values are ignored.
        switch (expansion) {
            case NEWS_DETAILS_NORMAL:
                reloadCities();
                break;
        }
    }

    @Override
    public void onReload(Object o) {
        // The reload payload must be a RequestViewExpansionEnum or null; any other object fails
        // the cast.
        handleViewExpansion((RequestViewExpansionEnum) o);
    }

    public void reloadCities() {
        // Shows the network hint while loading. hashCode() tags the request with this presenter,
        // and the default overload asks for caching.
        getView().getStateHelper().showNetworkHint(LoadHintPageType.DETAILS);
        CityListRepository.getInstance().loadCityList(hashCode(), new SimpleCallback<ArrayList<DfttCity>, ArrayList<City>>() {
            @Override
            public void onSuccess(ArrayList<City> cities, ArrayList<DfttCity> dfttCities, @Nullable Response response) {
                // The side bar is shown only once a list has arrived, and hidden again on error.
                getView().setSideBarVisible(true);
                sortAndShow(cities);
                getView().getStateHelper().hideDataHint();
            }

            @Override
            public void onError(String errorMessage, String url, @Nullable Response response, @Nullable Exception ex) {
                getView().setSideBarVisible(false);
                // The hint carries NEWS_DETAILS_NORMAL, the value handleViewExpansion turns into
                // another reloadCities call.
                getView().getStateHelper().showDataHint(
                        LoadHintPageType.DETAILS, RequestViewExpansionEnum.NEWS_DETAILS_NORMAL);
            }
        });
    }
}

/*
 * Shows a city list with sticky letter headers, a letter side bar and a header row for the located
 * city, and reports the city the user picks. onCreate asks the presenter to reload; the presenter
 * hands the result to showCities. showCities refills the shared cities list, marks the city named
 * by the intent's tag and updates the located-city row. Clicking a list row or the located-city
 * row passes the previously selected city and the newly chosen one to the presenter's
 * onCityChanged.
 */
package com.gx.dfttsdk.sdk.news.business.city.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.EmptyUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringHelper;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.City;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.adapter.CityAdapter;
import com.gx.dfttsdk.sdk.news.business.city.presenter.LocalCityPicker;
import com.gx.dfttsdk.sdk.news.business.city.presenter.CityPresenter;
import com.gx.dfttsdk.sdk.news.business.helper.location.LocationHelper;
import com.gx.dfttsdk.sdk.news.common.base.BaseActivity;
import com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders.StickyListHeadersListView;
import com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders.help.SideBar;

import java.util.ArrayList;

/**
 * 城市列表界面
 */
@RequiresPresenter(CityPresenter.class)
public class CityActivity extends BaseActivity<CityPresenter> {
    /** 选中城市的传参键 */
    public static final String SELECTED_CITY = "SELECTED_CITY";

    /** 当前选中 */
    private City selectedCity;
    /**
     * The same list instance is passed to the adapter in initViews, and showCities refills it in
     * place rather than replacing it, so the adapter and the click handlers all index the same
     * data.
     */
    private ArrayList<City> cities = new ArrayList<>();
    /** 列表适配器 */
    private CityAdapter adapter;
    /** 城市列表 */
    private StickyListHeadersListView listView;
    /** 浏览容器 */
    private ViewGroup cityContainer;
    /** 侧边栏 */
    private SideBar sideBar;
    /** 提示文本 */
    private TextView promptText;
    /** 标题栏 */
    private View titleView;
    /** 顶部定位提示布局 */
    private View headerView;
    /** 定位城市 */
    private View currentCityLayout;
    /** 定位城市名称 */
    private TextView currentCityText;
    /**
     * Read from the intent in initViews and matched against city names in markSelectedCity; it
     * stays null when the extra is absent.
     */
    private ColumnTag selectedTag;

    /** 意图 */
    private Intent intent;
    /** SP存储模型 */
    private LocationHelper prefsModel;
    /** 城市数据操作类 */
    private LocalCityPicker cityDataHelper;

    /** 当前定位城市在城市列表中位置 */
    private int currentCityPosition;
    // The base calls initData before initViews, so the views are found here.
    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView = findView(R.id.ll_title);
        listView = (StickyListHeadersListView) findView(R.id.slhlv);
        cityContainer = (ViewGroup) findView(R.id.fl_city);
        promptText = (TextView) findView(R.id.tv_prom);
        sideBar = (SideBar) findView(R.id.sb);

        // The header is inflated without a parent, so it is attached only through addHeaderView
        // below.
        headerView = getLayoutInflater().inflate(R.layout.shdsn_header_city, null);
        currentCityLayout = findView(headerView, R.id.ll_current_city);
        currentCityText = (TextView) findView(headerView, R.id.tv_current_city);
        listView.addHeaderView(headerView);

        View emptyView = findViewById(R.id.fl_city_empty);
        listView.setEmptyView(emptyView);
    }

    /**
     * 更新城市列表
     * @param list 城市列表
     */
    public void showCities(ArrayList<City> list) {
        // Refilled in place; a null or empty list leaves cities empty.
        cities.clear();
        if (!EmptyUtils.isEmpty(list)) {
            cities.addAll(list);
        }

        // Marking runs before notifyDataSetChanged so the rows are redrawn with the new selection
        // flags.
        markSelectedCity();
        adapter.notifyDataSetChanged();

        // The located city name comes from LocationHelper, not from the loaded list, so the header
        // text is set even when that city is not in the list.
        String currentCity = prefsModel.getCity();
        currentCityText.setText(currentCity);
        // With no cities the whole container is hidden, and the list's empty view set in initData
        // is not reached while the container is gone.
        cityContainer.setVisibility(EmptyUtils.isEmpty(cities) ? View.GONE : View.VISIBLE);

        // 定位城市（当前城市）：不在城市列表、选中状态为非选中
        currentCityPosition = cityDataHelper.indexOfCity(currentCity, cities);
        currentCityLayout.setVisibility(currentCityPosition < 0 ? View.GONE : View.VISIBLE);
        // Falls back to "" when the located city is not in the list, so the selected-state
        // comparison below cannot index out of range. For example, with cities [A, B] and located
        // city B, the index is 1 and the name is B.
        String city = currentCityPosition < 0 || currentCityPosition >= cities.size() ? "" : cities.get(currentCityPosition).getName();
        // The located-city text is highlighted only when it is in the list and matches the
        // currently selected city by name. In the example above, it is highlighted only if
        // selectedCity is B.
        currentCityText.setSelected(currentCityPosition >= 0 && !EmptyUtils.isEmpty(selectedCity) && StringHelper.isEqual(city, selectedCity.getName()));
    }

    /**
     * 选中当前城市：只标记第一个与传入栏目同名的城市
     */
    private void markSelectedCity() {
        // With no cities or no tag this returns early and leaves selectedCity unchanged. In that
        // case selectedCity stays null after initViews.
        if (EmptyUtils.isEmpty(cities) || EmptyUtils.isEmpty(selectedTag)) return;
        boolean isSelectedCity = false;
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            // Every flag is cleared first, so a city marked by an earlier load does not stay
            // selected.
            city.setSelected(false);
            if (StringHelper.isSameText(selectedTag.getName(), city.getName()) && !isSelectedCity) {
                isSelectedCity = true;
                city.setSelected(true);
                selectedCity = city;
            }
        }
    }

    public void setSideBarVisible(boolean visible) {
        // Guards calls made before initData has found the side bar.
        if (EmptyUtils.isEmpty(sideBar)) return;
        sideBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The state helper takes over cityContainer for its loading, error and empty states, and a
        // reload request from it goes to the presenter.
        getStateHelper().attachContainer(cityContainer);
        getStateHelper().setOnReloadListener(getPresenter());

        selectedCity = null;
        selectedTag = null;

        intent = getIntent();
        // When the extra is missing, selectedTag is null and no city is marked.
        selectedTag = intent.getParcelableExtra(SELECTED_CITY);

        // 处理对象
        prefsModel = LocationHelper.getInstance();
        cityDataHelper = LocalCityPicker.create();

        // 适配器
        adapter = new CityAdapter(context, cities);
        // The adapter gets the shared cities list, which is still empty until showCities fills it.
        listView.setAdapter(adapter);

        // The side bar shows the touched letter in promptText.
        sideBar.setPromView(promptText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_activity_city;
    }

    @Override
    protected void setViewListener() {
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the title bar closes the page.
                closePage(true);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (EmptyUtils.isEmpty(adapter) || StringHelper.isEmpty((CharSequence) s))
                    return;

                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row added in initData, so the item id, not the
                // position, is used as the index into cities.
                int i = (int) id;
                if (i > cities.size()
                        || i < 0 || EmptyUtils.isEmpty(cities)) {
                    return;
                }

                // selectedCity is the city chosen before this tap, so the presenter receives both
                // the old and the new choice.
                getPresenter().onCityChanged(selectedCity, cities.get(i));
            }
        });
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {

            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

            }
        });
        listView.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {

            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {

            }
        });
        currentCityLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the index stored by the last showCities call. A negative value means the
                // located city is not in the list, and the row is also hidden in that case.
                if (currentCityPosition > cities.size()
                        || currentCityPosition < 0 || EmptyUtils.isEmpty(cities)) {
                    return;
                }

                // Sends the same old-and-new pair as a list row tap, with the located city as the
                // new choice.
                getPresenter().onCityChanged(selectedCity, cities.get(currentCityPosition));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showCities relies on the adapter, prefsModel and cityDataHelper set in initViews, so the
        // request is only made after super.onCreate returns.
        getPresenter().reloadCities();
    }
}

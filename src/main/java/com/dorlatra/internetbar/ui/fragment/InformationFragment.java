/*
 * Builds the news screen's tabs from the list the presenter returns. initListeners asks for
 * loadTabs, and showTabs turns each tab entry into one InformationItemFragment page and one title.
 * The pages and titles are kept in two parallel lists that the pager adapter reads by position.
 * TabLayout then takes its tabs from the pager's titles.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;


import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.MainTabPresenter;
import com.dorlatra.internetbar.view.MainTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏资讯：每个标签（新闻、攻略、视频）一页文章列表。
 */
public class InformationFragment extends PlainFragment<MainTabPresenter> implements MainTabView {

    TabLayout tabLayout;
    ViewPager viewPager;

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public String getTitle() {
        return "资讯";
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        UiComponent.builder().setComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    }

    @Override
    public void initListeners() {
        presenter.loadTabs();
    }

    @Override
    public void showTabs(List<MainInfo.MainBean> tabs) {
        // Both lists are emptied, so a second showTabs call rebuilds the pages instead of
        // appending to them. getItem and getPageTitle index both lists with the same position, so
        // the lists must stay the same length.
        pages.clear();
        titles.clear();
        for (MainInfo.MainBean tab : tabs) {
            InformationItemFragment page = new InformationItemFragment();
            Bundle bundle = new Bundle();
            // The page reads its tab back from this same "serializable" key in its getTitle.
            bundle.putSerializable("serializable", tab);
            page.setArguments(bundle);
            pages.add(page);
            titles.add(tab.getName());
        }
        // The limit equals the page count, so every tab stays in memory while the user moves
        // between them; with three tabs the limit is 3.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}

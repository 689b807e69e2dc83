/*
 * Shows a game list as two fixed tabs, each a GameListFragment that receives its MainBean as the
 * "serializable" argument. initData builds the pages and wraps them in a FragmentPagerItemAdapter
 * on the support fragment manager. Only then does it hand the pager to the tab strip, which builds
 * its tabs from that adapter.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.bean.MainInfo;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.ui.fragment.GameListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseActivity {

    @Bind(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    List<MainInfo.MainBean> tabs;

    @Override
    public void initToolbar() {
        toolbar.setTitle("电脑游戏");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    public void initData() {
        // The tab ids "0" and "1" and their names are fixed here, and each fragment receives the
        // whole bean.
        tabs = new ArrayList<>();
        tabs.add(new MainInfo.MainBean("0", "标配"));
        tabs.add(new MainInfo.MainBean("1", "高配"));
        FragmentPagerItems pages = new FragmentPagerItems(context);
        for (MainInfo.MainBean tabBean : tabs) {
            // The page title comes from the bean's name, and the same bean is attached as the
            // fragment's argument under "serializable".
            pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(tabBean.getName(), GameListFragment.class, new com.ogaclejapan.smarttablayout.utils.v4.Bundler().putSerializable("serializable", tabBean).get()));
        }
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip reads its tabs from the pager's
        // adapter when it is attached.
        viewPagerTab.setViewPager(viewPager);

    }

    @Override
    public void initListener() {
        // Turns off the analytics agent's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


}

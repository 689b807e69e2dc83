/*
 * Puts three fragments into a ViewPager in a fixed order: task, discover, then user centre. A
 * TabScrollView built from the string-array titles is tied to that pager, and the tab constants
 * index into the same order. The starting tab comes from BaseApplication.openTaskPage. Umeng
 * session timing is reported in onResume and onPause.
 */
package com.dorlatra.internetbar.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心: the money-hall task page, the video guides and the user's centre, under one tab row. Entries that set
 * BaseApplication.openTaskPage open it on the task page.
 */
public class MasterActivity extends BaseXINActivity {
    static final int TAB_TASK = 0;
    /**
     * Index 2 is UserCenterFragment, the third fragment added; the discover page at index 1 has no
     * constant.
     */
    static final int TAB_USER_CENTER = 2;

    int currentTab;
    ViewPager viewPager;
    TextView titleText;
    /**
     * TabScrollView makes one tab for each entry in this array.
     */
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        titles = getResources().getStringArray(R.array.engage_master_titles);
        titleText = (TextView) findViewById(R.id.master_title);
        // MasterCloseClickListener receives this activity.
        findViewById(R.id.master_close).setOnClickListener(new MasterCloseClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.master_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TaskFragment.newInstance());
        fragments.add(new DiscoverFragment());
        fragments.add(new UserCenterFragment());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        TabScrollView tabs = (TabScrollView) findViewById(R.id.master_tabs);
        tabs.setTitles(titles);
        tabs.setViewPager(viewPager);
        tabs.setOnTabSelectListener(new MasterTabSelectListener(this));
        // The flag is a one-time request for the task page.
        currentTab = BaseApplication.openTaskPage ? TAB_TASK : TAB_USER_CENTER;
        BaseApplication.openTaskPage = false;
        // Because this runs after setOnTabSelectListener, the listener also hears the starting
        // tab.
        tabs.selectTab(currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Builds the short-video submission history screen. initData reads the tab titles from a string
 * array and gives them to the RedTabScrollView. It then creates one ShortVideoTypeFragment per
 * title and sets a pager adapter over those fragments on that view's pager. The toolbar gets a
 * fixed title, a back icon and zero elevation.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.ui.fragment.ShortVideoTypeFragment;
import com.dorlatra.internetbar.view.widget.RedTabScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频提交历史
 */


public class ShortVideoHistoryActivity extends BaseActivity {

    @Bind(R.id.tabscrollview)
    RedTabScrollView tabscrollview;

    private String[] tabTitles;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "Submission_of_history");
        tabTitles = getResources().getStringArray(R.array.short_video_history_tabs);
        tabscrollview.setTitles(tabTitles);

        List<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its tab index under the serializable key, so tab i and fragment i
        // stay aligned; three titles give indexes 0, 1 and 2.
        for (int i = 0; i < tabTitles.length; i++) {
            ShortVideoTypeFragment fragment = new ShortVideoTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("serializable", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ShortVideoHistoryPagerAdapter pagerAdapter = new ShortVideoHistoryPagerAdapter(this, getSupportFragmentManager(), fragments);

        tabscrollview.getViewPager().setAdapter(pagerAdapter);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("提交历史");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        // Zero elevation removes the toolbar's shadow.
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_history;
    }
}

/*
 * Message screen whose tabs and pages both come from the message_titles string array. initViews
 * sets the titles on the tab scroll view, creates one MessageFragment per title carrying its tab
 * index, and hands them to a pager adapter on the widget's own ViewPager, so tab i and page i line
 * up.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.ui.fragment.MessageFragment;
import com.dorlatra.internetbar.view.widget.RedTabScrollView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity{


    private String[] tabTitles;
    @Bind(R.id.tabscrollview)
    RedTabScrollView tabscrollview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("信息中心");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Zero elevation removes the toolbar's shadow.
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    public void initViews() {
        tabTitles = getResources().getStringArray(R.array.message_titles);
        tabscrollview.setTitles(tabTitles);
        List<Fragment> fragments=new ArrayList<>();
        for (int i=0;i<tabTitles.length;i++){
            Fragment fragment=new MessageFragment();
            Bundle bundle =new Bundle();
            // Each fragment gets its tab position under the key "serializable": 0 for the first
            // title, 1 for the second, and so on.
            bundle.putInt("serializable",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        MessagePagerAdapter messagePagerAdapter=new MessagePagerAdapter(this,getSupportFragmentManager(),fragments);
        tabscrollview.getViewPager().setAdapter(messagePagerAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }
}

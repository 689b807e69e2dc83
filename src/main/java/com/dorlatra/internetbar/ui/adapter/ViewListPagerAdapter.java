/*
 * Serves a fixed list of page Views to a ViewPager. Each view is added to the container when its
 * page is created and removed when the page is destroyed.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> pageViews = new ArrayList<>();

    /**
     * Copies the references into its own list, so later changes to the caller's list do not change
     * the pages.
     */
    public ViewListPagerAdapter(List<View> pageViews) {
        this.pageViews.addAll(pageViews);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so it
        // destroys and recreates them all.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return (pageViews != null && pageViews.size() > 0) ? pageViews.size() : 0;
    }

    // 这个方法用来实例化页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View object is reused for its page. A View can have only one parent, so
        // destroyItem must remove it before the page is instantiated again.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // An identity check is enough because instantiateItem returns the page View itself as the
        // key.
        return view == object;
    }
}

/*
 * Pages groups of Products in a ViewPager. Each page is a fresh RecyclerView driven by a
 * HomeRecyclerAdapter with type 2 and a two-column grid, and all pages share one click listener.
 * The page view itself is the key object, which is why isViewFromObject compares identity.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.cloudpcsdk.cloudpc.bean.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐服务的分页：每页是两列的服务网格，点击按 type 2 通知
 */
public class ServiceCommendVPAdapter extends PagerAdapter {

    private final Context context;
    private final HomeRecyclerAdapter.OnItemClickedListener listener;
    private final List<List<Products>> pages = new ArrayList<>();

    /**
     * The outer list is copied, and each inner list is one page. For example, [[a, b, c], [d]]
     * gives two pages, the first laid out as a b over c.
     */
    public ServiceCommendVPAdapter(Context context, List<List<Products>> data, HomeRecyclerAdapter.OnItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        if (data != null) {
            pages.addAll(data);
        }
    }

    public void setData(List<List<Products>> data) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        HomeRecyclerAdapter adapter = new HomeRecyclerAdapter(context, page, 2);
        adapter.setUseGridLayoutManager(true, 2);
        adapter.setOnItemClickedListener(listener);
        adapter.setDatas(pages.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}

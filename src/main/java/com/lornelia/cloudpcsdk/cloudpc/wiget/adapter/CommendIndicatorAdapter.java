/*
 * Supplies category tab titles to a CommonNavigator from its own copy of a string list, and
 * reports tab clicks by index.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.tabindicatorlib.buildins.commonnavigator.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐服务的分类标签，点一个标签通知 OnTabClickedListener
 */
public class CommendIndicatorAdapter extends CommonNavigatorAdapter {

    private final List<String> data = new ArrayList<>();
    private final OnTabClickedListener listener;

    public interface OnTabClickedListener {
        void onTabClicked(int position);
    }

    /**
     * The list is copied, so later changes to the caller's list do not alter the tabs; null gives
     * no tabs.
     */
    public CommendIndicatorAdapter(Context context, List<String> data, OnTabClickedListener listener) {
        this.listener = listener;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Replaces the titles and asks the navigator to rebuild; null clears all tabs.
     */
    public void setData(List<String> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(data.get(index));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(index);
                }
            }
        });
        return title;
    }
}

/*
 * Shows a grid of channel titles taken from a News item's super types and reports taps through a
 * typed callback. setNewsData must run first: it stores the News and creates the adapter over
 * channelNames. loadChannels then clears and refills that list and notifies the adapter.
 * onSkinChanged also notifies the adapter, so it too needs setNewsData to have run.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.adapter.FullChannelAdapter;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.DfttOtherGridView;

import java.util.ArrayList;
import java.util.List;

public class FullUpChannelLayout extends LinearLayoutWrapper {

    private View driverLineView;
    private DisplayConfig itemConfig;
    private boolean driverLineShow = true;
    private News news;
    private DisplayImageOptions imageOptions;

    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }

    private DfttOtherGridView channelGrid;

    /**
     * This is the list handed to the adapter in setNewsData. loadChannels rewrites its contents in
     * place rather than swapping in a new list.
     */
    private List<String> channelNames = new ArrayList<>();
    private FullChannelAdapter adapter;

    public FullUpChannelLayout(Context context) {
        this(context, null);
    }

    public FullUpChannelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullUpChannelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        channelGrid = (DfttOtherGridView) findViewById(R.id.dgv);
        driverLineView = findViewById(R.id.driverline);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_full_upchannel;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }


    /**
     * getSuperTypes must return a list here. Null entries in it are skipped, so four types with
     * one null give three titles.
     */
    public void loadChannels(final int pos, final TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> callback) {
        super.refreshSkin();
        channelNames.clear();
        ArrayList<SuperType> superTypes = news.getSuperTypes();
        for (int i = 0; i < superTypes.size(); ++i) {
            SuperType superType = superTypes.get(i);
            if (ObjectUtils.isEmpty(superType)) {
                continue;
            }
            channelNames.add(superType.getTitle());
        }
        adapter.notifyDataSetChanged();
        // The listener is replaced on each load. It sends the row position pos, the full-channel
        // item type and the tapped item's id cast to int. With no callback, a tap is ignored.
        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int i = (int) id;
                if (callback == null) return;
                callback.onResult(pos, NewsItemDisplay.NewsItemDisplayEnum.NID_FULL_UP_CHANNEL_ITEM, i);
            }
        });
    }

    public void setNewsData(News n, DisplayImageOptions imageOptions) {
        this.news = n;
        this.imageOptions = imageOptions;
        // Each call makes a new adapter over the same channelNames list. The grid receives it only
        // if initViews found the grid.
        adapter = new FullChannelAdapter(context, channelNames);
        if (channelGrid != null) {
            channelGrid.setAdapter(adapter);
        }
    }

    @Override
    protected void onThemeUpdated() {
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Background and divider colours come from theme attributes. The notify that follows makes
        // the grid items redraw under the new skin.
        ThemeAttrs.setBackgroundFromAttr(context, this,
                R.attr.dftt_news_item_channel_bg_color);
        ThemeAttrs.setBackgroundFromAttr(context, driverLineView,
                R.attr.dftt_news_item_driver_color);
        adapter.notifyDataSetChanged();
    }

    public void setItemConfig(DisplayConfig itemConfig) {
        this.itemConfig = itemConfig;
    }

}

/*
 * Binds News items to list rows through one shared NewsItemBinder, with the row layout chosen from
 * each item's display type. Before each bind, the item's read flag is worked out again from
 * AbstractNewsReadCache against the adapter's tags, so a recycled row shows the current read
 * state. The showVideoTag flag is pushed into the binder for each row, and every bound row is
 * handed to reportNews.
 */
package com.gx.dfttsdk.sdk.news.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseNewsListAdapter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.viewholder.NewsItemBinder;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

import java.util.List;

public class VideoAdapter extends BaseNewsListAdapter<News, ListView> {

    private boolean showVideoTag = true;

    private TypedCallback<VideoGenericEnum> onItemClickListener ;

    private NewsItemBinder videoDisplay = new NewsItemBinder();
    private final LayoutInflater inflater;

    public VideoAdapter(Context context, List<News> items, TypedCallback<VideoGenericEnum> onItemClickListener) {
        super(context, items);
        this.onItemClickListener = onItemClickListener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int def = R.drawable.shdsn_ic_default_pic_bg;
        setImages(def, def);
    }

    public void setShowVideoTag(boolean showVideoTag) {
        this.showVideoTag = showVideoTag;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewTypeCount() {
        // Display types from getItemViewType must fall between 0 and 9 to stay below this count.
        return 10;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list or an empty item gives type 0 instead of reading a display type.
        if (ObjectUtils.isEmpty(items) || ObjectUtils.isEmpty(items.get(position))) {
            return 0;
        }
        int type = items.get(position).getDisplayType();
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        int displayType = getItemViewType(position);
        News news = items.get(position);
        // This writes into the News object itself, so other holders of the same item see the
        // updated read flag.
        news.setRead(AbstractNewsReadCache.containsNews(news,tags));
        videoDisplay.setDriverLineShow(showVideoTag);
        // The view returned by the binder replaces convertView. The click callback and position
        // are passed through so the row can report clicks.
        convertView = videoDisplay.bindView(context, imageOptions, displayType, news, onItemClickListener, position, convertView, parent, null,
                null, null, null, null, null);

        reportNews(false, news, convertView);
        return convertView;
    }
}

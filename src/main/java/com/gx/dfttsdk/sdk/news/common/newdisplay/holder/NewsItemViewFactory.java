/*
 * Builds or reuses list row views for two item types. Each type has its own holder, and a new row
 * stores its holder as the view's tag so a recycled row can be rebound without inflating again.
 * Each call also stores its arguments in fields.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;

public class NewsItemViewFactory {
    private Context context;
    private int position;

    protected EventHolder themeHelper = EventHolder.getInstance();
    protected EventBus2 eventBus = EventBus2.getInstance();

    private DisplayImageOptions imageOptions;

    private int itemType;

    /**
     * Types other than 6 and 7 return convertView unchanged, which may be null. A non-null
     * convertView must carry a holder of the same type as its tag, or the cast fails. The list's
     * per-type recycling keeps that true.
     */
    public View bindItemView(Context context, int position, DisplayImageOptions options, int itemType, News news, View convertView,
                             ViewGroup parent, GalleryHolders.GalleryNewsHolder galleryNewsHolder, NewsItemDisplay.TipsHolder tipsHolder) {
        this.context = context;
        this.position = position;
        this.imageOptions = options;
        this.itemType = itemType;
        // 6：图集新闻，7：提示条
        switch (this.itemType) {
            case 6:
                // A null convertView means a new row is needed, so the holder inflates it and is
                // stored as its tag.
                GalleryHolders.GalleryNewsHolder holder = null;
                if (convertView == null) {
                    holder = new GalleryHolders.GalleryNewsHolder();
                    convertView = holder.createView(this.context, parent);
                    convertView.setTag(holder);
                } else {
                    holder = (GalleryHolders.GalleryNewsHolder) convertView.getTag();
                }
                holder.bindNews(news, this.imageOptions);
                // After binding, the current skin is re-applied, so a recycled row picks up any
                // theme change made while it was off screen.
                holder.release();
                break;
            case 7:
                NewsItemDisplay.TipsHolder tipsHolder1 = null;
                if (convertView == null) {
                    tipsHolder1 = new NewsItemDisplay.TipsHolder();
                    convertView = tipsHolder1.createView(this.context, parent);
                    convertView.setTag(tipsHolder1);
                } else {
                    tipsHolder1 = (NewsItemDisplay.TipsHolder) convertView.getTag();
                }
                tipsHolder1.bindTips(news);
                break;
        }
        // Returns the new or rebound row for the list to display.
        return convertView;
    }


}

/*
 * Holds the view holder for gallery news rows. It inflates the row, keeps its GalleryNewsLayout,
 * and forwards bind, visibility and skin refresh calls to that layout. Every forwarding call is
 * skipped while the layout is null, so calls made before createView do nothing.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.adapter.ItemVisibleCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.GalleryNewsLayout;

public class GalleryHolders {

    public static class GalleryNewsHolder implements ItemVisibleCallback<News> {

        private View itemView;
        private GalleryNewsLayout galleryLayout;

        /**
         * Must run before the other methods have any effect. Inflating with attach set to false
         * lets the list attach the row itself.
         */
        public View createView(Context context, ViewGroup parent) {
            itemView = LayoutInflater.from(context).inflate(R.layout.shdsn_item_gallery_news, parent,
                    false);
            galleryLayout = (GalleryNewsLayout) itemView.findViewById(R.id.dftt_gallery_news);
            return itemView;
        }

        /**
         * Despite the name, this re-applies the current skin to the gallery layout.
         */
        public void release() {
            if (!ObjectUtils.isNull(galleryLayout)) {
                galleryLayout.refreshSkin();
            }
        }

        /**
         * Passes the row's position, id and news to the layout when the row becomes visible.
         */
        @Override
        public void onItemVisible(final int position, long id, News news) {
            if (!ObjectUtils.isNull(galleryLayout)) {
                galleryLayout.updateNews(position, id, news);
            }
        }

        public void bindNews(News news, DisplayImageOptions options) {
            if (!ObjectUtils.isNull(galleryLayout)) {
                galleryLayout.setNewsData(news, options);
            }
        }
    }

}

/*
 * Holds one holder class per style of news list row. Each holder's createView inflates a row
 * layout and keeps the custom widget found in it. Its later calls (binding, skin refresh, line
 * toggle, visibility) forward to that widget, so createView must run first. Binding packs the
 * display arguments into a DisplayConfig, gives it to the widget, and then passes the News and
 * image options. Most holders guard every forwarded call with ObjectUtils.isNull(layout).
 * BigImageHolder's bind does not.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.adapter.ItemVisibleCallback;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.FullUpChannelLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.ImageBigLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.ImageNoLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.ImageOneLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.ImageThreeLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.NewsGalleryLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.NewsVideoBigLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.NewsVideoSmallLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.SearchKeyWordTipsLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.TipsLayout;

public class NewsItemDisplay {

    /**
     * Holder for a single-image news row. NewsItemBinder keeps one instance per row view, stored
     * as the view's tag, and reuses it on every rebind of that row.
     */
    public static class OneImageHolder implements ItemVisibleCallback<News> {
        private View view;
        /**
         * Rebuilt on every bindItem call. It holds the config last handed to the widget.
         */
        private DisplayConfig itemConfig;
        private ImageOneLayout layout;

        public View createView(Context con, ViewGroup parent) {
            // attachToRoot is false, so the caller decides when the row joins parent. Parent still
            // supplies the layout params for the inflated root.
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_img_one, parent, false);
            // The cast needs the view with this id in the inflated layout to be an ImageOneLayout.
            // If findViewById finds nothing, layout is null and the guarded calls below do
            // nothing.
            layout = (ImageOneLayout) view.findViewById(R.id.img_one_layout);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        /**
         * 绑定数据到条目上
         *
         * @param tag        新闻
         * @param titleBold  加粗
         * @param imageRatio 比例
         * @param dividerShow 分割线标示
         * @param options     图片加载类
         */
        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions options) {
            // The arguments map to the builder as written: titleBold goes to setShowCover,
            // imageRatio to setRatio, dividerShow to setShowTag and fontScale to setMargin. A new
            // builder is used on each bind.
            itemConfig = new DisplayConfig.Builder().setShowCover(titleBold).setRatio(imageRatio).setShowTag(dividerShow).setMargin(fontScale).build();
            if (!ObjectUtils.isNull(layout)) {
                // Every holder here keeps this order: config first, then the data with its image
                // options.
                layout.setItemConfig(itemConfig);
                layout.setData(tag, options);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        @Override
        public void onItemVisible(int position, long id, News tag) {
            // Visibility calls the widget's onRecycle. position, id and tag are not used.
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }

    /**
     * Same flow as OneImageHolder, but against the three-image layout. Nothing takes effect until
     * createView has set layout.
     */
    public static class ThreeImageHolder implements ItemVisibleCallback<News> {
        private View view;
        private ImageThreeLayout layout;
        private DisplayConfig itemConfig;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_img_three, parent, false);
            layout = (ImageThreeLayout) view.findViewById(R.id.dftt_news_item_lay_img_three);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions options) {
            // Same argument-to-builder mapping as the single-image holder.
            itemConfig = new DisplayConfig.Builder().setShowCover(titleBold).setRatio(imageRatio).setShowTag(dividerShow).setMargin(fontScale).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                layout.setData(tag, options);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }


        @Override
        public void onItemVisible(int position, long id, News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }

    /**
     * 图文（大图）的类
     */
    public static class BigImageHolder implements ItemVisibleCallback<News> {
        private View view;
        private DisplayConfig itemConfig;
        private ImageBigLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_bigimg, parent, false);
            // The view with this id must be an ImageBigLayout, because bindItem below uses layout
            // without a null guard.
            layout = (ImageBigLayout) view.findViewById(R.id.dftt_news_item_img_big);
            return view;
        }

        /**
         * 刷新皮肤
         */
        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        /**
         * 捆绑数据到条目上
         *
         * @param tag           捆绑的数据包
         * @param titleBold     标题加粗
         * @param imageRatio    图片的比例
         * @param fontScale     宽度的大小
         * @param dividerShow   分割线显示与否
         * @param options       Glide显示图片的样式类
         */
        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions options) {
            itemConfig = new DisplayConfig.Builder().setShowCover(titleBold).setRatio(imageRatio).setShowTag(dividerShow).setMargin(fontScale).build();
            // layout is used unguarded, so calling this before createView throws
            // NullPointerException. Data goes through setNewsData, not setData.
            layout.setItemConfig(itemConfig);
            layout.setNewsData(tag, options);
        }

        /**
         * 多余的线
         *
         * @param driverLineShow
         */
        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        /**
         * 条目回调时刷新皮肤
         *
         * @param position
         * @param id
         * @param tag
         */
        @Override
        public void onItemVisible(int position, long id, News tag) {
            // For this row type visibility refreshes the skin, where the other image holders call
            // onRecycle.
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }
    }

    public static class NoImageHolder implements ItemVisibleCallback<News> {
        DisplayConfig itemConfig;
        private View view;
        private ImageNoLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_img_no, parent, false);
            layout = (ImageNoLayout) view.findViewById(R.id.dftt_lay_image_no);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        /**
         * This bind takes no image options. setData receives null in their place.
         */
        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow) {
            itemConfig = new DisplayConfig.Builder().setShowCover(titleBold).setRatio(imageRatio).setShowTag(dividerShow).setMargin(fontScale).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                layout.setData(tag, null);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        @Override
        public void onItemVisible(int position, long id, News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }


    /**
     * Does not implement ItemVisibleCallback. It only inflates the row and forwards the News to
     * the tips widget.
     */
    public static class TipsHolder {
        private View view;
        private TipsLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_tips, parent, false);
            layout = (TipsLayout) view.findViewById(R.id.dftt_tips);
            return view;
        }

        public void bindTips(News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.bindTips(tag);
            }
        }
    }

    public static class NewsGalleryHolder implements ItemVisibleCallback<News> {
        private View view;
        private DisplayConfig itemConfig;
        private NewsGalleryLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_gallery, parent, false);
            layout = (NewsGalleryLayout) view.findViewById(R.id.dftt_news_item_gallery);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean isNightModel, DisplayImageOptions commonOptions) {
            // isNightModel fills the slot the other holders use for dividerShow, so its value
            // reaches setShowTag.
            itemConfig = new DisplayConfig.Builder().setShowCover(titleBold).setRatio(imageRatio).setShowTag(isNightModel).setMargin(fontScale).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                layout.setData(tag, commonOptions);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        @Override
        public void onItemVisible(int position, long id, News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }

    /**
     * 视频（大图）的类
     */
    public static class NewsVideoBigHolder implements ItemVisibleCallback<News> {
        private View view;
        private NewsVideoBigLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_video_big, parent, false);
            layout = (NewsVideoBigLayout) view.findViewById(R.id.dftt_lay_news_video_big);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        /**
         * 捆绑数据到条目上
         *
         * @param tag           捆绑的数据包
         * @param titleBold     标题加粗
         * @param imageRatio    图片的比例
         * @param fontScale     宽度的大小
         * @param dividerShow   分割线的显示与否
         * @param options       加载图片效果的类
         */
        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions options) {
            // The builder calls run in a different order from the image holders but map the same
            // arguments. The config is a local variable, not kept on the holder.
            DisplayConfig itemConfig = new DisplayConfig.Builder().setMargin(fontScale).setShowTag(dividerShow).setRatio(imageRatio).setShowCover(titleBold).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                layout.setData(tag, options);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        @Override
        public void onItemVisible(int position, long id, News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }

    /**
     * 视频（小图）的类
     */
    public static class NewsVideoSmallHolder implements ItemVisibleCallback<News> {
        private View view;
        private NewsVideoSmallLayout layout;

        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_video_small_new, parent, false);
            layout = (NewsVideoSmallLayout) view.findViewById(R.id.dftt_lay_video_small);
            return view;
        }

        public void refreshSkin() {
            if (!ObjectUtils.isNull(layout)) {
                layout.refreshSkin();
            }
        }

        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions options) {
            // Same mapping and order as the large video holder. The config is likewise not stored.
            DisplayConfig itemConfig = new DisplayConfig.Builder().setMargin(fontScale).setShowTag(dividerShow).setRatio(imageRatio).setShowCover(titleBold).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                layout.setData(tag, options);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }

        @Override
        public void onItemVisible(int position, long id, News tag) {
            if (!ObjectUtils.isNull(layout)) {
                layout.onRecycle();
            }
        }
    }


    /**
     * Event types carried by the TypedCallback given to the channel-strip and search-keyword
     * holders. This file only passes that callback on and never raises these values itself.
     */
    public enum NewsItemDisplayEnum {
        NID_SEARCH_RESULT_KEYWORD_SUBSCRIBE,
        NID_ACTIVITY_NEWS_DETAILS,
        NID_FULL_UP_CHANNEL_ITEM,
    }

    /**
     * Not an ItemVisibleCallback. Besides news data, this row loads channels through
     * setChannelTab.
     */
    public static class FullUpChannelHolder {
        private View view;
        private FullUpChannelLayout layout;


        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_full_upchannel, parent, false);
            layout = (FullUpChannelLayout) view.findViewById(R.id.dftt_lay_full_upchannel);
            return view;
        }

        /**
         * 设置频道点击事件
         *
         * @param position
         * @param typeListerner
         */
        public void setChannelTab(int position, TypedCallback<NewsItemDisplayEnum> typeListerner) {
            if (!ObjectUtils.isNull(layout)) {
                // position and the listener go straight to loadChannels. A null layout drops them.
                layout.loadChannels(position, typeListerner);
            }
        }

        /**
         * 绑定新闻数据
         *
         * @param tag
         * @param titleBold
         * @param imageRatio
         * @param fontScale
         * @param dividerShow
         * @param displayOptions
         */
        public void bindItem(News tag, boolean titleBold, float imageRatio, float fontScale, boolean dividerShow, DisplayImageOptions displayOptions) {
            // Same argument mapping as the other holders.
            DisplayConfig itemConfig = new DisplayConfig.Builder().setMargin(fontScale).setShowTag(dividerShow).setRatio(imageRatio).setShowCover(titleBold).build();
            if (!ObjectUtils.isNull(layout)) {
                layout.setItemConfig(itemConfig);
                // Like the big-image row, data goes through setNewsData here.
                layout.setNewsData(tag, displayOptions);
            }
        }

        public void setDriverLineShow(boolean driverLineShow) {
            if (!ObjectUtils.isNull(layout)) {
                layout.setDriverLineShow(driverLineShow);
            }
        }
    }

    /**
     * Binds a search-keyword row with no DisplayConfig. The News, its list position and the
     * callback go to the widget together.
     */
    public static class SearchKeywordTipsHolder {
        private View view;
        private SearchKeyWordTipsLayout layout;


        public View createView(Context con, ViewGroup parent) {
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_news_search_keyword_tips, parent, false);
            layout = (SearchKeyWordTipsLayout) view.findViewById(R.id.dftt_lay_search_key_world_tips);
            return view;
        }


        public void bindSearchKeyword(News tag,int position,TypedCallback<NewsItemDisplayEnum> typedCallback){
            if (!ObjectUtils.isNull(layout)){
                layout.bind(tag,position,typedCallback);
            }
        }

    }


}

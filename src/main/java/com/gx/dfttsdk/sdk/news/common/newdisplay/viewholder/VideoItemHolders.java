/*
 * Provides two list-row holders for video entries, one large and one small. createView inflates
 * the row layout and keeps its video widget. Binding, skin refresh and visibility then forward to
 * that widget, and each call is guarded by ObjectUtils.isNull(layout). Both holders hand the
 * position and the video callback down to the widget. When a row becomes visible, its holder asks
 * the widget to update the title's selected state.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.adapter.ItemVisibleCallback;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.VideoNewsBigLayout;
import com.gx.dfttsdk.sdk.news.common.newdisplay.widget.VideoNewsSmallLayout;

/**
 * 视频ITEM的类
 */
public class VideoItemHolders {

    /**
     * Small video row. Unlike the news image holders, it passes titleBold, scales and dividerShow
     * straight to the widget rather than through a DisplayConfig.
     */
    public static class SmallVideoHolder implements ItemVisibleCallback<News> {
        private View view;
        private VideoNewsSmallLayout layout;

        public View createView(Context con, ViewGroup parent){
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_video_small_news, parent, false);
            layout = (VideoNewsSmallLayout) view.findViewById(R.id.lay_video_news_small);
            return view;
        }

        public void refreshSkin(){
            if (!ObjectUtils.isNull(layout)){
                layout.refreshSkin();
            }
        }

        @Override
        public void onItemVisible(int position, long id,News tag) {
            // position, id and the News are all forwarded to updateTitleSelected.
            if (!ObjectUtils.isNull(layout)){
                layout.updateTitleSelected(position,id,tag);
            }
        }

        /**
         * 渲染数据、显示条目的样式
         * @param tag      捆绑的数据包
         * @param position 条目的位置
         * @param callback 接收视频事件的类
         * @param titleBold 标题加粗
         * @param maxScale 最大缩放
         * @param minScale 最小缩放
         * @param dividerShow 是否显示分割线
         * @param options 设置Glide图片显示样式的类
         */
        public void bindItem(News tag, int position, TypedCallback<VideoGenericEnum> callback, boolean titleBold, float maxScale, float minScale, boolean dividerShow, DisplayImageOptions options) {
            if (!ObjectUtils.isNull(layout)){
                // All eight arguments reach setData unchanged and in the same order.
                layout.setData(tag,position,callback,titleBold,maxScale,minScale,dividerShow,options);
            }
        }
    }

    /**
     * Large video row. Its bind takes only the data, position, callback and image options, with no
     * flags or scales.
     */
    public static class BigVideoHolder implements ItemVisibleCallback<News> {
        private View view;
        private VideoNewsBigLayout layout;

        public View createView(Context con, ViewGroup parent){
            view = LayoutInflater.from(con).inflate(R.layout.shdsn_item_video_news, parent, false);
            layout = (VideoNewsBigLayout) view.findViewById(R.id.lay_video_news_big);
            return view;
        }

        public void refreshSkin(){
            if (!ObjectUtils.isNull(layout)){
                layout.refreshSkin();
            }
        }


        @Override
        public void onItemVisible(int position, long id,News tag) {
            if (!ObjectUtils.isNull(layout)){
                layout.updateTitleSelected(position,id,tag);
            }
        }

        /**
         * 渲染数据、显示条目的样式
         * @param tag  捆绑的数据包
         * @param position 条目的位置
         * @param callback  接收视频事件的类
         * @param options   设置Glide图片显示样式的类
         */
        public void bindItem(News tag,int position, TypedCallback<VideoGenericEnum> callback, DisplayImageOptions options) {
            if (!ObjectUtils.isNull(layout)){
                // The callback goes to the widget along with the position, so the events it raises
                // can refer to this row.
                layout.setData(tag,position,callback,options);
            }
        }
    }
}

/*
 * Builds or reuses the list row for one news entry according to its view type. bindView picks a
 * holder class from viewType and inflates a fresh row when convertView is null; otherwise it takes
 * back the holder stored as the row's tag. It then binds the News with fixed display values. Image
 * rows and tip rows get a click listener that reports the position and News through the typed
 * callback. Video rows pass that callback into their holders instead. The dividerShow setting is
 * read on each bind.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;

public class NewsItemBinder {
    protected EventHolder event = EventHolder.getInstance();
    protected EventBus2 eventBus = EventBus2.getInstance();
    private DisplayImageOptions options;
    /**
     * Passed into the holders' bind calls. For image rows maxScale (1) fills imageRatio and
     * minScale (-1) fills fontScale, so setRatio receives 1 and setMargin receives -1.
     */
    private float minScale = -1f;
    private float maxScale = 1f;

    //底部线标识
    private boolean driverLineShow = true;
    //分割线标识
    private boolean dividerShow = true;

    public NewsItemBinder() {
    }

    /**
     * @param context
     * @param viewType    item类型
     * @param mNews       新闻bean
     * @param position    item位置
     * @param convertView
     * @param parent
     * @return
     */
    public View bindView(final Context context, DisplayImageOptions displayOptions, int viewType, final News mNews, final TypedCallback<VideoGenericEnum> mTypedCallback, final int position, View convertView, ViewGroup parent, NewsItemDisplay.OneImageHolder mOneImageHolder, NewsItemDisplay.ThreeImageHolder mThreeImageHolder, NewsItemDisplay.BigImageHolder mBigImageHolder, VideoItemHolders.BigVideoHolder mBigVideoHolder, VideoItemHolders.SmallVideoHolder mSmallVideoHolder,NewsItemDisplay.TipsHolder tipsHolder) {

        // Replaced on each call, so every bind uses the caller's current image options.
        this.options = displayOptions;

        //以下是视频条目的显示类型，和进入视频详情的操作。
        switch (viewType) {
            // A viewType other than 1, 2, 3, 4, 5 or 7 matches no case, and convertView is
            // returned as given, even if null. A reused convertView must come from the same
            // viewType, since its tag is cast to that type's holder; a mismatch throws
            // ClassCastException.
            case 1:

                NewsItemDisplay.OneImageHolder oneImageHolder = null;
                // A null convertView means there is no row to recycle. The code creates the
                // holder, inflates the row and stores the holder as its tag, so a later call with
                // this row gets it back.
                if (convertView == null) {
                    oneImageHolder = new NewsItemDisplay.OneImageHolder();
                    convertView = oneImageHolder.createView(context, parent);
                    convertView.setTag(oneImageHolder);
                } else {
                    oneImageHolder = (NewsItemDisplay.OneImageHolder) convertView.getTag();
                }
                // For this row type the holder's line is turned off on every bind.
                oneImageHolder.setDriverLineShow(false);
                //将数据绑定到条目上
                oneImageHolder.bindItem(mNews, false, maxScale, minScale, dividerShow, options);
                // The skin is refreshed after binding on every call, reused rows included.
                oneImageHolder.refreshSkin();
                //条目的回调点击事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    // The listener is replaced on every bind, so a recycled row reports the
                    // position and News captured for this bind, not the item it showed before.
                    @Override
                    public void onClick(View v) {
                        // With no callback the click is ignored.
                        if (ObjectUtils.isNull(mTypedCallback)){
                            return ;
                        }
                        mTypedCallback.onResult(position, VideoGenericEnum.VIDEO_DETAILS,mNews);
                    }
                });
                break;

                case 2:
                    NewsItemDisplay.ThreeImageHolder mThreeImageHolder1 = null;

                    if (convertView == null) {
                        mThreeImageHolder1 = new NewsItemDisplay.ThreeImageHolder();
                        convertView = mThreeImageHolder1.createView(context, parent);
                        convertView.setTag(mThreeImageHolder1);
                    } else {
                        mThreeImageHolder1 = (NewsItemDisplay.ThreeImageHolder) convertView.getTag();
                    }

                    // Same steps as type 1, for three-image rows.
                    mThreeImageHolder1.setDriverLineShow(false);
                    mThreeImageHolder1.bindItem(mNews, false, maxScale, minScale, dividerShow, options);
                    mThreeImageHolder1.refreshSkin();
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ObjectUtils.isNull(mTypedCallback)){
                                return ;
                            }
                            mTypedCallback.onResult(position, VideoGenericEnum.VIDEO_DETAILS,mNews);
                        }
                    });

                break;

            case 3:
                // Both branches yield a holder whose createView has run, which BigImageHolder's
                // unguarded bindItem relies on.
                NewsItemDisplay.BigImageHolder mBigImageHolder1 = null;
                if (convertView == null) {
                    mBigImageHolder1 = new NewsItemDisplay.BigImageHolder();
                    convertView = mBigImageHolder1.createView(context, parent);
                    convertView.setTag(mBigImageHolder1);
                } else {
                    mBigImageHolder1 = (NewsItemDisplay.BigImageHolder) convertView.getTag();
                }
                mBigImageHolder1.setDriverLineShow(false);
                mBigImageHolder1.bindItem(mNews, false, maxScale,minScale,dividerShow, options);
                mBigImageHolder1.refreshSkin();
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isNull(mTypedCallback)){
                            return ;
                        }
                        mTypedCallback.onResult(position, VideoGenericEnum.VIDEO_DETAILS,mNews);
                    }
                });
                break;
            case 4:
                //视频bean

                VideoItemHolders.BigVideoHolder mBigVideoHolder1 = null;
                if (convertView == null) {
                    mBigVideoHolder1 = new VideoItemHolders.BigVideoHolder();
                    convertView = mBigVideoHolder1.createView(context, parent);
                    convertView.setTag(mBigVideoHolder1);
                } else {
                    mBigVideoHolder1 = (VideoItemHolders.BigVideoHolder) convertView.getTag();
                }

                // No click listener is set for video rows. The callback, position and options go
                // to the holder, which passes them to its widget.
                mBigVideoHolder1.bindItem(mNews, position, mTypedCallback,options);
                mBigVideoHolder1.refreshSkin();

                break;
            case 5:
                VideoItemHolders.SmallVideoHolder mSmallVideoHolder1 = null;
                if (convertView == null) {
                    mSmallVideoHolder1 = new VideoItemHolders.SmallVideoHolder();
                    convertView = mSmallVideoHolder1.createView(context, parent);
                    convertView.setTag(mSmallVideoHolder1);
                } else {
                    mSmallVideoHolder1 = (VideoItemHolders.SmallVideoHolder) convertView.getTag();
                }

                // Here titleBold false, maxScale 1 and minScale -1 go in under their own parameter
                // names, along with the current dividerShow.
                mSmallVideoHolder1.bindItem(mNews, position, mTypedCallback,false, maxScale ,minScale,dividerShow, options);
                mSmallVideoHolder1.refreshSkin();

                break;
            case 7:
                NewsItemDisplay.TipsHolder tipsHolder1 = null;
                if (convertView == null) {
                    tipsHolder1 = new NewsItemDisplay.TipsHolder();
                    convertView = tipsHolder1.createView(context, parent);
                    convertView.setTag(tipsHolder1);
                } else {
                    tipsHolder1 = (NewsItemDisplay.TipsHolder) convertView.getTag();
                }

                tipsHolder1.bindTips(mNews);
                // On click, tip rows report VIDEO_TIPS instead of VIDEO_DETAILS.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    if (ObjectUtils.isNull(mTypedCallback)){
                        return ;
                    }
                    mTypedCallback.onResult(position, VideoGenericEnum.VIDEO_TIPS,mNews);
                    }
                });
                break;

        }
        // For the handled types this is the row, never null. The caller should display the
        // returned view.
        return convertView;
    }

    /**
     * 设置 底部线标识
     *
     * @param driverLineShow
     */
    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }


    /**
     * 设置 分割线标识
     *
     * @param dividerShow
     */
    public void setDividerShow(boolean dividerShow) {
        // Takes effect on the next bindView for types 1, 2, 3 and 5. Rows already bound keep the
        // old value until they are rebound.
        this.dividerShow = dividerShow;
    }
}

/*
 * Builds or recycles the row view for one news list item and binds a News to it, picking the
 * holder class by an integer view type. createView forwards to bindView with no search-keyword or
 * channel-row holder. bindView records its arguments in fields, then for the matching type either
 * creates a holder, inflates its view and stores the holder as the view's tag, or reads the holder
 * back from the recycled convertView's tag. The holder then binds the News, and most types also
 * refresh their skin. The two line-visibility flags, set beforehand, apply to each later bind.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;

public class NewsItemViewFactory {
    protected EventHolder baseManager = EventHolder.getInstance();
    protected EventBus2 eventBus = EventBus2.getInstance();

    private int position;
    private Context context;
    private float heightScale;
    private float widthScale;
    private DisplayImageOptions imageOptions;
    /**
     * Defaults to true. It is forwarded to every holder bind except the tips and search-keyword
     * types, and it is read only when bindView runs, so a change affects only rows bound
     * afterwards.
     */
    private boolean driverLineShow = true;

    private int viewType;

    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }

    /**
     * Works like driverLineShow: true by default, read at each bind, and not passed to the tips or
     * search-keyword types.
     */
    private boolean dividerLineShow = true;

    /**
     * Holds the callback from the latest bindView call only; each bind overwrites it.
     */
    private TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener;

    public void setDividerLineShow(boolean dividerLineShow) {
        this.dividerLineShow = dividerLineShow;
    }

    /**
     * Passes null for the search-keyword and full-channel holders. This is harmless because
     * bindView replaces every holder parameter with a new or tag-stored instance before using it.
     * The argument order maps h3, h6, h4 and h5 to the big-image, small-video, gallery and
     * big-video slots.
     */
    public View createView(final Context context, final int pos, float widthScale, float heightScale,
                           DisplayImageOptions imageOptions,
                           int viewType, News news, View convertView, ViewGroup parent, TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener,
                           NewsItemDisplay.NoImageHolder h0, NewsItemDisplay.OneImageHolder h1, NewsItemDisplay.ThreeImageHolder h2,
                           NewsItemDisplay.BigImageHolder h3, NewsItemDisplay.NewsVideoSmallHolder h6,
                           NewsItemDisplay.NewsGalleryHolder h4, NewsItemDisplay.NewsVideoBigHolder h5, NewsItemDisplay.TipsHolder h7) {
        return bindView(context, pos, widthScale, heightScale, imageOptions, viewType, news, convertView, parent, listener, null,
                h0, h1, h2, h3, h6, h4, h5, h7, null);
    }

    /**
     * @param channelImageOption           （图片配置）
     * @param viewType                     （type）
     * @param news                         （bean）
     * @param convertView                  （视图View）
     * @param parent                       （父容器）
     * @param listener                     （事件回掉）
     * @param searchKeywordTipsHolder      （搜索）
     */
    public View bindView(final Context context, final int pos, float widthRatio, float heightRatio,
                         DisplayImageOptions channelImageOption,
                         int viewType, News news, View convertView, ViewGroup parent, TypedCallback<NewsItemDisplay.NewsItemDisplayEnum> listener,
                         NewsItemDisplay.SearchKeywordTipsHolder searchKeywordTipsHolder,
                         NewsItemDisplay.NoImageHolder norHolder,
                         NewsItemDisplay.OneImageHolder oneHolder,
                         NewsItemDisplay.ThreeImageHolder threeHolder,
                         NewsItemDisplay.BigImageHolder bigHolder,
                         NewsItemDisplay.NewsVideoSmallHolder smallVideoHolder,
                         NewsItemDisplay.NewsGalleryHolder multiHolder,
                         NewsItemDisplay.NewsVideoBigHolder bigVideoHolder,
                         NewsItemDisplay.TipsHolder tipsHolder, NewsItemDisplay.FullUpChannelHolder upChannelHolder) {
        // The holder parameters only act as local variables: each case assigns its own, so callers
        // may pass null for all of them. A recycled convertView must have been built for the same
        // viewType, because its tag is cast straight to that type's holder class.
        this.context = context;
        this.position = pos;
        this.heightScale = heightRatio;
        this.widthScale = widthRatio;
        this.imageOptions = channelImageOption;
        this.viewType = viewType;
        this.listener = listener;
        // Starts as convertView so a recycled row is returned as it is. If viewType matches no
        // case, convertView comes back unchanged, including null.
        View retView = convertView;
        switch (this.viewType) {
            // Type 9 also binds the image options, then gives the holder the position and callback
            // so that channel taps report back with this row's position.
            case 9:
                if (convertView == null) {
                    upChannelHolder = new NewsItemDisplay.FullUpChannelHolder();
                    retView = upChannelHolder.createView(this.context, parent);
                    retView.setTag(upChannelHolder);
                } else {
                    upChannelHolder = (NewsItemDisplay.FullUpChannelHolder) convertView.getTag();
                }
                upChannelHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                upChannelHolder.setChannelTab(pos, listener);
                break;
            // Type 8 binds only the keyword News, the position and the callback; it takes no line
            // flags, ratios or skin refresh.
            case 8:
                if (convertView == null) {
                    searchKeywordTipsHolder = new NewsItemDisplay.SearchKeywordTipsHolder();
                    retView = searchKeywordTipsHolder.createView(this.context, parent);
                    retView.setTag(searchKeywordTipsHolder);
                } else {
                    searchKeywordTipsHolder = (NewsItemDisplay.SearchKeywordTipsHolder) convertView.getTag();
                }
                searchKeywordTipsHolder.bindSearchKeyword(news, pos, listener);
                break;
            // Types 0 to 6 follow one pattern: bind the News with both line flags and the height
            // and width ratios, then call refreshSkin so colours match the current theme. Type 0
            // is the only one of these bound without image options.
            case 0:
                if (convertView == null) {
                    norHolder = new NewsItemDisplay.NoImageHolder();
                    retView = norHolder.createView(this.context, parent);
                    retView.setTag(norHolder);
                } else {
                    norHolder = (NewsItemDisplay.NoImageHolder) convertView.getTag();
                }
                norHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow);
                norHolder.refreshSkin();
                break;
            case 1:
                if (convertView == null) {
                    oneHolder = new NewsItemDisplay.OneImageHolder();
                    retView = oneHolder.createView(this.context, parent);
                    retView.setTag(oneHolder);
                } else {
                    oneHolder = (NewsItemDisplay.OneImageHolder) convertView.getTag();
                }
                oneHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                oneHolder.refreshSkin();
                break;
            case 2:
                if (convertView == null) {
                    threeHolder = new NewsItemDisplay.ThreeImageHolder();
                    retView = threeHolder.createView(this.context, parent);
                    retView.setTag(threeHolder);
                } else {
                    threeHolder = (NewsItemDisplay.ThreeImageHolder) convertView.getTag();
                }
                threeHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                threeHolder.refreshSkin();
                break;
            case 3:
                if (convertView == null) {
                    bigHolder = new NewsItemDisplay.BigImageHolder();
                    retView = bigHolder.createView(this.context, parent);
                    retView.setTag(bigHolder);
                } else {
                    bigHolder = (NewsItemDisplay.BigImageHolder) convertView.getTag();
                }
                bigHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                bigHolder.refreshSkin();
                break;
            // Type 6 uses the gallery holder, type 5 the big-video holder and type 4 the
            // small-video holder.
            case 6:
                if (convertView == null) {
                    multiHolder = new NewsItemDisplay.NewsGalleryHolder();
                    retView = multiHolder.createView(this.context, parent);
                    retView.setTag(multiHolder);
                } else {
                    multiHolder = (NewsItemDisplay.NewsGalleryHolder) convertView.getTag();
                }
                multiHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                multiHolder.refreshSkin();
                break;
            case 5:
                if (convertView == null) {
                    bigVideoHolder = new NewsItemDisplay.NewsVideoBigHolder();
                    retView = bigVideoHolder.createView(this.context, parent);
                    retView.setTag(bigVideoHolder);
                } else {
                    bigVideoHolder = (NewsItemDisplay.NewsVideoBigHolder) convertView.getTag();
                }
                bigVideoHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                bigVideoHolder.refreshSkin();
                break;
            case 4:
                if (convertView == null) {
                    smallVideoHolder = new NewsItemDisplay.NewsVideoSmallHolder();
                    retView = smallVideoHolder.createView(this.context, parent);
                    retView.setTag(smallVideoHolder);
                } else {
                    smallVideoHolder = (NewsItemDisplay.NewsVideoSmallHolder) convertView.getTag();
                }
                smallVideoHolder.bindItem(news, driverLineShow, heightRatio, widthRatio, dividerLineShow, channelImageOption);
                smallVideoHolder.refreshSkin();
                break;
            // Type 7 binds only the tips text from the News, with no skin refresh.
            case 7:
                if (convertView == null) {
                    tipsHolder = new NewsItemDisplay.TipsHolder();
                    retView = tipsHolder.createView(this.context, parent);
                    retView.setTag(tipsHolder);
                } else {
                    tipsHolder = (NewsItemDisplay.TipsHolder) convertView.getTag();
                }
                tipsHolder.bindTips(news);
                break;
        }
        // Returns the new view on first use, or the same recycled view after rebinding.
        return retView;
    }
}

/*
 * Renders one small-video news row: a title and metadata column next to a thumbnail box, both
 * sized from the screen width. setData stores the news and image options, and setItemConfig and
 * setDriverLineShow store display settings. refreshSkin then sizes the columns and row, binds
 * text, tags, duration and thumbnail, and shows or hides the divider, so setData must come before
 * it. onThemeUpdated reloads only the thumbnail, onRecycle refreshes the title's read state, and
 * onSkinChanged recolors text and backgrounds from theme attributes.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.RelativeLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 视频（小）新闻列表条目
 */
public class NewsVideoSmallLayout extends RelativeLayoutWrapper {

    /**
     * Item being shown; refreshSkin dereferences it without a check, so setData must run before
     * it.
     */
    private News news;

    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private TextView durationView;
    private TextView readNumView;
    private ImageView thumbView;
    private LinearLayout tagsLayout;
    private LinearLayout tagRootLayout;
    private RelativeLayout videoLayout;
    private View driverLine;
    private DisplayImageOptions displayOptions;

    /**
     * Read only at the end of refreshSkin, so a change takes effect on the next refresh.
     */
    private boolean driverLineShow = true;
    /**
     * Optional; when empty, refreshSkin skips the title sizing and the source/time binding, and
     * those views keep whatever they held before.
     */
    private DisplayConfig itemConfig;

    public NewsVideoSmallLayout(Context context) {
        this(context, null);
    }

    public NewsVideoSmallLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVideoSmallLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores references; nothing is redrawn until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions){
        this.news = news;
        this.displayOptions = displayOptions;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    protected void initViews() {
        // Every later method assumes these lookups found their views in the layout from
        // getLayoutId.
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_during);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        driverLine = (View) findViewById(R.id.driverline);

        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
        tagRootLayout = (LinearLayout) findViewById(R.id.ll_tag_root);
    }

    @Override
    protected void onThemeUpdated() {
        // Each guard returns early, so the thumbnail is left unchanged when the context, news,
        // thumb view or the news's video is empty; the (Object) cast selects the Object overload
        // of isEmpty.
        if(ObjectUtils.isEmpty((Object) context)) return;
        if(ObjectUtils.isEmpty(news)) return;

        if(ObjectUtils.isEmpty(thumbView)) return;
        Video video = news.getVideo();
        if(ObjectUtils.isEmpty(video)) return;
        loadImage(context, video.getThumbUrl(), thumbView, displayOptions);
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();

        // Both casts require the title and the tag row to sit directly in a RelativeLayout,
        // otherwise this throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsTagRoot = (RelativeLayout.LayoutParams) tagRootLayout.getLayoutParams();
        int screenWidth = DensityUtils.getScreenWidth(context);
        // Content width is the screen width minus the left and right item padding, e.g. a 1080 px
        // screen with 30 px padding gives 1020.
        int width = (screenWidth - (int)(context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2));
        // The 110 and 57 parts of 167 split the content width between the text column and the
        // video box; multiplying before dividing keeps integer precision, e.g. 1020*110/167 = 671,
        // minus 15 dp (45 px at density 3) gives 626.
        layoutParams.width = width * 110/167 - DensityUtils.dp2px(15.0F);
        layoutParamsTagRoot.width = width * 110/167 - DensityUtils.dp2px(15.0F);

        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        // With the same 1020 px the video box is 1020*57/167 = 348 px wide and 348*2/3 = 232 px
        // high, so the row becomes 232 + 45 = 277 px tall; the row's own layout params must
        // already exist for that line to work.
        videoParams.width = width * 57/167;
        videoParams.height = videoParams.width * 2/3;
        //高度=图片高度+padding
        getLayoutParams().height = videoParams.height+DensityUtils.dp2px(15.0F);


        // As in onThemeUpdated, the duration below is only read when the item has a video.
        Video video = news.getVideo();

        if (!ObjectUtils.isEmpty(itemConfig)) {
            setTitleSize(titleView, itemConfig.getShowCover(),itemConfig.getRatio(),itemConfig.getMargin());
            bindSource(itemConfig.getShowTag() ,timeView, news);
        }

        bindReadCount(readNumView, news);

        if (!ObjectUtils.isEmpty(video)) {
            setFormattedText(durationView, video.getDuration());
        }

        bindTitle(titleView, news);

        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);
        bindTags(context, news, tagsLayout);
        // Called after the text is bound so the thumbnail load sees the news set by setData.
        onThemeUpdated();

        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // A recycled view may have no title view or news yet; the guards skip the read-state
        // refresh in that case.
        if(ObjectUtils.isEmpty(titleView)) return;
        if(ObjectUtils.isEmpty(news)) return;
        //刷新选中框
        titleView.setSelected(news.isRead());

    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_video_small;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();

        // The three metadata views take their colors together through applyTextColors; title and
        // duration use their own theme attributes.
        applyTextColors(sourceView, timeView, readNumView);
        ThemeAttrs.setTextColorFromAttr(context, titleView, R.attr.dftt_news_item_color_title);

        ThemeAttrs.setTextColorFromAttr(context, durationView, R.attr.dftt_news_item_color_during);
        ThemeAttrs.setBackgroundFromAttr(context, durationView, R.attr.dftt_news_item_bg_during);

        ThemeAttrs.setBackgroundFromAttr(context, driverLine, R.attr.dftt_news_item_driver_color);
    }

    /**
     * Stored only; call before refreshSkin for it to apply.
     */
    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }

    public void setItemConfig(DisplayConfig itemConfig) {
        this.itemConfig = itemConfig;
    }
}

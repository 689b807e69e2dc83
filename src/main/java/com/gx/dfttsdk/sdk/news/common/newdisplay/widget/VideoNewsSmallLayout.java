/*
 * Renders one small video news row: a thumbnail box about two fifths of the screen width next to
 * the title, source, time, read count and tags. setData stores the news, row position, callback,
 * image options and title styling values; refreshSkin then sizes the thumbnail and the row, binds
 * every text view and the tags, loads the thumbnail through onThemeUpdated and shows or hides the
 * divider, so setData must come first. updateTitleSelected refreshes only the title's read state,
 * and onSkinChanged recolors the views from theme attributes.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Video;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * 视频（小）新闻列表条目
 */
public class VideoNewsSmallLayout extends LinearLayoutWrapper {

    private News news;
    private int position;
    private TypedCallback<VideoGenericEnum> listener;
    private DisplayImageOptions displayOptions;

    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private TextView durationView;
    private TextView readNumView;
    private ImageView thumbView;
    private LinearLayout tagsLayout;
    private LinearLayout rootLayout;
    private RelativeLayout videoLayout;
    private View driverLine;
    private DFTTSdkNews sdk3=DFTTSdkNews.getInstance();

    /**
     * Both margins go to setTitleSize with titleEmphasized on every refresh.
     */
    private float titleMarginStart;
    private float titleMarginEnd;
    private boolean titleEmphasized;
    /**
     * Read at the end of refreshSkin, so set it before refreshing.
     */
    private boolean driverLineShow = true;
    /**
     * Forwarded to bindSource on every refresh.
     */
    private boolean showTime;

    public VideoNewsSmallLayout(Context context) {
        this(context, null);
    }

    public VideoNewsSmallLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoNewsSmallLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_during);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        rootLayout = (LinearLayout) findViewById(R.id.rl_video_root);
        driverLine = (View) findViewById(R.id.driverline);

        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }


    /**
     * 标题选中状态刷新
     */
    public void updateTitleSelected(int position, long itemId, final News mNews) {
        // Only mNews's read flag is used, so it must be non-null; a missing title view skips the
        // update.
        if (ObjectUtils.isEmpty(titleView)) return;
        //刷新选中框
        titleView.setSelected(mNews.isRead());
    }


    /**
     * Only stores the values; nothing is redrawn until refreshSkin runs.
     */
    public void setData(News news,int position,  TypedCallback<VideoGenericEnum> listener, boolean titleEmphasized, float titleMarginStart, float titleMarginEnd, boolean showTime, DisplayImageOptions displayOptions) {
        this.news = news;
        this.position = position;
        this.listener = listener;
        this.displayOptions = displayOptions;

        this.titleEmphasized = titleEmphasized;
        this.titleMarginStart = titleMarginStart;
        this.titleMarginEnd = titleMarginEnd;
        this.showTime = showTime;

    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        int screenWidth = DensityUtils.getScreenWidth(context);
        // The root's params must be LinearLayout.LayoutParams, so its parent has to be a
        // LinearLayout.
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) videoLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsRoot = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

        // screenWidth*2/5 is integer math done first, then the two summed paddings are doubled and
        // subtracted as floats and the result truncated, e.g. 1080 px gives 432, and 30 + 10 px
        // padding makes 432 - 80 = 352.
        layoutParams.width = (int) (screenWidth*2/5 - ( context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) +  context.getResources().getDimension(R.dimen.shdsn_activity_news_item_img_padding_r)) * 2);
        // A 4:3 box: 352 * 12 / 16 = 264 px.
        layoutParams.height = layoutParams.width * 12 / 16;
        // The root is 20 raw pixels taller than the thumbnail, not density scaled: 264 + 20 = 284.
        layoutParamsRoot.height = layoutParams.height+20;

        // An item may have no video; the duration is only bound when a video is present.
        Video video = news.getVideo();

        // Title emphasis and margins come from the values given to setData.
        setTitleSize(titleView, titleEmphasized,titleMarginStart,titleMarginEnd);
        bindSource(showTime, timeView, news);
        bindReadCount(readNumView, news);
        if (video != null) setFormattedText(durationView, video.getDuration());
        bindTitle(titleView, news);

        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);
        bindTags(context, news, tagsLayout);
        // Called after binding so the thumbnail uses the news just set.
        onThemeUpdated();

        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);

    }


    @Override
    protected void onThemeUpdated() {
        // An empty context, news, thumb view or video leaves the thumbnail unchanged; the cast
        // selects isEmpty's Object overload.
        if(ObjectUtils.isEmpty((Object) context)) return;
        if(ObjectUtils.isEmpty(news)) return;

        if(ObjectUtils.isEmpty(thumbView)) return;
        Video video = news.getVideo();
        if(ObjectUtils.isEmpty(video)) return;

        loadImage(context, video.getThumbUrl(), thumbView, displayOptions);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_video_small;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();

        // The three metadata views are colored together through applyTextColors; title and
        // duration take their own theme attributes.
        applyTextColors(sourceView, timeView, readNumView);
        ThemeAttrs.setTextColorFromAttr(context, titleView, R.attr.dftt_news_item_color_title);

        ThemeAttrs.setTextColorFromAttr(context, durationView, R.attr.dftt_news_item_color_during);
        ThemeAttrs.setBackgroundFromAttr(context, durationView, R.attr.dftt_news_item_bg_during);

        ThemeAttrs.setBackgroundFromAttr(context, driverLine, R.attr.dftt_news_item_driver_color);
    }
}

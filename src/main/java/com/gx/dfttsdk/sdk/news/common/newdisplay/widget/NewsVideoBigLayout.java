/*
 * Renders a video news item: a title above a 16:9 cover picture with a duration label, plus
 * source, time, read count, tags and a divider line. setData and setItemConfig store the item and
 * the display settings. refreshSkin binds them to the views found in initViews, gives the video
 * container and the cover the same 16:9 size from the screen width, and calls onThemeUpdated to
 * load the video's cover address. onSkinChanged re-applies themed colors, including the duration
 * label's text and background, and onRecycle restores the title's selected state from the read
 * flag. news must be set before refreshSkin, which dereferences it without a check.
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
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 视频模板
 */
public class NewsVideoBigLayout extends LinearLayoutWrapper {
    //title
    private TextView titleView;
    //线
    private View driverLine;
    //来源view
    private TextView sourceView;
    //时间view
    private TextView timeView;
    //阅读数
    private TextView readNumView;
    //时长
    private TextView durationView;
    //标签布局
    private LinearLayout tagsLayout;
    //图片控件
    private ImageView thumbView;
    //新闻数据
    private News news;
    //Glide配置
    private DisplayImageOptions displayOptions;
    //配置
    private DisplayConfig itemConfig; //标签等配置
    //视频布局
    private RelativeLayout videoRoot;

    public NewsVideoBigLayout(Context context) {
        this(context, null);
    }

    public NewsVideoBigLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVideoBigLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_during);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        // The cast to RelativeLayout here and the LinearLayout.LayoutParams cast in refreshSkin
        // both depend on the layout file: videoRoot must be a RelativeLayout whose parent is a
        // LinearLayout.
        videoRoot = (RelativeLayout) findViewById(R.id.rl_video_root);
        driverLine = findViewById(R.id.driverline);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_video_big;
    }

    /**
     * Only stores references; nothing is shown until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions) {
        this.news = news;
        this.displayOptions = displayOptions;
    }

    /**
     * Loads the cover from news.getVideo().getCoverUrl(). It returns early when the item has no
     * video, and is skipped when context, news or the cover view is missing.
     */
    @Override
    protected void onThemeUpdated() {
        if(!ObjectUtils.isEmpty((Object) context) && !ObjectUtils.isEmpty(news) && !ObjectUtils.isEmpty(thumbView)) {
            Video video = news.getVideo();
            if (ObjectUtils.isEmpty(video)) {
                return;
            }
            loadImage(context, video.getCoverUrl(), thumbView, displayOptions);
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();

        int width = DensityUtils.getScreenWidth(context);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoRoot.getLayoutParams();
        // Container width is the screen width minus the root padding on both sides; with 1080 and
        // a 30 px padding that is 1020, and the 16:9 height is 1020*9/16 = 573 after truncation.
        lp.width = (int) (width - context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2);
        //设置宽高比为16:9
        lp.height = lp.width * 9 / 16;

        // The cover gets the same width and height as its container, so it fills the video area.
        ViewGroup.LayoutParams playLp = thumbView.getLayoutParams();
        playLp.width = (int) (width - context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2);
        playLp.height = playLp.width * 9 / 16;


        // As in onThemeUpdated, the duration below is only read when the item has a video.
        Video videoBean = news.getVideo();

        //是否显示来源 评论 标签等根据配置来显示
        if(!ObjectUtils.isEmpty(itemConfig)) {
            //定义标题字体大小
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());

            // Runs only when a config is present.
            bindSource(itemConfig.getShowTag(), timeView, news);
        }

        //设置标题
        bindTitle(titleView, news);
        // Setting the text after bindTitle leaves news.getTitle() as the shown text.
        titleView.setText(news.getTitle());
        //设置来源时间，如空，则不显示来源
        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);
        //阅读
        bindReadCount(readNumView, news);
        //视频时长
        if (!ObjectUtils.isEmpty(videoBean)) {
            setFormattedText(durationView, videoBean.getDuration());
        }

        bindTags(context, news, tagsLayout);

        // Cover loading happens after its size is set above.
        onThemeUpdated();
        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Guards against a call before initViews or setData.
        if (!ObjectUtils.isEmpty(titleView) && !ObjectUtils.isEmpty(news)) {
            titleView.setSelected(news.isRead());
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        applyTextColors(sourceView, timeView, readNumView);
        ThemeAttrs.setTextColorFromAttr(context, titleView, R.attr.dftt_news_item_color_title);
        ThemeAttrs.setTextColorFromAttr(context, durationView, R.attr.dftt_news_item_color_during);
        ThemeAttrs.setBackgroundFromAttr(context, durationView, R.attr.dftt_news_item_bg_during);
        ThemeAttrs.setBackgroundFromAttr(context, driverLine, R.attr.dftt_news_item_driver_color);
    }

    /**
     * Read only in refreshSkin; true by default, false hides the divider with GONE.
     */
    private boolean driverLineShow = true; //default show

    public void setDriverLineShow(boolean show) {
        driverLineShow = show;
    }

    public void setItemConfig(DisplayConfig config) {
        itemConfig = config;
    }
}

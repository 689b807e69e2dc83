/*
 * Draws a large-image news row: title, source, time, read count, tags, a thumbnail and an optional
 * big image whose frame is sized to the screen. setNewsData stores the News and image options, and
 * setItemConfig optionally adds title sizing and source binding. refreshSkin reads the stored News
 * without a null check and fills every view. onRecycle only refreshes the title's read state, and
 * onSkinChanged recolours the text and divider from the theme.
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
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 大图
 */

public class ImageBigLayout extends LinearLayoutWrapper {

    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private TextView readCountView;
    private ImageView thumbView;
    private ImageView bigImageView;
    private RelativeLayout topNewsLayout;
    private LinearLayout tagsLayout;

    private News news;
    private DisplayImageOptions imageOptions;
    private DisplayConfig itemConfig;
    /**
     * True by default; applied at the end of each refreshSkin.
     */
    private boolean driverLineShow = true;
    private View driverLineView;

    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }

    public ImageBigLayout(Context context) {
        this(context, null);
    }

    public ImageBigLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBigLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        bigImageView = (ImageView) findViewById(R.id.dftt_newschild_item_bigimg_iv_dsp);
        topNewsLayout = (RelativeLayout) findViewById(R.id.dftt_newschild_bigimg_rl_img_topnews);
        driverLineView = findViewById(R.id.driverline);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        readCountView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_img_big;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    public void setNewsData(News n, DisplayImageOptions imageOptions) {
        this.news = n;
        this.imageOptions = imageOptions;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Updates the read highlight on reuse without a full rebind. It does nothing when the
        // title view or the News is missing.
        if (ObjectUtils.isEmpty(titleView) || ObjectUtils.isEmpty(news)) {
            return;
        }
        titleView.setSelected(news.isRead());
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // The big image URL comes from getTypeName. An empty result hides the big image view
        // instead of loading anything.
        String imageUrl = getTypeName(news);
        if (!ObjectUtils.isEmpty(imageUrl)) {
            bigImageView.setVisibility(View.VISIBLE);
            loadImage(context, imageUrl, bigImageView, imageOptions);
        } else {
            bigImageView.setVisibility(View.GONE);
        }
        // The frame spans the screen width minus twice the sum of image margin and row padding, at
        // a 16:9 ratio. With a 1080 px screen, a 10 px margin and 15 px padding, the width is 1080
        // - 50 = 1030 and the height is 1030 * 9 / 16 = 579 after integer division.
        int width = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = topNewsLayout.getLayoutParams();
        float imgMarginR = context.getResources().getDimension(R.dimen.shdsn_activity_news_item_img_padding_r);
        float paddingLR = context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr);
        width = (int) ((float) width - (imgMarginR + paddingLR) * 2);
        layoutParams.width = width;
        layoutParams.height = width * 9 / 16;
        // Title size and source binding depend on the DisplayConfig. Without setItemConfig both
        // are skipped, and the rest of the row still binds.
        if (!ObjectUtils.isEmpty(itemConfig)) {
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());
            bindSource(itemConfig.getShowTag(), timeView, news);
        }
        // These bindings run for every row, whether or not a config is set.
        bindTitle(titleView, news);
        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);
        bindReadCount(readCountView, news);
        bindTags(context, news, tagsLayout);
        onThemeUpdated();
        driverLineView.setVisibility(driverLineShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onThemeUpdated() {
        // Skips loading when the context, the News or the thumbnail view is missing.
        if (ObjectUtils.isEmpty((Object) context) || ObjectUtils.isEmpty(news)) {
            return;
        }
        if (ObjectUtils.isEmpty(thumbView)) {
            return;
        }
        loadImage(context, news.getPicUrl(), thumbView, imageOptions);
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Source, time and read count get their colours through the shared helper; the title and
        // divider get theirs from theme attributes.
        applyTextColors(sourceView, timeView, readCountView);
        ThemeAttrs.setTextColorFromAttr(context, titleView,
                R.attr.dftt_news_item_color_title);
        ThemeAttrs.setBackgroundFromAttr(context, driverLineView,
                R.attr.dftt_news_item_driver_color);
    }

    public void setItemConfig(DisplayConfig config) {
        this.itemConfig = config;
    }
}

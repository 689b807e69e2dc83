/*
 * Renders a news feed item that shows three gallery pictures in a row under the title, with
 * source, time, comment and read counts, tags, a divider line and an extra icon image. setData and
 * setItemConfig store the item and the display settings. refreshSkin binds them to the views found
 * in initViews, sizes the picture strip from the screen width, then calls onThemeUpdated to load
 * the first three gallery pictures. onSkinChanged re-applies themed colors, and onRecycle restores
 * the title's selected state from the read flag. news must be set before refreshSkin, which
 * dereferences it without a check.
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
import com.gx.dfttsdk.sdk.news.bean.Pic;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

import java.util.ArrayList;

/**
 * 多图模板
 */
public class ImageThreeLayout extends LinearLayoutWrapper {
    //title
    private TextView titleView;
    //线
    private View driverLine;
    //来源view
    private TextView sourceView;
    //时间view
    private TextView timeView;
    private TextView revNumView;
    private TextView readNumView;
    //图片1
    private ImageView firstThumbView;
    //图片2
    private ImageView secondThumbView;
    //图片3
    private ImageView thirdThumbView;
    //标签布局
    private LinearLayout tagsLayout;
    private News news;
    private DisplayImageOptions displayOptions;
    /**
     * Optional; while null, refreshSkin skips the title sizing and bindSource.
     */
    private DisplayConfig itemConfig; //标签等配置
    //图集
    private RelativeLayout thumbContainer;
    private ImageView gdtIconView;

    public ImageThreeLayout(Context context) {
        this(context, null);
    }

    public ImageThreeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageThreeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        firstThumbView = (ImageView) findViewById(R.id.iv_one);
        secondThumbView = (ImageView) findViewById(R.id.iv_two);
        thirdThumbView = (ImageView) findViewById(R.id.iv_three);
        gdtIconView = (ImageView) findViewById(R.id.iv_gdt);
        thumbContainer = (RelativeLayout) findViewById(R.id.rl_container);
        driverLine = findViewById(R.id.driverline);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        revNumView = (TextView) findViewById(R.id.tv_revnum);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_img_three;
    }

    /**
     * Only stores references; nothing is shown until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions) {
        this.news = news;
        this.displayOptions = displayOptions;
    }

    /**
     * Loads gallery entries 0, 1 and 2 into the three image views in that order. With fewer than
     * three entries no picture is requested, and the whole call is skipped when context, news or
     * any image view is missing.
     */
    @Override
    protected void onThemeUpdated() {
        if (!ObjectUtils.isEmpty((Object) context) && !ObjectUtils.isEmpty(news) && !ObjectUtils.isEmpty(firstThumbView)
                && !ObjectUtils.isEmpty(secondThumbView) && !ObjectUtils.isEmpty(thirdThumbView)) {
            ArrayList<Pic> gallerys = news.getGallery();
            if (gallerys.size() >= 3) {
                loadImage(context, gallerys.get(0).getPic(), firstThumbView, displayOptions);
                loadImage(context, gallerys.get(1).getPic(), secondThumbView, displayOptions);
                loadImage(context, gallerys.get(2).getPic(), thirdThumbView, displayOptions);
            }
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();

        // The string from getTypeName is used as an image address: a non-empty value shows
        // gdtIconView and loads into it, an empty one hides it.
        String gdtIconUrl = getTypeName(news);

        if (!ObjectUtils.isEmpty(gdtIconUrl)) {
            gdtIconView.setVisibility(View.VISIBLE);
            loadImage(context, gdtIconUrl, gdtIconView, displayOptions);
        } else {
            gdtIconView.setVisibility(View.GONE);
        }

        int width = DensityUtils.getScreenWidth(context);

        ViewGroup.LayoutParams lp = thumbContainer.getLayoutParams();
        // Strip width is the screen width minus the root padding on both sides, e.g. 1080 - 2*30 =
        // 1020.
        lp.width = (int) (width - context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2);

        // Height is two thirds of one picture's width. Dividing by 3 first truncates early: 1020
        // gives 340*2/3 = 226, and 1000 gives 333*2/3 = 222.
        lp.height = lp.width / 3 * 2 / 3;
        // Each picture gets a third of the strip width, 340 for a 1020 strip, so the three fill
        // the row.
        setThumbWidth(lp, firstThumbView);
        setThumbWidth(lp, secondThumbView);
        setThumbWidth(lp, thirdThumbView);

        //是否显示来源 评论 标签等根据配置来显示
        if(!ObjectUtils.isEmpty(itemConfig)) {
            //定义标题字体大小
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());
        }

        //评论、阅读
        bindCommentCount(revNumView, news);
        bindReadCount(readNumView, news);

        // bindSource runs after the counts are bound, and only when a config is present.
        if(!ObjectUtils.isEmpty(itemConfig)) {
            bindSource(itemConfig.getShowTag(), timeView, news);
        }

        //设置标题
        bindTitle(titleView, news);
        //设置来源时间，如空，则不显示来源
        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);

        bindTags(context, news, tagsLayout);

        // Picture loading comes last, after the strip and picture sizes have been set.
        onThemeUpdated();
        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
    }

    /**
     * Sets only the width of iv, to a third of the container width; its height is left as the
     * layout declares it.
     */
    private void setThumbWidth(ViewGroup.LayoutParams layoutParams, ImageView iv) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = layoutParams.width / 3;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (!ObjectUtils.isEmpty(titleView) && !ObjectUtils.isEmpty(news)) {
            titleView.setSelected(news.isRead());
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        applyTextColors(sourceView, timeView, readNumView);
        ThemeAttrs.setTextColorFromAttr(context, titleView, R.attr.dftt_news_item_color_title);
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

/*
 * Renders a news feed item with no picture: a title, source, time, comment and read counts, tags
 * and an optional divider line. setData supplies the item, and setItemConfig and setDriverLineShow
 * supply the display settings. refreshSkin then pushes those values into the child views that
 * initViews looked up from the inflated layout. onSkinChanged re-applies themed colors, and
 * onRecycle restores the title's selected state from the item's read flag. setData must come
 * before refreshSkin, because refreshSkin calls methods on news without a check.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

public class ImageNoLayout extends LinearLayoutWrapper {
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
    //标签布局
    private LinearLayout tagsLayout;
    private News news;
    private DisplayImageOptions displayOptions;

     /**
      * Optional; while null, refreshSkin skips the title sizing and the bindSource call.
      */
     private DisplayConfig itemConfig; //标签等配置

    /**
     * Read only in refreshSkin, so a change takes effect at the next refresh; false removes the
     * divider from layout with GONE.
     */
    private boolean driverLineShow = true; //default show

    public ImageNoLayout(Context context) {
        this(context, null);
    }

    public ImageNoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageNoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The casts assume the layout from getLayoutId declares each of these ids with the matching
     * widget type; a mismatch throws ClassCastException.
     */
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        driverLine = findViewById(R.id.driverline);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        revNumView = (TextView) findViewById(R.id.tv_revnum);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_img_no;
    }

    /**
     * Only stores references; nothing is shown until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions) {
        this.news = news;
        this.displayOptions = displayOptions;
    }

    /**
     * Left empty; this layout holds no image view to load.
     */
    @Override
    protected void onThemeUpdated() {

    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        //是否显示来源 评论 标签等根据配置来显示
        if(!ObjectUtils.isEmpty(itemConfig)) {
            //定义标题字体大小
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());

            bindSource(itemConfig.getShowTag(), timeView, news);
        }

        //评论、阅读
        bindCommentCount(revNumView, news);
        bindReadCount(readNumView, news);
        //设置标题
        bindTitle(titleView, news);
        //设置来源时间，如空，则不显示来源
        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);
        bindTags(context, news, tagsLayout);

        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Both checks guard against a call before the views are looked up or before setData has
        // supplied an item.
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

    public void setDriverLineShow(boolean show) {
        driverLineShow = show;
    }

    public void setItemConfig(DisplayConfig config) {
        itemConfig = config;
    }
}

/*
 * Renders a news feed item with a single thumbnail beside the title, plus source, time, comment
 * and read counts, tags, a divider line and an extra icon image. setData and setItemConfig store
 * the item and the display settings. refreshSkin binds them to the views found in initViews, loads
 * images through onThemeUpdated, and sizes the title column, tag row and image box from the screen
 * width. onSkinChanged re-applies themed colors, and onRecycle restores the title's selected state
 * from the read flag. news must be set before refreshSkin, which dereferences it without a check.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.RelativeLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

public class ImageOneLayout extends RelativeLayoutWrapper {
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
    //图片
    private ImageView thumbView;
    //标签布局
    private LinearLayout tagsLayout;
    private News news;
    private DisplayImageOptions displayOptions;

    /**
     * Optional; while null, refreshSkin skips the title sizing and bindSource.
     */
    private DisplayConfig itemConfig; //标签等配置
    private FrameLayout imageContainer;
    private LinearLayout tagRootLayout;
    private ImageView gdtIconView;

    public ImageOneLayout(Context context) {
        this(context, null);
    }

    public ImageOneLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageOneLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only stores references; nothing is shown until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions) {
        this.news = news;
        this.displayOptions = displayOptions;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    @Override
    protected void initViews() {
        driverLine = findViewById(R.id.driverline);
        titleView = (TextView) findViewById(R.id.tv_title);
        thumbView = (ImageView) findViewById(R.id.iv_img);
        gdtIconView = (ImageView) findViewById(R.id.iv_gdt);
        imageContainer = (FrameLayout) findViewById(R.id.fl_image);
        tagRootLayout = (LinearLayout) findViewById(R.id.ll_tag_root);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        revNumView = (TextView) findViewById(R.id.tv_revnum);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_img_one;
    }

    /**
     * Loads news.getPicUrl() into the thumbnail; skipped when context, news or the view is
     * missing, such as before setData.
     */
    @Override
    protected void onThemeUpdated() {
        if(!ObjectUtils.isEmpty((Object) context) && !ObjectUtils.isEmpty(news) && !ObjectUtils.isEmpty(thumbView)) {
            loadImage(context, news.getPicUrl(), thumbView, displayOptions);
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();

        // The string from getTypeName is used as an image address: when non-empty it is loaded
        // into gdtIconView and the view is shown, otherwise the view is hidden with GONE.
        String gdtIconUrl = getTypeName(news);

        if (!ObjectUtils.isEmpty(gdtIconUrl)) {
            gdtIconView.setVisibility(View.VISIBLE);
            loadImage(context, gdtIconUrl, gdtIconView, displayOptions);
        } else {
            gdtIconView.setVisibility(View.GONE);
        }

        //是否显示来源 评论 标签等根据配置来显示
        if(!ObjectUtils.isEmpty(itemConfig)) {
            //定义标题字体大小
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());

            bindSource(itemConfig.getShowTag(), timeView, news);
        }

        driverLine.setVisibility(driverLineShow ? VISIBLE : GONE);
        //评论、阅读
        bindCommentCount(revNumView, news);
        bindReadCount(readNumView, news);
        //设置标题
        titleView.setText(news.getTitle());
        //设置来源
        sourceView.setText(news.getSource());
        bindTags(context, news, tagsLayout);

        // Loads the thumbnail once the text is bound; the lines below only change layout params.
        onThemeUpdated();
        titleView.setSelected(news.isRead());
        //调整大小
        int width = DensityUtils.getScreenWidth(context);
        // Usable width is the screen width minus the root padding on both sides, e.g. a 1080 px
        // screen with a 30 px padding gives 1020.
        width = width - (int) (context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2);
        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        RelativeLayout.LayoutParams thumbRlp = (RelativeLayout.LayoutParams) tagRootLayout.getLayoutParams();
        // Title and image split the width 110:57 out of 167 parts, with integer division
        // truncating. With 1020: 1020*110/167 = 671, less dp2px(15) for the gap; at density 3 that
        // is 45, giving 626.
        titleLp.width = width * 110 / 167 - DensityUtils.dp2px(15.0F);
        // The tag row under the title takes the same width so it lines up with the title column.
        thumbRlp.width = titleLp.width;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        // With 1020: 1020*57/167 = 348 wide, and 348*2/3 = 232 high, a 3:2 box.
        lp.width = width * 57 / 167;
        lp.height =lp.width * 2/ 3;

        // Row height is the image height plus 25 dp; at density 3 that is 232 + 75 = 307.
        getLayoutParams().height = DensityUtils.dp2px(25.0F) + lp.height;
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

/*
 * Renders a photo-gallery news item: a title above one wide 16:9 cover picture carrying a
 * picture-count badge, plus source, time, read count, tags and a divider line. setData and
 * setItemConfig store the item and the display settings. refreshSkin binds them to the views found
 * in initViews, sizes the cover from the screen width, and calls onThemeUpdated to load
 * news.getPicUrl(). onSkinChanged re-applies themed colors, including the badge's text and
 * background, and onRecycle restores the title's selected state from the read flag. news must be
 * set before refreshSkin, which dereferences it without a check.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.StringFormatUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.config.DisplayConfig;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

/**
 * 图集模板
 */
public class NewsGalleryLayout extends LinearLayoutWrapper {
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
    //图集数
    private TextView sizeView;
    //标签布局
    private LinearLayout tagsLayout;
    //新闻数据
    private News news;
    //Glide配置
    private DisplayImageOptions displayOptions;
    //配置
    private DisplayConfig itemConfig;
    //图集图片
    private ImageView thumbView;

    public NewsGalleryLayout(Context context) {
        this(context, null);
    }

    public NewsGalleryLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsGalleryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        sizeView = (TextView) findViewById(R.id.tv_size);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        driverLine = findViewById(R.id.driverline);
        sourceView = (TextView) findViewById(R.id.tv_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        readNumView = (TextView) findViewById(R.id.tv_readnum);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_news_gallery;
    }

    /**
     * Only stores references; nothing is shown until refreshSkin runs.
     */
    public void setData(News news, DisplayImageOptions displayOptions) {
        this.news = news;
        this.displayOptions = displayOptions;
    }

    /**
     * Skipped when context, news or the cover view is missing, such as before setData.
     */
    @Override
    protected void onThemeUpdated() {
        if (!ObjectUtils.isEmpty((Object) context) && !ObjectUtils.isEmpty(news) && !ObjectUtils.isEmpty(thumbView)) {
            loadImage(context, news.getPicUrl(), thumbView, displayOptions);
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();

        int width = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams lp = thumbView.getLayoutParams();
        // Cover width is the screen width minus the root padding on both sides; with 1080 and a 30
        // px padding that is 1020, and the height becomes 1020*9/16 = 573 after truncation.
        lp.width = (int) (width - context.getResources().getDimension(R.dimen.shdsn_activity_news_item_root_padding_lr) * 2);
        //设置宽高比为16:9
        lp.height = lp.width * 9 / 16;

        //是否显示来源 评论 标签等根据配置来显示
        if(!ObjectUtils.isEmpty(itemConfig)) {
            //定义标题字体大小
            setTitleSize(titleView, itemConfig.getShowCover(), itemConfig.getRatio(), itemConfig.getMargin());

            // Runs only with a config present; without one the time view is not bound here.
            bindSource(itemConfig.getShowTag(), timeView, news);
        }

        //阅读
        bindReadCount(readNumView, news);
        //设置标题
        bindTitle(titleView, news);
        //设置标题文字
        titleView.setText(news.getTitle());
        //设置图集数，如空，则不显示图集数
        sizeView.setText(StringFormatUtils.format(context.getString(R.string.shdsn_news_item_gallery), new String[]{news.getPicNum()}));
        // The badge has just received the picture count formatted into a string resource; when the
        // count is empty the badge is hidden with GONE instead of showing a blank number.
        sizeView.setVisibility(StringUtils2.isEmpty((CharSequence) news.getPicNum()) ? View.GONE : View.VISIBLE);
        //设置来源时间，如空，则不显示来源
        sourceView.setText(news.getSource());
        setSourceVisibility(sourceView, news);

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
        // The badge takes both its text color and its background from theme attributes, so both
        // are re-applied on every skin change.
        ThemeAttrs.setTextColorFromAttr(context, sizeView, R.attr.dftt_news_item_color_gallery_size);
        ThemeAttrs.setBackgroundFromAttr(context, sizeView, R.attr.dftt_news_item_ts_gallery_size_bg);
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

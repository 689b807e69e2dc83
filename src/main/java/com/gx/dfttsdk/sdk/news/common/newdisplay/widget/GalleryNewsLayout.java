/*
 * Displays a gallery news row: a title marked by read state, the source, the picture count, the
 * relative publish time and one thumbnail. setNewsData stores the News and image options.
 * refreshSkin, also reached through updateNews, fills the views from them, loads the thumbnail
 * through onThemeUpdated and shows or hides the divider. refreshSkin reads the News without a null
 * check, so setNewsData must come first.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.newdisplay.base.LinearLayoutWrapper;
import com.gx.dfttsdk.sdk.news.common.util.DateUtils2;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;

public class GalleryNewsLayout extends LinearLayoutWrapper {

    private View driverLineView;
    private ImageView thumbView;
    private TextView titleView;
    private TextView sourceView;
    private TextView imageCountView;
    private TextView publishTimeView;
    private News news;
    private DisplayImageOptions imageOptions;

    public void setDriverLineShow(boolean driverLineShow) {
        this.driverLineShow = driverLineShow;
    }

    /**
     * True by default; it takes effect only at the end of the next refreshSkin.
     */
    private boolean driverLineShow = true;

    public GalleryNewsLayout(Context context) {
        this(context, null);
    }

    public GalleryNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        driverLineView = findViewById(R.id.driverline);
        titleView = (TextView) findViewById(R.id.tv_title);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        sourceView = (TextView) findViewById(R.id.tv_source);
        imageCountView = (TextView) findViewById(R.id.tv_img_size);
        publishTimeView = (TextView) findViewById(R.id.tv_publish_time);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.shdsn_item_display_gallery_news;
    }

    @Override
    protected boolean isInflateIntoSelf() {
        return true;
    }

    /**
     * Redraws from the News already stored by setNewsData.
     */
    public void updateNews(int pos, long id, News n) {
        refreshSkin();
    }

    public void setNewsData(News n, DisplayImageOptions imageOptions) {
        this.news = n;
        this.imageOptions = imageOptions;
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        titleView.setText(news.getTitle());
        // The selected state follows the News read flag.
        titleView.setSelected(news.isRead());
        sourceView.setText(news.getSource());
        // The picture count is always formatted into the gallery label, but the label is shown
        // only when the count parses above 1: "5" shows it and "1" hides it.
        imageCountView.setText(StringUtils.format(context.getString(R.string.shdsn_news_item_gallery), new String[]{news.getPicNum()}));
        imageCountView.setVisibility(ParseUtils.toInt(news.getPicNum()) > 1 ? View.VISIBLE : View.GONE);
        // The publish time string is converted to a timestamp and then to relative text.
        String time = DateUtils2.formatTimeAgo(
                DateUtils2.dateStringToTimestamp(news.getPublishTime()));
        publishTimeView.setText(time);
        onThemeUpdated();
        driverLineView.setVisibility(driverLineShow ? VISIBLE : GONE);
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
        // Colours for the title, the picture tag text and background, the source, the time and the
        // divider all come from theme attributes.
        ThemeAttrs.setTextColorFromAttr(context, titleView,
                R.attr.dftt_news_gallery_item_color_title);
        ThemeAttrs.setTextColorFromAttr(context, imageCountView,
                R.attr.dftt_news_gallery_item_img_tag_text_color);
        ThemeAttrs.setBackgroundFromAttr(context, imageCountView,
                R.attr.dftt_news_gallery_item_img_tag_bg);
        ThemeAttrs.setTextColorFromAttr(context, sourceView,
                R.attr.dftt_news_gallery_item_color_source);
        ThemeAttrs.setTextColorFromAttr(context, publishTimeView,
                R.attr.dftt_news_gallery_item_color_time);
        ThemeAttrs.setBackgroundFromAttr(context, driverLineView,
                R.attr.dftt_news_item_driver_color);
    }

}

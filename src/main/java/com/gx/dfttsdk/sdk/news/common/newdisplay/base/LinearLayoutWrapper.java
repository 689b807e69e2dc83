/*
 * Base LinearLayout for news list items. Its constructor inflates the layout from getLayoutId and
 * then calls initViews, and its protected bind helpers fill title, tags, read count, time and
 * images from a News item using global SDK config. While attached to a window, the view is
 * registered with SkinManager, and a skin change resets the context theme, repaints the background
 * and calls the subclass's onThemeUpdated. Each view owns a main-looper Handler that is cleared on
 * detach.
 */
package com.gx.dfttsdk.sdk.news.common.newdisplay.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.CountFormatter;
import com.gx.dfttsdk.sdk.news.common.util.DateUtils2;
import com.gx.dfttsdk.sdk.news.common.util.NewsTagStyler;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.util.TimeFormatter;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;

import java.util.ArrayList;

public abstract class LinearLayoutWrapper extends LinearLayout implements SkinChangeListener {
    protected Context context;
    /**
     * Bound to the main looper and set to null in onDetachedFromWindow, so any code that posts
     * after a detach must check it for null first.
     */
    protected Handler handler;
    protected DFTTSdkNews sdk;
    /**
     * Holds the inflated layout, or this view itself when isInflateIntoSelf is true. It stays null
     * when getLayoutId returns null or -1.
     */
    protected View contentView;

    public LinearLayoutWrapper(Context context) {
        this(context, null);
    }

    public LinearLayoutWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.sdk = DFTTSdkNews.getInstance();
        // The placeholder options are built before getLayoutId and initViews run. Both of those
        // are called from this constructor, before any subclass field initializer has run, so they
        // must not depend on subclass fields.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.shdsn_ic_default_pic_bg)
                .showImageOnFail(R.drawable.shdsn_ic_default_pic_bg)
                .showImageOnLoading(R.drawable.shdsn_ic_default_pic_bg)
                .build();
        Integer layoutId = getLayoutId();
        if (layoutId != null && layoutId != -1) {
            // With a non-null root, inflate attaches the layout to this view and returns this
            // view. With a null root, the layout root's own layout params are dropped, and addView
            // below gives it default ones.
            contentView = LayoutInflater.from(this.context).inflate(layoutId, isInflateIntoSelf() ? this : null);
        }
        if (contentView != null && !isInflateIntoSelf()) {
            this.addView(contentView);
        }
        initViews();
    }

    /**
     * Returns the type name from the item's ad data, or null when there is no ad or the ad has no
     * type. news must not be null.
     */
    protected String getTypeName(News news) {
        Ads ads = news.q();
        if (!ObjectUtils.isNull(ads)) {
            Type type = ads.b();
            if (!ObjectUtils.isNull(type)) {
                return type.x();
            }
        }
        return null;
    }

    protected boolean isInflateIntoSelf() {
        return false;
    }

    protected abstract void initViews();

    public void onRecycle() {
    }

    /**
     * Rebuilds the tag row from scratch on every call, because item views are reused. The row is
     * hidden when the tag list is null. For ad items, ads.k() alone decides visibility, so an ad
     * can show an empty row. Tags are added only when the list is non-null and the row ended up
     * visible.
     */
    protected void bindTags(Context context, News news, LinearLayout itemNewsTags) {
        boolean isNormalTagStyle = DFTTSdkNewsConfig.getInstance().isNormalTagStyle();
        float defaultTagSize = 11f;
        // A stored size replaces the default 11 only when ParseUtils.parseInt on its text form
        // gives a non-zero value.
        float systemSize = PrefsUtils.getFloat(context, "gxcoreframework_font_size_news_tag");
        if (ParseUtils.parseInt(systemSize + "") != 0) {
            defaultTagSize = systemSize;
        }
        ArrayList<Type> tagList = news.h();
        itemNewsTags.removeAllViewsInLayout();
        NewsLinkUIEnum linkUI = news.l();
        if (ObjectUtils.isNull(tagList)) {
            itemNewsTags.setVisibility(GONE);
        } else {
            itemNewsTags.setVisibility(VISIBLE);
        }
        if (NewsLinkUIEnum.AD == linkUI) {
            Ads ads = news.q();
            if (!ObjectUtils.isNull(ads) && ads.k()) {
                itemNewsTags.setVisibility(VISIBLE);
            } else {
                itemNewsTags.setVisibility(GONE);
            }
        }
        float tagSize = -1f;
        if (isNormalTagStyle) {
            // Normal tag style scales the base size by 8/11: a base of 11 gives 8sp, and a stored
            // 14 gives about 10.18sp. Otherwise tagSize stays -1 and the base size is used
            // unchanged.
            tagSize = 8f / 11f;
        }
        float size = tagSize != -1 ? defaultTagSize * tagSize : defaultTagSize;
        if (!ObjectUtils.isNull(tagList) && itemNewsTags.getVisibility() == VISIBLE) {
            ViewGroup.MarginLayoutParams itemNewsTagsParams = (ViewGroup.MarginLayoutParams) itemNewsTags.getLayoutParams();
            itemNewsTagsParams.rightMargin = (int) context.getResources().getDimension(R.dimen.shdsn_activity_news_item_tag_margin_r);
            // Tags whose ai() is false are skipped. Each kept tag becomes a centered TextView
            // styled from tag.A() and appended in list order, with the same right margin as the
            // row.
            for (Type tag : tagList) {
                //标签过滤
                if (!tag.ai()) {
                    continue;
                }
                TextView tagTv = new TextView(context);
                tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                tagTv.setGravity(Gravity.CENTER);
                NewsTagStyler.setTagStyle(context, tagTv, tag.A());

                LayoutParams tagTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tagTvParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.shdsn_activity_news_item_tag_margin_r), 0);
                tagTvParams.gravity = Gravity.CENTER_VERTICAL;
                itemNewsTags.addView(tagTv, tagTvParams);
            }
        }
    }

    /**
     * Does nothing when NewsMemoryConfig has no image loader. When picture loading is off, the URL
     * is dropped and the built-in placeholder options replace the caller's, so the loader shows
     * the default background instead of fetching.
     */
    public void loadImage(Context context, String imageUrl, ImageView mSingleCover, DisplayImageOptions defaultOptions) {
        final IImageLoader imageLoader = NewsMemoryConfig.getInstance().getImageLoader();
        if (imageLoader == null) {
            return;
        }
        boolean isLoadPic = DFTTSdkNewsConfig.getInstance().isLoadPic();
        if (!isLoadPic) {
            imageUrl = null;
            defaultOptions = this.defaultOptions;
        }
        imageLoader.displayImage(context, imageUrl, mSingleCover, defaultOptions);
    }

    /**
     * Each null view is skipped. The time and date views share one theme attribute.
     */
    protected void applyTextColors(TextView newsItemSourceTv, TextView newsItemTimeTv, TextView newsItemDateTv) {

        if (newsItemSourceTv != null) {
            ThemeAttrs.setTextColorFromAttr(context, newsItemSourceTv, R.attr.dftt_news_item_color_source);
        }

        if (newsItemTimeTv != null) {
            ThemeAttrs.setTextColorFromAttr(context, newsItemTimeTv, R.attr.dftt_news_item_color_time);
        }
        if (newsItemDateTv != null) {
            ThemeAttrs.setTextColorFromAttr(context, newsItemDateTv, R.attr.dftt_news_item_color_time);
        }
    }

    /**
     * Non-ad items always show the source, and ads show it only when the SDK allows ad sources. A
     * null news leaves the view as it was; otherwise the TextView must be non-null.
     */
    protected void setSourceVisibility(TextView itemNewsSourceTv, News news) {
        DFTTSdkNews sdk = DFTTSdkNews.getInstance();
        boolean isAdsSourceShow = sdk.isAdsSourceShow();
        if (ObjectUtils.isNull(news)) {
            return;
        }
        NewsLinkUIEnum linkUI = news.l();
        boolean isAd = NewsLinkUIEnum.AD == linkUI;
        boolean isShowSource = true;
        if (isAd) {
            if (isAdsSourceShow) {
                isShowSource = true;
            } else {
                isShowSource = false;
            }
        }
        if (isShowSource) {
            itemNewsSourceTv.setVisibility(VISIBLE);
        } else {
            itemNewsSourceTv.setVisibility(GONE);
        }
    }

    /**
     * time is parsed as a long before it is formatted as a duration.
     */
    protected void setFormattedText(TextView duration, String time) {
        duration.setText(TimeFormatter.formatDuration(ParseUtils.parseLong(time)));
    }

    protected abstract Integer getLayoutId();

    /**
     * Null views are ignored. False means GONE rather than INVISIBLE, so the view gives up its
     * space.
     */
    protected void setVisible(TextView itemNewsVideoDate, boolean visiable) {
        if (ObjectUtils.isNull(itemNewsVideoDate)) {
            return;
        }

        if (visiable) {
            itemNewsVideoDate.setVisibility(VISIBLE);
        } else {
            itemNewsVideoDate.setVisibility(GONE);
        }
    }

    /**
     * A size of zero or less keeps the current text size. The scale applies only when isComment is
     * true and config allows list title scaling: size 17 with scale 1.2 gives 20.4sp, otherwise
     * 17sp.
     */
    protected void setTitleSize(TextView titleTv, boolean isComment, float scale, float size) {
        if (size > 0) {
            float ratio = 1;
            boolean listTitleScalable = DFTTSdkNewsConfig.getInstance().isListTitleScalable();
            if (isComment && listTitleScalable) {
                ratio = scale;
            }
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ratio * size);
        }
    }

    /**
     * Reloads the cached field from the SDK on every call, so the style default only stands until
     * the first call.
     */
    protected int getThemeResId() {
        themeResId = DFTTSdkNews.getInstance().getThemeResId();
        return themeResId;
    }

    @Override
    protected void onAttachedToWindow() {
        // The view is registered only while attached so SkinManager never calls back into a
        // detached view, and the detach hook removes it.
        SkinManager.getInstance().addListener(LinearLayoutWrapper.this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        SkinManager.getInstance().removeListener(LinearLayoutWrapper.this);
        super.onDetachedFromWindow();
        if (this.handler != null) {
            // Drops pending posts so that none run against a detached view.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    /**
     * Shows a relative time parsed from news.b(). Even when visible is true, the view is hidden
     * for ads and for items whose tag list is empty or missing. When visible is false, the view is
     * hidden and no text is set.
     */
    protected void bindSource(boolean visible, TextView tv, News news) {
        if (ObjectUtils.isNull(tv) || ObjectUtils.isNull(news)) {
            return;
        }
        if (!visible) {
            tv.setVisibility(GONE);
            return;
        }
        tv.setText(DateUtils2.formatTimeAgo(DateUtils2.dateStringToTimestamp(news.b())));
        boolean hasTags = !ObjectUtils.isEmpty(news.h());
        setVisible(tv, NewsLinkUIEnum.AD == news.l() ? false : hasTags);
    }

    @Override
    public void onSkinChanged() {
        // The theme is set first so that ThemeAttrs lookups here and in onThemeUpdated resolve
        // against the new skin.
        context.setTheme(getThemeResId());
        //兼容主题切换
        if (contentView != null) {
            ThemeAttrs.setBackgroundFromAttr(context, this , R.attr.dftt_news_item_bg_color);
        }
        onThemeUpdated();
    }

    /**
     * Applies the current skin outside a SkinManager callback, taking the same path.
     */
    public void refreshSkin() {
        onSkinChanged();
    }

    protected void bindCommentCount(TextView newsItemCommentCountTv, News news) {
        if (ObjectUtils.isNull(newsItemCommentCountTv) || ObjectUtils.isNull(news)) {
            return;
        }
        // The label is the formatted count followed by the word for comments. Both arguments are
        // null-checked first.
        newsItemCommentCountTv.setText(CountFormatter.formatCount(news.d()) + "评论");
        int count = ParseUtils.parseInt(news.d());
        boolean isAd = NewsLinkUIEnum.AD == news.l();
        boolean isTopic = NewsLinkUIEnum.TOPIC == news.l();
        setVisible(newsItemCommentCountTv, false);
    }

    abstract protected void onThemeUpdated();

    protected void bindReadCount(TextView newsItemReadCountTv, News news) {
        DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
        if (ObjectUtils.isNull(newsItemReadCountTv) || ObjectUtils.isNull(news)) {
            return;
        }
        // The view shows only for non-ad items whose parsed count reaches the configured
        // threshold. With a threshold of 100, "250" is shown and "50" is hidden.
        newsItemReadCountTv.setText(CountFormatter.formatCount(news.c()) + "阅读");
        int read = ParseUtils.parseInt(news.c());
        boolean showReadCount = read >= config.getShowItemNewsReadNumThreshold();
        setVisible(newsItemReadCountTv, NewsLinkUIEnum.AD == news.l() ? false : showReadCount);
    }

    /**
     * Unlike the other binders this has no null checks, so both arguments must be non-null.
     */
    protected void bindTitle(TextView newsItemTitleTv, News news) {
        newsItemTitleTv.setSelected(news.aj());            // 设置标题颜色是否选中
        newsItemTitleTv.setText(news.af());
    }

    /**
     * Instance initializers run after the superclass constructor and before this constructor's
     * body, so this default is already set when initViews runs.
     */
    private int themeResId = R.style.STYLE_DEFAULT_NEWS;
    private DisplayImageOptions defaultOptions;
}

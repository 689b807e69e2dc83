/*
 * Shows one news article in a web-based detail page. It reads which page opened it and then gets
 * the news either as a Parcelable extra or by parsing a JSON string extra, and it closes itself
 * when neither yields a news object. Otherwise it hands its views to NewsDetailPresenter, which it
 * also calls for back handling, menus and the guide view. Night mode changes four things together:
 * comment bar visibility, the top container's bottom margin, swipe-back auto-finish and status bar
 * color. The activity pushes itself onto ActivityStack in onCreate and removes itself in
 * onDestroy.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.comment.ui.CommentBottomLayout;
import com.gx.dfttsdk.sdk.news.business.helper.ActivityDelegate;
import com.gx.dfttsdk.sdk.news.business.news.presenter.ActivityStack;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsDetailPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseActivity;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.common.util.SdkConfigCache;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.customer_webview.VideoEnabledWebView;
import com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout.DragScrollDetailsLayout;
import com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout.DragScrollUtils;
import com.gx.dfttsdk.sdk.news.common.widget.progressbar.NumberProgressBar;
import com.gx.dfttsdk.sdk.news.common.widget.swipebacklayout.SwipeBackLayout;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * Names NewsDetailPresenter as the presenter type, matching the generic parameter given to
 * BaseActivity.
 */
@RequiresPresenter(NewsDetailPresenter.class)
public class NewsDetailsH5Activity extends BaseActivity<NewsDetailPresenter> {
    //新闻
    private News news;

    private ViewGroup commentFragmentContainer;

    private DragScrollDetailsLayout dragScrollLayout;//拖动布局
    /**
     * True only when the news came from the JSON extra rather than a Parcelable; initViews resets
     * it on every run, and isParsedFromString exposes it.
     */
    private boolean parsedFromString = false;

    private View rootView;
    private CommentBottomLayout commentBottomLayout;//评论栏
    private String fromPage;
    private String newsInfoJson;
    /**
     * Read from the FROM_TYPE extra before the from_page check, so it is set even when the
     * activity then finishes; getFromType and getNewsType both return it.
     */
    private String fromType;
    private Intent intent;

    private FrameLayout topContainer;
    private FrameLayout nightModeMask;
    private ImageView dayIcon;
    private ImageView nightIcon;

    public View getRootView() {
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every view field is looked up here, including the web, hint and mask views declared
        // further down, so methods such as showTopHint and applyNightMode rely on this having run.
        dividerLine = findView(R.id.v_line);
        rootView = findView(R.id.v_root);
        commentBottomLayout = (CommentBottomLayout) findView(R.id.cbl_menu);
        dragScrollLayout = (DragScrollDetailsLayout) findView(R.id.lay_drag_scroll);
        commentFragmentContainer = (ViewGroup) findView(R.id.fl_comment_fragment);
        topContainer = (FrameLayout) findView(R.id.fl_top_container);
        nightModeMask = (FrameLayout) findView(R.id.lay_night_mode_mask);
        dayIcon = (ImageView) findView(R.id.img_day);
        nightIcon = (ImageView) findView(R.id.img_night);
        webView = (VideoEnabledWebView) findView(R.id.webview);
        progressBar = (NumberProgressBar) findView(R.id.progressBar);
        nonVideoLayout= (FrameLayout) findView(R.id.fl_info_nonVideoLayout);
        videoLayout= (FrameLayout) findView(R.id.fl_info_videoLayout);
        showTopHintView = findView(R.id.ll_hint_show_top);
        showBottomHintView = findView(R.id.ll_hint_show_bottom);
        maskLayout = (ViewGroup) findView(R.id.fl_mask);
        showDetailText = (TextView) findView(R.id.tv_show_detail);
        showTopArrow = (ImageView) findView(R.id.iv_show_top);
        showCommentText = (TextView) findView(R.id.tv_show_comment);
        showBottomArrow = (ImageView) findView(R.id.iv_show_bottom);
    }

    /**
     * 判断评论框是否显示
     */
    public void updateBottomMargin(boolean isNightMode){
        if(!ObjectUtils.isNull(topContainer)){
            //top 底部间距
            boolean isShowComment = DFTTSdkNews.getInstance().isShowCommentReplyView();
            // Night mode always gives a margin of 0; in day mode the margin is the themed comment
            // menu height only when the comment reply view is shown. For example, a 48 px
            // attribute in day mode with comments shown gives 48, and with comments hidden gives
            // 0.
            int dimensionPixelSize = (int) ThemeAttrs.getDimensionAttr(context, R.attr.dftt_news_detail_comment_bottom_menu_height);
            ((LinearLayout.LayoutParams)topContainer.getLayoutParams()).bottomMargin = isNightMode ? 0 :(isShowComment ? dimensionPixelSize :0);
        }
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // The presenter helper gets the top container before the presenter is attached to it.
        getPresenterHelper().setTopContainer(topContainer);
        getPresenterHelper().attachPresenter(getPresenter());

        parsedFromString = false;
        SdkConfigCache.loadSdkConfig(this);
        intent = getIntent();
        fromType = intent.getStringExtra("FROM_TYPE");
        if (intent.hasExtra("from_page")) {
            fromPage = intent.getStringExtra("from_page");
        }
        // With no from_page extra, or an empty one, there is no way to choose a source, so the
        // activity closes before reading any news.
        if (StringUtils2.isEmpty(fromPage)) {
            finishSafely(true);
            return;
        }
        // 1 对象 分发
        switch (fromPage) {
            // Favourites fall through and read news from the same NEWS_INFO extra as the pages below.
            case "H5_FAVORATE"://收藏
            case "H5_RECOMMEND"://推荐
            case "NATIVE_LIST"://信息流
            case "H5_ADS"://广告
                // These four page values all carry a Parcelable News under the NEWS_INFO extra.
                news = intent.getParcelableExtra("NEWS_INFO");
                break;
            default://json
                // Any other page value, including unknown ones, takes the JSON route; the flag is
                // set before parsing, so it stays true even when the JSON extra is empty and news
                // remains null.
                parsedFromString = true;
                newsInfoJson = intent.getStringExtra("SHDFTTSDK_NEWS_DETAILS_H5_PARAM_NEWS_INFO");
                if (!StringUtils2.isEmpty(newsInfoJson)) {
                    Logger.debug(newsInfoJson);
                    news = NewsConverter.newsFromJson(newsInfoJson);
                }
                break;
        }
        //解析失败--而且要有新闻详情
        if (ObjectUtils.isNull(news)) {
            // Reached when the Parcelable is absent or when JSON parsing gave nothing, so the
            // presenter never binds views without a news object.
            finishSafely(true);
            return;
        }
        Logger.debug(news);
        getPresenter().bindViews(commentBottomLayout, dragScrollLayout, commentFragmentContainer,nightModeMask,dayIcon,nightIcon);

        //判断是否需要添加评论布局
        if(DFTTSdkNews.getInstance().isShowCommentLogic()){
            // The margin is only set when the comment logic is enabled; otherwise the layout's own
            // margin stays as it is.
            updateBottomMargin(false);
        }
    }
    
    /**
     * Night mode turns off the swipe layout's auto-finish flag, hides the comment bar, removes the
     * bottom margin and paints the status bar black; leaving it restores the flag and the theme's
     * status bar color.
     */
    public void applyNightMode(boolean isNightMode) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if(null != swipeBackLayout){
            swipeBackLayout.setAutoFinishActivity(!isNightMode);
        }
        commentBottomLayout.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        updateBottomMargin(isNightMode);
        if (isNightMode) {
            setStatusBarColor(Color.BLACK);
        } else {
            applyStatusBarColor();
        }
    }

    @Override
    protected void onTitleBarInitialized() {
        //初始化余下的按钮
        setTitleBackVisible(true);
        setTitleOptionsVisible(true);
        ThemeAttrs.setBackgroundFromAttr(context, titleBackIcon, R.attr.dftt_title_back_bg_color);
        ThemeAttrs.setBackgroundFromAttr(context, titleOptionsIcon, R.attr.dftt_title_more_bg_color);
        // Posting to the icon delays the guide check until a later turn of the main loop; the
        // guide is marked as shown right after it is displayed, so it appears once per stored
        // preference.
        titleOptionsIcon.post(new Runnable() {
            @Override
            public void run() {
                if (PreferenceCache.shouldShowGuideView(context)) {
                    getPresenter().showGuideView(titleOptionsIcon);
                    PreferenceCache.markGuideViewShown(context);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_activity_news_detail_h5;
    }

    @Override
    protected void setViewListener() {
        dragScrollLayout.setOnDragStatesChangeListener(new DragScrollDetailsLayout.DragStateListener() {
            @Override
            public void onDragUp() {
                showTopHint();
            }

            @Override
            public void onDragScrolled(DragScrollDetailsLayout.CurrentTargetIndex index, int visibility) {
                // A visibility of 0 is View.VISIBLE, so the drag guide appears only when the upper
                // part is the one in view.
                if (index == DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS && visibility == 0) {
                    DragScrollUtils.showGuide(NewsDetailsH5Activity.this);
                }
            }

            @Override
            public void onDragDown() {
                showBottomHint();
            }

            @Override
            public void onDragReset() {
                // A reset hides both the top and the bottom hint, while a drag up or down shows
                // only its own hint.
                hideDragHints();
            }
        });

        //侧滑关闭监听
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (swipeBackLayout != null) {
            swipeBackLayout.addSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
                @Override
                public void onSwipeStart() {

                }

                @Override
                public void onSwipeStateChanged(int state) {

                }

                @Override
                public void onSwipeScrolled(int percent, float offset) {

                }

                @Override
                public void onSwipeFinished() {
                    // On a finished swipe, prepareDestroy runs before handleBack, and handleBack's
                    // result is ignored here, unlike in onBackPressed.
                    if (getPresenter()!=null) {
                        getPresenter().prepareDestroy();
                        getPresenter().handleBack();
                    }
                }
            });
        }
    }

    /**
     * This only scrolls the drag layout back up to the article and closes comment mode. It
     * assumes commentBottomLayout is bound whenever dragScrollLayout is.
     */
    public void closeCommentMode() {

        if (!ObjectUtils.isNull(dragScrollLayout)) {
            //关闭拖动后的评论模式
            dragScrollLayout.resetScroll();
            commentBottomLayout.setBackMode(true);
        }
    }

    private VideoEnabledWebView webView;
    private NumberProgressBar progressBar;
    private FrameLayout nonVideoLayout;
    private FrameLayout videoLayout;
    /**
     * 视频全屏时隐藏标题栏
     */
    public void setFullScreen(boolean fullScreen) {
        // Hides the title bar while a video plays full screen and brings it back afterwards.
        if (titleBar != null) titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public FrameLayout getNonVideoLayout() {
        return nonVideoLayout;
    }

    public FrameLayout getVideoLayout() {
        return videoLayout;
    }


    private View showTopHintView;
    private View showBottomHintView;
    private ImageView showTopArrow;
    private TextView showCommentText;
    private ImageView showBottomArrow;
    private TextView showDetailText;
    private ViewGroup maskLayout;
    private View dividerLine;

    public void hideDragHints() {
        showBottomHintView.setVisibility(View.GONE);
        showTopHintView.setVisibility(View.GONE);
    }

    public void showTopHint() {
        showTopHintView.setVisibility(View.VISIBLE);
    }

    public void showBottomHint() {
        showBottomHintView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onTitleBackClick() {
        finishSafely(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to ActivityDelegate only after the base class has handled them.
        ActivityDelegate.onActivityResult(this, requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // While the comment fragment exists and the layout is at DOWNSTAIRS, back scrolls the
        // layout up to the article instead of leaving. This check calls getPresenter() before the
        // null checks below.
        if(getPresenter().getCommentFragment()!=null&&dragScrollLayout!=null&&dragScrollLayout.getCurrentViewIndex()==DragScrollDetailsLayout.CurrentTargetIndex.DOWNSTAIRS){
            // Returns without finishing, so a second back press is needed to leave the page.
            dragScrollLayout.resetScroll();
            return;
        }
        //是否处理返回
        if(getPresenter()!=null&&getPresenter().handleBack()){
            return;
        }
        if(getPresenter()!=null){
            Logger.info("onBackPressed"+"  prepareDestroy");
            // prepareDestroy runs before super.onBackPressed finishes the activity.
            getPresenter().prepareDestroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the window before super.onCreate, so the keyboard pans the window instead of
        // resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        ActivityDelegate.onCreate(this);
        //添加到堆栈
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityDelegate.onDestroy(this);
        // The web view is paused before this activity leaves the stack and before the base class
        // tears down.
        pauseWebView(webView);
        //从堆栈移除
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityDelegate.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityDelegate.onResume(this);
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Each themed view takes its background or text color again from the current theme's
        // attributes, since a skin change does not update these views by itself.
        ThemeAttrs.setBackgroundFromAttr(context, dividerLine ,R.attr.dftt_news_item_driver_color);
        ThemeAttrs.setBackgroundFromAttr(context, rootView, R.attr.dftt_news_bg_color);
        ThemeAttrs.setBackgroundFromAttr(context, titleOptionsIcon, R.attr.dftt_title_more_bg_color);
        ThemeAttrs.setBackgroundFromAttr(context, titleBackIcon, R.attr.dftt_title_back_bg_color);


        ThemeAttrs.setBackgroundFromAttr(context, maskLayout, R.attr.dftt_activity_news_h5_mask);
        ThemeAttrs.setBackgroundFromAttr(context, showTopHintView, R.attr.dftt_news_detail_drag_hint_bg);
        ThemeAttrs.setBackgroundFromAttr(context, showBottomHintView, R.attr.dftt_news_detail_drag_hint_bg);


        ThemeAttrs.setTextColorFromAttr(context, showCommentText,R.attr.dftt_news_detail_drag_hint_view_txt_color);
        ThemeAttrs.setTextColorFromAttr(context, showDetailText,R.attr.dftt_news_detail_drag_hint_view_txt_color);

        ThemeAttrs.setBackgroundFromAttr(context, showTopArrow, R.attr.dftt_news_detail_arrow_show_top_bg);
        ThemeAttrs.setBackgroundFromAttr(context, showBottomArrow, R.attr.dftt_news_detail_arrow_show_bottom_bg);

        ThemeAttrs.setBackgroundFromAttr(context, showBottomHintView, R.attr.dftt_news_detail_drag_hint_bg);

    }

    @Override
    protected void onTitleOptionsClick() {
        if (ObjectUtils.isNull(titleOptionsIcon)) {
            return;
        }
        // The options menu is anchored on the title bar's options icon, which the check above
        // requires to be present.
        getPresenter().showOptionsMenu(titleOptionsIcon);
    }


    public News getNews() {
        return news;
    }

    /* getters */

    public String getFromType() {
        return fromType;
    }

    /**
     * 新闻类型（打开时 FROM_TYPE 带来的 news.getType()）
     */
    public String getNewsType() {
        return fromType;
    }

    /**
     * 引导层的容器：窗口的 DecorView
     */
    public View getGuideContainer() {
        // Using the decor view lets the guide layer cover the whole window, title bar included.
        return getWindow().getDecorView();
    }


    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    public VideoEnabledWebView getWebView() {
        return webView;
    }


    public boolean isParsedFromString() {
        return parsedFromString;
    }
    public FrameLayout getNightModeMask() {
        return nightModeMask;
    }

    public ImageView getDayIcon() {
        return dayIcon;
    }

    public ImageView getNightIcon() {
        return nightIcon;
    }
}

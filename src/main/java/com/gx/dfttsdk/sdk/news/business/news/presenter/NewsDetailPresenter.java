/*
 * Runs a news detail screen whose article is rendered in a video-capable WebView. It builds and
 * loads the article URL, installs chrome and web clients, a JavaScript bridge, long-press and
 * touch listeners and a download listener, then turns their callbacks into navigation, sharing,
 * image preview, video control and retry hints. Work on the comment panel goes to a comment
 * manager created in init, which is also told about load errors, page loads, fullscreen changes
 * and login. The expected order is init (or bindViews), which binds comment listeners, runs
 * initWebView and then loadNewsContent; later reloads reuse the stored currentUrl. Lifecycle hooks
 * register and unregister the event bus, pause the web view and set viewDestroyed so late
 * callbacks stop injecting JavaScript, while bus events update font size, comment count, skin and
 * login state.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.Ads;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.business.broadcast.download.DownloadRegistry;
import com.gx.dfttsdk.sdk.news.business.comment.presenter.NewsH5CommentManager;
import com.gx.dfttsdk.sdk.news.business.comment.ui.NewsH5CommentFragment;
import com.gx.dfttsdk.sdk.news.business.comment.presenter.PicModeSwitcher;
import com.gx.dfttsdk.sdk.news.business.comment.ui.CommentBottomLayout;
import com.gx.dfttsdk.sdk.news.business.comment.ui.listener.CommentBottomMenuListener;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.business.helper.NightModeHelper;
import com.gx.dfttsdk.sdk.news.business.image_preview.ui.NewsImagePreviewActivity;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsDetailsH5Activity;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.toast.ToastHelper;
import com.gx.dfttsdk.sdk.news.common.dialog.FontSizeDialog;
import com.gx.dfttsdk.sdk.news.common.dialog.PlayVideoDialog;
import com.gx.dfttsdk.sdk.news.common.dialog.TitleMorePop;
import com.gx.dfttsdk.sdk.news.common.dialog.WebViewLongClickPop;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;
import com.gx.dfttsdk.sdk.news.common.network.NetType;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.widget.GuideHintView;
import com.gx.dfttsdk.sdk.news.common.widget.customer_webview.DetailWebViewClient;
import com.gx.dfttsdk.sdk.news.common.widget.customer_webview.VideoEnabledWebView;
import com.gx.dfttsdk.sdk.news.common.widget.customer_webview.VideoWebChromeClient;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.util.StatusBarUtils;
import com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout.DragScrollDetailsLayout;
import com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout.DragScrollUtils;
import com.gx.dfttsdk.sdk.news.common.widget.guideview.GuideView;
import com.gx.dfttsdk.sdk.news.common.widget.guideview.GuideViewBuilder;
import com.gx.dfttsdk.sdk.news.common.widget.progressbar.NumberProgressBar;
import com.gx.dfttsdk.sdk.news.common.widget.progressbar.NumberProgressWrapper;
import com.gx.dfttsdk.sdk.news.common.widget.progressbar.PageProgressController;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsConstants;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.info._enum.ShareOperateEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情页
 */
public class NewsDetailPresenter extends BaseEventPresenter<NewsDetailsH5Activity> implements BeamActivityPresenter.RequestViewListener {

    /**
     * Created in initWebView and fed by both the chrome client (progress) and the web client
     * (start, finish, error); released in onDestroy. onPageFinished and onReceivedError use it
     * without a null check, so initWebView must have created it before pages load.
     */
    private PageProgressController progressController;
    private NumberProgressBar progressBar;
    /**
     * Stays null until initWebView runs, so handleBack and isFullScreenVideo return false until
     * then.
     */
    private VideoWebChromeClient videoChromeClient;
    /**
     * Created lazily once and reused; its listener is replaced on every show so the callbacks
     * capture the latest image URL and hit type.
     */
    private WebViewLongClickPop longClickPop;

    /**
     * Image list reported by the page through the bridge's onLoadFinished; it is cleared and
     * refilled on each report and handed to the image preview when a long-pressed image is found
     * in it.
     */
    private ArrayList<Type> types = new ArrayList<>();

    /**
     * Raw JSON from the page's onWebLoaded callback, read by share for the keys title, imgurl and
     * shareurl; while it is empty, share falls back to a URL built from the news.
     */
    private String shareInfoJson;

    /**
     * Raw screen Y of the last ACTION_DOWN on the web view, in pixels; showLongClickMenu subtracts
     * the status bar height from this field itself before using it as the popup offset.
     */
    private float lastTouchY;

    private CommentBottomLayout commentBottomLayout;//评论相关-----------------------------------------------------------------

    /**
     * Created once in init and kept if init runs again; every other use is guarded by a null check
     * because events and callbacks may arrive before init.
     */
    private NewsH5CommentManager commentManager;//评论相关---------------------------------------------------------------------------
    /**
     * 页面销毁
     */
    private boolean viewDestroyed;
    /**
     * Set by onReceivedError before it calls showLoadErrorHint, which shows the retry hint only
     * when this holds a valid URL; while it is still null no hint is shown.
     */
    private String failingUrl;
    /**
     * Recreated by every showPlayVideoDialog call; the field lets the dialog's own listener
     * dismiss it.
     */
    private PlayVideoDialog playVideoDialog;
    /**
     * Kept so handleRequestView can reset its load state before a retry and so its own
     * onLoadFailed listener can reset it.
     */
    private DetailWebViewClient webViewClient;
    /**
     * Last URL built by loadNewsContent; reloadUrl loads it again without rebuilding. It starts
     * empty, which fails URLUtil.isValidUrl, so a reload before the first load does nothing.
     */
    private String currentUrl = "";

    /**
     * 设置评论数
     *
     * @param num
     */
    public void setCommentNum(int num) {
        // COMMENT_NOTIFY_REVNUM events can arrive before init has bound the layout; the count is
        // dropped in that case.
        if (ObjectUtils.isNull(commentBottomLayout)) {
            return;
        }
        commentBottomLayout.setCommentNum(num);
    }

    /**
     * 打开新闻详情页-------------------------------------------------------------------------------------------------
     *
     * @param newsType 1:相关推荐 2:广告  3：图集预览
     */
    public void openNews(int newsType, News news) {
        // Nothing is started for a null news or when NewsClickHandler.isClickAllowed returns
        // false.
        if (ObjectUtils.isNull(news) || !NewsClickHandler.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent();
        String fromPage = null;
        switch (newsType) {
            case TYPE_RECOMMEND:
                intent.setClass(getActivity(), NewsDetailsH5Activity.class);
                intent.putExtra("NEWS_INFO", news);
                intent.putExtra("FROM_TYPE", news.getType());
                fromPage = "H5_RECOMMEND";
                break;
            case TYPE_ADS:
                intent.setClass(getActivity(), NewsDetailsH5Activity.class);
                intent.putExtra("NEWS_INFO", news);
                intent.putExtra("FROM_TYPE", news.getType());
                fromPage = "H5_ADS";
                break;
            // Image preview starts its own activity and returns at once, so it gets no from_page
            // extra and no statistics report.
            case TYPE_IMAGE_PREVIEW:
                intent.setClass(getActivity(), NewsImagePreviewActivity.class);
                intent.putExtra("NEWS_INFO", news);
                startActivity(intent);
                return;
            // Any other type value starts nothing.
            default:
                return;
        }

        // Only the recommend and ads branches reach here, so from_page is "H5_RECOMMEND" or
        // "H5_ADS".
        intent.putExtra("from_page", fromPage);
        startActivity(intent);
        // Statistics are reported after the start, using the news type of the page that is open
        // now, not the type of the opened news.
        NewsClickHandler.reportStatistics(StaticsType.DETAILS, news, getView().getNewsType());
    }

    /**
     * 显示更多dropdown--------------------------------------------------------------------------------
     */
    public void showTitleMoreMenu(View anchorView) {
        // A new popup is built on each call; its callbacks route to reload, night mode, share,
        // font size and picture mode.
        TitleMorePop titleMorePop = new TitleMorePop(getActivity());
        titleMorePop.setOnTitleMoreListener(new TitleMorePop.OnTitleMoreListener() {
            @Override
            public void onRefresh() {
                // false reloads the stored currentUrl instead of rebuilding it, and still
                // refreshes the comment list.
                reloadContent(false);
            }

            @Override
            public void onNightModeChanged(boolean isNightMode) {
                NewsDetailsH5Activity activity = getView();
                if (ObjectUtils.isNull((Object) activity)) {
                    return;
                }
                // After the views are switched, notifySkinChanged posts a skin event so this
                // presenter and other bus listeners restyle.
                PicModeSwitcher.switchNightMode(getActivity(), activity.getNightModeMask(), activity.getNightIcon(),
                        activity.getDayIcon());
                notifySkinChanged();
            }

            @Override
            public void onShare() {
                // This guard checks only the news, so sharing is skipped without news even when
                // page share JSON has arrived.
                if (ObjectUtils.isNull(getView().getNews())) {
                    return;
                }
                share(ShareOperateEnum.SHARE_NEWS_PAGE_TOP_MENU);
            }

            @Override
            public void onFontClick() {
                showFontSizeDialog();
            }

            @Override
            public void onPicModeClick() {
                PicModeSwitcher.showPicModeDialog(getActivity(), Gravity.CENTER, new PicModeSwitcher.PicModeCallback() {
                    @Override
                    public void onDone() {
                        // Reads the saved setting once the dialog finishes instead of taking a
                        // value from the callback.
                        updateImageLoading(DFTTSdkNewsConfig.getInstance().isLoadPic());
                    }
                });
            }
        });
        titleMorePop.setAlignCenter(true).setAnchorView(anchorView).setGravity(Gravity.BOTTOM).setDimEnabled(false);
        titleMorePop.show();
    }

    /**
     * 字体大小设置
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(getActivity());
        fontSizeDialog.setGravity(Gravity.CENTER);
        fontSizeDialog.setOnFontSizeSelectedListener(new FontSizeDialog.OnFontSizeSelectedListener() {
            @Override
            public void onFontSizeSelected(String fontSizeType, int fontSizeValue) {
                // config and eventBus come from the base presenter; the change is skipped while
                // the activity or either of them is missing.
                if (getActivity() == null || config == null || eventBus == null) {
                    return;
                }
                PicModeSwitcher.changeFontSize(getActivity(), fontSizeType, fontSizeValue, config, eventBus);
            }
        });
        fontSizeDialog.show();
    }

    /**
     * 长按显示menu
     */
    private void showLongClickMenu(final View webView, final int type, final String imgUrl) {
        if (longClickPop == null) {
            longClickPop = new WebViewLongClickPop(getActivity());
        }
        // Converts the raw screen Y into a Y below the status bar, e.g. a touch at 900 px with a
        // 60 px status bar gives 840 px, which is then turned into dp for the offset. Because the
        // field itself is changed, a second menu without a new touch subtracts again.
        lastTouchY -= StatusBarUtils.getStatusBarHeight(getActivity());
        Logger.debug("imgUrl>>" + imgUrl + "\noffsetY>>" + lastTouchY);
        longClickPop.setOnWebViewLongClickListener(new WebViewLongClickPop.OnWebViewLongClickListener() {
            @Override
            public void onViewClick() {
                News news = getView().getNews();
                News newsImagePreview = new News();
                newsImagePreview.setImgUrl(imgUrl);
                // The page's image list is attached only when the pressed URL is among them, so
                // the preview can page through the set; otherwise it gets just the single image.
                int index = NewsUtils.findTypeIndex(imgUrl, types);
                if (index >= 0) {
                    newsImagePreview.setTempTypeList(types);
                }
                newsImagePreview.setTitle(news.getTitle());
                newsImagePreview.setNewsLinkUrl(news.getNewsLinkUrl());
                openNews(TYPE_IMAGE_PREVIEW, newsImagePreview);
            }

            @Override
            public void onSaveClick() {
                // When the SDK saves, the file name is the text after the last slash, e.g.
                // ".../img/pic.jpg" gives "pic.jpg"; otherwise the host app is notified with the
                // hit type and URL.
                if (DFTTSdkNewsConfig.getInstance().isSdkSave()) {
                    DownloadRegistry.getInstance().downloadFile((Context) getView(), StringUtils2.substringAfterLast(imgUrl, "/"), imgUrl, "DOWNLOAD_TYPE_PIC");
                } else {//cp下载图片 ；isSdkSave=false
                    NewsInfoDispatcher.getInstance().notifyDownloadLongClick(getActivity(), type, imgUrl);
                }
            }

            @Override
            public void onShareClick() {
                News news = getView().getNews();
                if (news == null)
                    return;
                NewsInfoDispatcher.getInstance().notifyShareClick(getActivity(), ShareOperateEnum.SHARE_NEWS_PAGE_LONG_CLICK, news.getNewsLinkUrl(), news.getTitle(), imgUrl);

            }

            @Override
            public void onAdBlockClick() {
                NewsInfoDispatcher.getInstance().notifyAdBlock(getActivity(), getView().getWebView(), imgUrl);
            }

        });
        // The popup is anchored to the web view, centered, opening toward the top, and shifted
        // down by the adjusted touch Y converted from px to dp.
        longClickPop.setAlignCenter(true).setAnchorView(webView).setOffset(0.0F, DensityUtils.px2dp((int) lastTouchY)).setGravity(Gravity.TOP).setDimEnabled(false).show();
    }

    /**
     * 重新请求数据
     *
     * @param request
     */
    private void reloadContent(boolean request) {
        // The hint is hidden first so the retry UI is gone before loading starts; true rebuilds
        // the URL through loadNewsContent, false reloads currentUrl, and the comment list is
        // refreshed in both cases.
        hideLoadHint();
        if (request) {
            loadNewsContent();
        } else {
            reloadUrl();
        }
        if (!ObjectUtils.isNull(commentManager)) {
            commentManager.refresh();
        }
    }

    /**
     * URL跳转
     */
    public boolean handleUrl(String url) {
        String realUrl = StringUtils2.trim(url);
        // A deep link with this scheme is consumed even when the package is not installed; it is
        // just not opened then.
        if (StringUtils2.startsWith(realUrl, "com.songheng.eastnews://")) {
            if (NewsUtils.isPackageInstalled(getActivity(), "com.songheng.eastnews"))
                openExternal(realUrl);
            return true;
        }
        // A link with the fixed download prefix and an ".apk" suffix is downloaded only when the
        // package is missing; when installed, such an https link falls through and returns false.
        if (!NewsUtils.isPackageInstalled(getActivity(), "com.songheng.eastnews")) {
            if (StringUtils2.startsWith(realUrl, "https://down.newsapp.example/android/qdb/h5/")
                    && StringUtils2.endsWith(realUrl, ".apk")) {
                DownloadRegistry.getInstance().downloadFile((Context) getView(), "资讯客户端", realUrl, "DOWNLOAD_TYPE_APK");
                return true;
            }
        }

        // Case-insensitive http and https URLs stay in the web view.
        if (StringUtils2.startsWithIgnoreCase(realUrl, NewsConstants.HTTP_PREFIX) || StringUtils2.startsWithIgnoreCase(realUrl, NewsConstants.HTTPS_PREFIX)) {
            return false;
        }
        // Every other scheme goes to an external handler.
        openExternal(realUrl);
        return true;
    }

    /**
     * 调用外部浏览器打开
     *
     * @param realUrl
     */
    private void openExternal(String realUrl) {
        // Any exception from starting the activity, such as no app handling the scheme, is
        // swallowed, so the tap just does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * 请求数据成功刷新view回调
     *
     * @param expansion
     */
    public void handleRequestView(RequestViewExpansionEnum expansion) {
        // Only NEWS_DETAILS_NORMAL is acted on; it is the value showLoadErrorHint registers, so
        // this runs when the user retries from the error hint.
        if (ObjectUtils.isNull(expansion)) {
            return;
        }
        switch (expansion) {
            case NEWS_DETAILS_NORMAL:
                // While offline, the error hint is shown again instead of loading.
                if (!ObjectUtils.isNetworkConnected((Context) getView())) {
                    showLoadErrorHint();
                    return;
                }
                if (!ObjectUtils.isNull(webViewClient)) {
                    // The web client's load state is cleared before a full reload rebuilds the
                    // URL.
                    webViewClient.resetState();
                }
                reloadContent(true);
                break;
        }
    }

    @Override
    public void onRequestView(Object expansion) {
        // A payload that is not RequestViewExpansionEnum throws ClassCastException here; null
        // passes the cast and is ignored by handleRequestView.
        handleRequestView((RequestViewExpansionEnum) expansion);
    }

    /**
     * 隐藏加载提示
     */
    private void hideLoadHint() {
        // Clears the comment manager's error flag, the reverse of what showLoadErrorHint sets.
        if (commentManager != null) {
            commentManager.setLoadError(false);
        }
        getView().getExpansionDelegate().hideLoadHint();
    }

    /**
     * 显示加载失败提示
     */
    private void showLoadErrorHint() {
        if (commentManager != null) {
            commentManager.setLoadError(true);
        }
        // Without a web view there is nothing to retry, so the hint is hidden instead.
        if (ObjectUtils.isNull(getView().getWebView())) {
            hideLoadHint();
            return;
        }
        // The hint appears only after onReceivedError has stored a valid failing URL; an offline
        // onPageFinished alone shows nothing.
        if (!URLUtil.isValidUrl(failingUrl)) {
            return;
        }
        // The enum given here comes back through onRequestView when the user taps retry.
        getView().getExpansionDelegate().showLoadHint(LoadHintPageType.DETAILS, RequestViewExpansionEnum.NEWS_DETAILS_NORMAL);
    }

    /**
     * 分享
     */
    public void share(ShareOperateEnum operateEnum) {
        // Page share JSON wins when present; otherwise a URL built from the news is shared with
        // empty title and image.
        News news = getView().getNews();
        if (StringUtils2.isEmpty((CharSequence) shareInfoJson)) {
            if (!ObjectUtils.isNull(news)) {
                String newsUrl = NewsUrlBuilder.buildNewsUrl(news);
                NewsInfoDispatcher.getInstance().notifyShareClick(getActivity(), operateEnum, newsUrl, "", "");
            }
        } else {
            try {
                // Missing keys become empty strings through optString; malformed JSON is printed
                // and nothing is shared.
                JSONObject jsonObject = new JSONObject(shareInfoJson);
                String title = jsonObject.optString("title");
                String imgUrl = jsonObject.optString("imgurl");
                String shareUrl = jsonObject.optString("shareurl");
                Logger.info("title>>" + title + "  \t imgUrl:" + imgUrl + "  \t  shareUrl:" + shareUrl);
                NewsInfoDispatcher.getInstance().notifyShareClick(getActivity(), operateEnum, shareUrl, title, imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化------------------------------------------------------------------------------------------------------
     *
     * @param commentBottomLayout
     * @param mScrollableLayout
     * @param mWebViewFloatViewContainer
     */
    public void init(CommentBottomLayout commentBottomLayout,
                     DragScrollDetailsLayout mScrollableLayout,
                     ViewGroup mWebViewFloatViewContainer,
                     FrameLayout flCommentFragment,
                     ImageView mIvMoreFirst,
                     ImageView mIvMoreSecond) {
        // Reset so a presenter reused after onDestroy loads pages and injects scripts again.
        viewDestroyed = false;
        if (commentManager == null) {
            commentManager = new NewsH5CommentManager();
        }
        this.commentBottomLayout = commentBottomLayout;
        // getView must be a FragmentActivity, or this cast throws.
        commentManager.init((FragmentActivity) getView(), commentBottomLayout, mScrollableLayout, mWebViewFloatViewContainer,
                flCommentFragment, mIvMoreFirst, mIvMoreSecond);
        commentManager.setCommentType(NewsH5CommentManager.CommentTypeEnum.NEWS);
        commentManager.setNewsInfo(getView().getNewsType(), getView().getNews(), R.id.fl_comment_fragment);
        // Comment listeners are bound and the web view is configured before the first load, so
        // clients and callbacks exist when page events start.
        bindCommentListener();
        initWebView();
        loadNewsContent();
    }

    /**
     * 评论监听 -------------------------------------------------------------------------------------------
     */
    private void bindCommentListener() {
        commentManager.setCommentBottomMenuListener(new CommentBottomMenuListener() {
            @Override
            public void onShare() {
                share(ShareOperateEnum.SHARE_NEWS_PAGE_BOTTOM_MENU);
            }

            @Override
            public void onImageModeChanged(boolean isLoadPic) {
                updateImageLoading(isLoadPic);
            }

            @Override
            public void onClose() {
                closeDetails();
            }

            @Override
            public void onReload() {
                reloadContent(false);
            }

            @Override
            public void onCommentListRefresh() {
                VideoEnabledWebView webView = getView().getWebView();
                if (ObjectUtils.isNull(webView) || viewDestroyed)
                    return;
                // Asks the page's script to refresh its comment list; skipped after destruction.
                webView.loadUrl("javascript:notifyRefreshCommentList()");
            }

            @Override
            public void onSkinChanged() {
                notifySkinChanged();
            }
        });
    }


    @Override
    public void onResume() {
        // Guarded because onResume repeats, so the presenter is registered only once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        WebView webView = getView().getWebView();
        if (!ObjectUtils.isNull(webView)) {
            // Resumes what onPause paused on the web view.
            webView.onResume();
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        // Failures are printed so super.onPause always runs.
        try {
            NewsDetailsH5Activity activity = getView();
            Activity activity1 = getActivity();
            if (!ObjectUtils.isNull((Object) activity) && !ObjectUtils.isNull((Object) activity1)) {
                final VideoEnabledWebView webView = activity.getWebView();
                // The web view is paused only when the activity is not finishing; a finishing
                // activity skips the pause.
                if (!ObjectUtils.isNull(webView) && !activity1.isFinishing()) {
                    webView.pausePlayback();
                    webView.onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Set first so web callbacks that fire during teardown stop loading JavaScript.
        viewDestroyed = true;
        if (progressController != null) {
            progressController.release();
        }
        // Balances the registration done in onResume.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        Activity activity = getActivity();
        // The comment manager is released on every destruction, whether or not the activity is
        // finishing.
        if (!ObjectUtils.isNull(commentManager) && !ObjectUtils.isNull((Object) activity)) {
            commentManager.release();
        }
        super.onDestroy();
    }


    public void showGuide(final View anchorView) {
        GuideViewBuilder builder = new GuideViewBuilder();
        // The builder turns off outside touches, auto dismissal and animation, so the hint's own
        // buttons close the guide.
        builder.setTargetView(anchorView)
                .setAlpha(153)
                .setHighlightCorner(60)
                .setHighlightPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setAnimationEnabled(false);
        builder.setOnVisibilityChangedListener(new GuideViewBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }


            @Override
            public void onDismiss() {

            }
        });
        final GuideHintView hintView = new GuideHintView();

        builder.addComponent(hintView);

        final GuideView guideView = builder.create();
        guideView.setCheckLocation(true);
        hintView.setListener(new GuideHintView.OnGuideActionListener() {
            @Override
            public void onMoreClick() {
                // The guide is dismissed before the title menu opens at the same anchor.
                guideView.dismiss();
                showTitleMoreMenu(anchorView);
            }

            @Override
            public void onCloseClick() {
                guideView.dismiss();
            }
        });
        // The activity's guide container must be a FrameLayout for this cast.
        guideView.show(getActivity(), (FrameLayout) getView().getGuideContainer());
    }

    /**
     * 初始化界面---------------------------------------------------------------------------------------------
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initWebView() {
        // With no web view nothing is set up, leaving progressController and both clients null.
        final VideoEnabledWebView webView = getView().getWebView();
        if (webView == null)
            return;
        DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
        //基本属性相关
        webView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts call back through the "NewsDetail" bridge; their messages reach the
        // JsMessageListener set below.
        webView.addJsBridge(webView, "NewsDetail");
        // Network images are blocked when the saved setting says not to load pictures.
        webView.getSettings().setBlockNetworkImage(!config.isLoadPic());
        if (config.getNightMode()) {
            // The background starts black in night mode; applyNightStyle restyles the page as it
            // loads.
            webView.setBackgroundColor(Color.BLACK);
        }
        applyFontSize();
        //进度相关
        progressBar = getView().getProgressBar();
        progressController = new PageProgressController(new NumberProgressWrapper(progressBar));
        webView.getSettings().setUseWideViewPort(true);
        //视频全屏设置
        View loadingVideoView = getActivity().getLayoutInflater().inflate(R.layout.shdsn_webview_loading_video, null);
        videoChromeClient = new VideoWebChromeClient(getView().getNonVideoLayout(), getView().getVideoLayout(), loadingVideoView, webView) {

            @Override
            public void onHideCustomView() {
                // Both custom-view overrides route to the chrome client's own show and hide
                // methods.
                videoChromeClient.hideVideoView();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressController.onProgressChanged(view, progress);
                // Night style is applied again on every progress step, page start, resource load
                // and page finish, so content that arrives partway is restyled too.
                applyNightStyle();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                videoChromeClient.showVideoView(view, callback);
            }
        };

        videoChromeClient.setFullscreenListener(new VideoWebChromeClient.FullscreenListener() {
            @Override
            public void onFullscreenChanged(boolean isFullScreen) {
                // A fullscreen change is passed to the activity, the web view and the comment
                // manager.
                getView().setFullScreen(isFullScreen);
                webView.setFullScreen((FragmentActivity) getView(), isFullScreen);
                if (commentManager != null) {
                    commentManager.setFullScreen(isFullScreen);
                }
            }
        });
        webView.setWebChromeClient(videoChromeClient);
        webView.setOnJsMessageListener(new VideoEnabledWebView.JsMessageListener() {
            @Override
            public void onTryToPlay() {
                handlePlayVideo();
            }

            @Override
            public void onRelatedNews(String newsInfo) {
                Logger.verbose("newsInfo >> " + newsInfo);
                // Related news without ads opens as a recommendation; with ads its content URL
                // goes to handleUrl first, so e.g. a deep link or non-http URL is consumed, while
                // an http URL falls back to opening the detail page.
                News news = NewsConverter.newsFromLocalJson(newsInfo);
                if (ObjectUtils.isNull(news)) {
                    return;
                }
                if (ObjectUtils.isNull(news.getAds())) {
                    openNews(TYPE_RECOMMEND, news);
                    return;
                }
                boolean b = handleUrl(news.getContent());
                if (b)
                    return;

                openNews(TYPE_RECOMMEND, news);
            }

            @Override
            public void onWebLoaded(String shareInfo) {
                // Stored for share; it replaces any earlier page's JSON.
                shareInfoJson = shareInfo;
                applyNightStyle();
                Logger.verbose(">>>>> onDomParseEnd");
                if (commentManager != null) {
                    commentManager.onPageLoaded();
                }
                // The page function is called only while the video is fullscreen.
                if (videoChromeClient != null && webView != null && videoChromeClient.isFullscreen()) {
                    webView.loadUrl("javascript: cancelCtl2345()");
                }
            }

            @Override
            public void onLoadFinished(String typesInfo) {
                // This local list shadows the field, hence the qualified
                // NewsDetailPresenter.this.types below.
                List<Type> types = NewsConverter.imgTypesFromJson(typesInfo);
                NewsDetailPresenter.this.types.clear();
                if (!ObjectUtils.isNull(types)) {
                    NewsDetailPresenter.this.types.addAll(types);
                }
            }

            @Override
            public void onUserPlay(String paramsInfo) {

            }

            @Override
            public void onVideoPlaying(String playVideoStatusInfo) {
                // Only the exact status "1" pauses the video; this is the reply to the
                // isVideoPlaying script injected in onReceivedError.
                if (!StringUtils2.isEmpty((CharSequence) playVideoStatusInfo) && StringUtils2.isEquals((CharSequence) "1", (CharSequence) playVideoStatusInfo)) {
                    pauseVideo();
                }
            }
        });

        webViewClient = new DetailWebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                applyNightStyle();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                applyNightStyle();
                progressController.onPageFinished(view, url);
                Logger.info(">>>>> onPageFinished url >>" + url);
                // An offline finish asks for the error hint, which appears only if a valid failing
                // URL is stored.
                if (!ObjectUtils.isNetworkConnected(getActivity())) {
                    showLoadErrorHint();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                applyNightStyle();
                Logger.info(">>>>> onPageStarted url >>" + url);
                if (progressController != null) {
                    progressController.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressController.onReceivedError(view, errorCode, description, failingUrl);
                Logger.info("onReceivedError   failingUrl:" + failingUrl);
                // Stored before showLoadErrorHint reads it.
                NewsDetailPresenter.this.failingUrl = failingUrl;

                if (webView != null && !viewDestroyed) {
                    // Asks the page whether video is playing; the answer returns through
                    // onVideoPlaying.
                    webView.loadUrl("javascript:isVideoPlaying()");
                }
                showLoadErrorHint();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("shouldOverrideUrlLoading>>" + url);
                // Empty or invalid URLs, a missing view, a missing hit result or a destroyed page
                // all fall back to default handling.
                if (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url) || view == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                WebView.HitTestResult result = view.getHitTestResult();
                if (result == null || viewDestroyed) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                int type = result.getType();
                // Link and image taps open the target in a new ad-style detail page with an empty
                // Ads object, and the current web view does not navigate; other hit types, such as
                // script redirects, go to default handling.
                if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    News news = new News();
                    news.setUrl(url);
                    news.setAds(new Ads());
                    news.setNewsLinkUrl(url);
                    news.setLinkUIEnum(NewsLinkUIEnum.AD);
                    openNews(NewsDetailPresenter.TYPE_ADS, news);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        webViewClient.setOnPageLoadListener(new DetailWebViewClient.OnPageLoadListener() {
            @Override
            public void onLoadStarted(String url) {
            }

            @Override
            public void onLoadFinished(String url) {
                // Only http and https finishes hide the hint, so loads of other schemes leave it
                // as it is.
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    hideLoadHint();
                }
            }

            @Override
            public void onLoadFailed(String url) {
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    // A failed http or https load clears the client's state.
                    webViewClient.resetState();
                }
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long l) {
                // The host app gets the download details, and the web view goes back from the page
                // that triggered the download.
                NewsInfoDispatcher.getInstance().notifyDownloadClick(getActivity(), url, userAgent, contentDisposition, mimetype, l);
                if (webView != null) {
                    webView.goBack();
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // UNKNOWN_TYPE returns false so default long-press handling runs; every other type
                // is consumed, but only image and link types open the menu.
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (result == null) {
                    return false;
                }

                final int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                Logger.debug("type>>" + type);
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // For these hit types the extra is the image or link URL.
                    final String imgUrl = result.getExtra();
                    showLongClickMenu(v, type, imgUrl);
                }
                return true;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The raw Y is recorded on ACTION_DOWN and false is returned so the web view
                    // still handles the touch.
                    lastTouchY = event.getRawY();
                }
                return false;
            }
        });
    }

    /**
     * 加载页面-------------------------------------------------------------------------
     */
    public void loadNewsContent() {
        // currentUrl is stored even when the web view is missing or destroyed, so a later
        // reloadUrl can still use it.
        final String url = NewsUrlBuilder.buildNewsUrl(getView().getNews(), getView().isParsedFromString());
        Logger.debug("url>>" + url);
        currentUrl = url;
        VideoEnabledWebView webView = getView().getWebView();
        if (webView == null || viewDestroyed) {
            return;
        }
        // false clears only the in-memory cache, not disk files, before each fresh load.
        webView.clearCache(false);
        webView.loadUrl(url);
    }

    /**
     * 实际加载指定URL
     */
    private void reloadUrl() {
        VideoEnabledWebView webView = getView().getWebView();
        final String url = currentUrl;
        // Nothing loads without a web view, after destruction, or while currentUrl is not a valid
        // URL.
        if (ObjectUtils.isNull(webView) || !URLUtil.isValidUrl(url) || viewDestroyed) {
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * 设置字号
     */
    public void applyFontSize() {
        VideoEnabledWebView webView = getView().getWebView();
        if (ObjectUtils.isNull(webView)) {
            return;
        }
        // Font size is applied through NewsUrlBuilder; it runs at setup and on every
        // CONFIG_FONT_SIZE_CHANGE event.
        NewsUrlBuilder.applyFontSize(webView);
    }

    /**
     * 关闭详情-------------------------------------------------------------------
     */
    public void closeDetails() {
        // Video is stopped before the page closes.
        stopVideo();
        if (!ObjectUtils.isNull((Object) getView())) {
            getView().closePage(true);
        }
    }

    /**
     * 统一pause/stop
     */
    public void stopVideo() {
        // The page's pause script runs first, then the web view's own stopPlayback.
        pauseVideo();
        VideoEnabledWebView webView = getView().getWebView();
        if (webView != null) {
            webView.stopPlayback();
        }
    }

    private void pauseVideo() {
        VideoEnabledWebView webView = getView().getWebView();
        if (ObjectUtils.isNull(webView) || viewDestroyed) {
            return;
        }
        // Skipped after destruction so no script runs on a torn-down page.
        webView.loadUrl("javascript:pauseVideo2345()");
    }

    /**
     * 返回键：全屏视频时先退出全屏并消费返回键
     */
    public boolean handleBack() {
        // Returns false while no chrome client exists, leaving back handling to the activity.
        return videoChromeClient != null && videoChromeClient.onBackPressed();
    }

    /**
     * 判断当前是否全屏
     */
    public boolean isFullScreenVideo() {
        if (videoChromeClient == null) {
            return false;
        }
        return videoChromeClient.isVideoFullscreen();
    }

    /**
     * Event消息处理----------------------------------------------------------------------------------------------
     *
     * @param eventHolder
     */
    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        if (ObjectUtils.isNull(eventHolder)) {
            return;
        }
        EventEnum eventType = eventHolder.event;
        if (ObjectUtils.isNull(eventType)) {
            return;
        }
        Object obj = eventHolder.payload;
        switch (eventType) {

            case CONFIG_FONT_SIZE_CHANGE:
                applyFontSize();
                break;
            case COMMENT_NOTIFY_REVNUM:
                // The payload must be an Integer, or this cast throws.
                setCommentNum((Integer) obj);
                break;
            case ACTIVITY_NEWS_INFO_SKIN_STYLE_CHANGED:
                Logger.debug("ACTIVITY_NEWS_INFO_SKIN_STYLE_CHANGED>>" + this.hashCode());
                // The skin manager is updated and the page restyled at once; after 300 ms on the
                // main handler the web view is redrawn and the drag layout style is updated.
                SkinManager.getInstance().notifySkinChanged();
                applyNightStyle();
                NewsMemoryConfig.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = getView().getWebView();
                        if (!ObjectUtils.isNull(webView)) {
                            webView.postInvalidate();
                        }
                        DragScrollUtils.updateStyle(getActivity());
                    }
                }, 300);
                break;
            case RESPONSE_USER_LOGIN_SUCCESS:
                if (!ObjectUtils.isNull(commentManager)) {
                    // Passes a login success to the comment manager, if one exists.
                    commentManager.onLoginSuccess();
                }
                break;
        }

    }

    /**
     * 播放视频，非wifi环境下按设置提示用户
     */
    private void handlePlayVideo() {
        DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();
        NetType netType = config.getNetType();
        // An unknown network type is treated as Wi-Fi, so the video plays without a prompt.
        if (ObjectUtils.isNull(netType)) {
            netType = NetType.NET_WIFI;
        }
        switch (netType) {
            case NET_WIFI:
                playVideo();
                break;
            case NO_NET:
                // With no network a toast is shown and nothing plays.
                showToast(getActivity().getResources().getString(R.string.shdsn_video_play_no_net_prom));
                return;
            default:
                // On other networks a saved traffic permission plays after a toast; otherwise the
                // user is asked first.
                boolean isTrafficPlayVideo = config.isTrafficPlayVideo();
                if (isTrafficPlayVideo) {
                    showToast(getActivity().getResources().getString(R.string.shdsn_video_play_prom));
                    playVideo();
                } else {
                    //非wifi环境  提醒用户是否播放
                    showPlayVideoDialog();
                }
                break;
        }
    }

    private void playVideo() {
        VideoEnabledWebView webView = getView().getWebView();
        if (ObjectUtils.isNull(webView) || viewDestroyed) {
            return;
        }
        webView.loadUrl("javascript:playVideo2345()");
    }

    private void showPlayVideoDialog() {
        playVideoDialog = new PlayVideoDialog(getActivity());
        playVideoDialog.setGravity(Gravity.CENTER);
        playVideoDialog.setPlayVideoListener(new PlayVideoDialog.PlayVideoListener() {
            @Override
            public void onPauseClick() {
                // This choice starts playback, records traffic play as allowed in memory config
                // and shows the traffic toast.
                playVideoDialog.dismiss();
                NewsMemoryConfig.getInstance().setTrafficPlayVideo(true);
                playVideo();
                showToast(getActivity().getResources().getString(R.string.shdsn_video_play_prom));
            }

            @Override
            public void onPlayClick() {
                playVideoDialog.dismiss();
                // This choice records traffic play as not allowed and sends the page's pause
                // script.
                NewsMemoryConfig.getInstance().setTrafficPlayVideo(false);
                VideoEnabledWebView webView = getView().getWebView();
                if (ObjectUtils.isNull(webView) || viewDestroyed) {
                    return;
                }
                webView.loadUrl("javascript:pauseVideo2345()");
            }
        });
        playVideoDialog.show();
    }

    /**
     * 图片加载
     */
    public void updateImageLoading(boolean isLoadPic) {
        WebView webView = getView().getWebView();
        if (webView == null) {
            return;
        }
        // Enabling images unblocks them and reloads currentUrl so they are fetched; disabling
        // blocks them and clears the cache including disk files, without a reload.
        if (isLoadPic) {
            webView.getSettings().setBlockNetworkImage(false);
            reloadUrl();
        } else {
            webView.getSettings().setBlockNetworkImage(true);
            webView.clearCache(true);
        }
        // A skin change is announced in both cases.
        SkinManager.getInstance().notifySkinChanged();
    }

    /**
     * 夜间模式-------------------------------------------------------------------------
     */
    public void applyNightStyle() {
        VideoEnabledWebView webView = getView().getWebView();
        if (webView == null) {
            return;
        }
        // Day or night style is chosen by NightModeHelper for this activity and web view.
        NightModeHelper.getInstance().applyDayNightStyle((Activity) getView(), webView);
    }

    /**
     * 皮肤改变
     */
    private void notifySkinChanged() {
        if (ObjectUtils.isNull(config) || ObjectUtils.isNull(eventBus)) {
            return;
        }
        // The shared config holder is reused, so its event field is overwritten before posting;
        // this presenter also receives the event in onEventMainThread while registered.
        EventHolder holder = config;
        holder.event = EventEnum.ACTIVITY_NEWS_INFO_SKIN_STYLE_CHANGED;
        eventBus.post(holder);
    }

    public void showToast(String message) {
        ToastHelper.showBottomToast(getActivity(), message);
    }

    public NewsH5CommentManager getCommentManager() {
        return commentManager;
    }

    /**
     * 评论列表fragment，未显示时为 null
     */
    public NewsH5CommentFragment getCommentFragment() {
        // Returns null both before init and when the comment manager has no fragment.
        return commentManager == null ? null : commentManager.getCommentFragment();
    }

    /**
     * 绑定详情页的评论、夜间模式视图，同 init
     */
    public void bindViews(CommentBottomLayout commentBottomLayout, DragScrollDetailsLayout dragScrollLayout, ViewGroup commentContainer,
                          FrameLayout nightModeMask, ImageView dayIcon, ImageView nightIcon) {
        // Arguments are passed to init by position: the fourth to sixth fill its comment fragment
        // container and the two image views.
        init(commentBottomLayout, dragScrollLayout, commentContainer, nightModeMask, dayIcon, nightIcon);
    }

    public void showGuideView(View anchorView) {
        showGuide(anchorView);
    }

    /**
     * 关闭前停止视频
     */
    public void prepareDestroy() {
        // Only stops video; event and comment teardown remain in onDestroy.
        stopVideo();
    }

    public void showOptionsMenu(View anchorView) {
        showTitleMoreMenu(anchorView);
    }

    /**
     * Type values accepted by openNews; any other value opens nothing.
     */
    public static final int TYPE_RECOMMEND = 0x000001;
    public static final int TYPE_ADS = 0x000002;
    public static final int TYPE_IMAGE_PREVIEW = 0x000003;
}

/*
 * Drives the comment area under a news detail page. It binds the host activity and views, then for
 * each article decides whether the bottom comment bar and the comment list fragment appear, and
 * keeps the drag-scroll layout in step with whether comments are disabled. Call order matters:
 * init must run before bind, because bind reads the activity, scroll layout and bottom bar. bind
 * in turn sets the fragment manager and container id that showCommentFragment needs. The list
 * fragment is created on its first show and dropped on article or URL change, when comments are
 * switched off, or on release.
 */
package com.gx.dfttsdk.sdk.news.business.comment.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.business.comment.ui.CommentBottomLayout;
import com.gx.dfttsdk.sdk.news.business.comment.ui.NewsH5CommentFragment;
import com.gx.dfttsdk.sdk.news.business.comment.ui.listener.CommentBottomMenuListener;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsDetailsType;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsClickHandler;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.dialog.CommentSettingDialog;
import com.gx.dfttsdk.sdk.news.common.dispatch.NewsInfoDispatcher;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout.DragScrollDetailsLayout;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

/**
 * NewsDetail页，ScrollView中评论页面的控制类
 */
public class NewsH5CommentManager {

    private FragmentManager fragmentManager;
    /**
     * A fresh transaction is begun before every show or remove, because a committed
     * FragmentTransaction cannot be committed a second time.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Created by showCommentFragment on its first successful call and set back to null by
     * removeCommentFragment; null means no list is attached, and the reload and load methods then
     * do nothing.
     */
    private NewsH5CommentFragment commentFragment;

    private DragScrollDetailsLayout scrollLayout;//可拖拽滑动大布局
    private CommentBottomLayout bottomLayout;//底部评论条
    private CommentTypeEnum commentType;//当前评论类型 （新闻详情页，图集详情页，视频详情页，话题详情页）
    private News news;//新闻实体
    /**
     * Compared with the incoming URL in bind to decide whether the current fragment still belongs
     * to the bound article.
     */
    private String sourceId;//新闻H5链接
    private boolean isInputShowing = false;//是否显示底部的输入框UI
    /**
     * Set in bind from the article's ads or its origin link type; an ad article never gets a
     * comment list and always counts as disabled.
     */
    private boolean isAdNews = false;
    private boolean isFrozen = false;//是否暂停底部评论显示
    /**
     * When null, refreshCommentView removes the fragment instead of waiting for SDK init to show
     * it.
     */
    private Integer containerId;//显示评论的容器ID

    private ViewGroup containerView;//底部评论最外层布局
    private CommentBottomMenuListener bottomMenuListener;
    private CommentSettingDialog shareDialog;

    private DFTTSdkNews dfttSdk;
    private DFTTSdkNewsConfig sdkConfig;
    protected EventHolder commonConfig;
    private NewsMemoryConfig globalConfig;
    private NewsInfoDispatcher statsManager;
    private EventBus2 busManager;

    private FragmentActivity hostActivity;
    private FrameLayout shareLayout;
    private ImageView shareImageFirst;
    private ImageView shareImageSecond;

    /**
     * 评论类型
     */
    public enum CommentTypeEnum {
        NEWS, TOPIC, GALLERY, VIDEO
    }

    /**
     * Only caches the singletons; no views exist yet, so init has to be called before bind or any
     * scroll update.
     */
    public NewsH5CommentManager() {
        busManager = EventBus2.getInstance();
        commonConfig = EventHolder.getInstance();
        dfttSdk = DFTTSdkNews.getInstance();
        sdkConfig = DFTTSdkNewsConfig.getInstance();
        globalConfig = NewsMemoryConfig.getInstance();
        statsManager = NewsInfoDispatcher.getInstance();
    }

    /**
     * 绑定活动、布局等
     */
    public void init(FragmentActivity activity, CommentBottomLayout commentBottomLayout, DragScrollDetailsLayout mDragScrollView, ViewGroup commentContainerView,
                     FrameLayout shareLayout, ImageView shareImageFirst, ImageView shareImageSecond) {
        // Only stores references. Nothing is attached until bind, which dereferences hostActivity,
        // bottomLayout and scrollLayout directly.
        this.bottomLayout = commentBottomLayout;
        this.scrollLayout = mDragScrollView;
        this.containerView = commentContainerView;
        this.shareLayout = shareLayout;
        this.shareImageFirst = shareImageFirst;
        this.shareImageSecond = shareImageSecond;
        hostActivity = activity;
    }

    /**
     * 初始化评论类型
     */
    public void setCommentType(CommentTypeEnum commentTypeEnum) {
        // Stays null until set, and a null type makes canShowComment refuse to show the list.
        this.commentType = commentTypeEnum;
    }

    public void setBottomMenuListener(CommentBottomMenuListener listener) {
        this.bottomMenuListener = listener;
    }

    /**
     * 和数据绑定
     */
    public void bind(String url, News news, Integer containerId) {
        // An empty article makes bind return before any field changes, so the previous binding
        // stays in effect.
        if (ObjectUtils.isEmpty(news)) {
            return;
        }
        // Reference comparison on the News object plus text comparison on the URL. Either
        // differing drops the old fragment, so the next show builds one for the new article;
        // rebinding the same pair keeps the existing list.
        if (news != this.news || !StringUtils2.equals(url, this.sourceId)) {
            removeCommentFragment();
        }
        this.news = news;
        this.sourceId = url;
        //广告评论逻辑要做处理
        isAdNews = !ObjectUtils.isEmpty(news.getAds()) || news.getOriginNewsLinkUIEnum() == NewsLinkUIEnum.AD;

        // Runs after news and isAdNews are updated, so the disabled check already reflects the new
        // article.
        refreshScrollState();
        this.containerId = containerId;

        // Fetched here, so the show and remove paths only have a fragment manager after at least
        // one bind.
        fragmentManager = hostActivity.getSupportFragmentManager();

        if (dfttSdk.isShowCommentReplyView()) {
            bottomLayout.setVisibility(View.VISIBLE);
            // The count restarts at 0 on every bind and is later updated from the fragment's
            // onProgressChanged callback.
            bottomLayout.setCommentNum(0);
            bottomLayout.setCommentMode(isAdNews);//如果是广告，直接设置成评论模式
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The anonymous listeners read the fields when an event fires, not when they are created,
        // so they see whatever news and sourceId are bound at that moment.
        bindListeners();
        if (!dfttSdk.isShowCommentLogic()) {//如果不显示评论，则移除评论列表
            removeCommentFragment();
        } else {
            refreshCommentView();
        }
    }

    /**
     * 设置当前评论输入框的展示状态
     */
    public void setInputShowing(boolean isInputShowing) {
        // Re-applies the combined disabled state right away, so opening the input box locks scroll
        // toggling and forces comment mode on the bar.
        this.isInputShowing = isInputShowing;
        updateScrollState();
    }

    /**
     * 重新加载评论
     */
    public void reloadComments() {
        // Does nothing until a fragment has been created by showCommentFragment.
        if (ObjectUtils.isEmpty(commentFragment)) return;
        commentFragment.getPresenter().refresh();
    }

    /**
     * 设置是否暂停底部评论
     */
    public void setFrozen(boolean isFrozen) {
        this.isFrozen = isFrozen;
        updateScrollState();
    }

    /**
     * 正文加载出错时暂停评论，恢复后放开
     */
    public void setLoadError(boolean loadError) {
        // Load errors and full screen share the same isFrozen flag. For example, clearing a load
        // error while still in full screen unfreezes comments.
        setFrozen(loadError);
    }

    /**
     * 视频全屏时暂停评论
     */
    public void setFullScreen(boolean fullScreen) {
        setFrozen(fullScreen);
    }

    /**
     * 正文加载完成：显示评论列表
     */
    public void onPageLoaded() {
        showCommentFragment();
    }

    /**
     * 登录成功：重新加载评论
     */
    public void onLoginSuccess() {
        reloadComments();
    }

    public void refresh() {
        reloadComments();
    }

    public void setNewsInfo(String url, News news, Integer containerId) {
        bind(url, news, containerId);
    }

    public void setCommentBottomMenuListener(CommentBottomMenuListener listener) {
        setBottomMenuListener(listener);
    }

    public NewsH5CommentFragment getCommentFragment() {
        return commentFragment;
    }

    /**
     * 加载第一页评论
     */
    public void loadComments() {
        if (ObjectUtils.isEmpty(commentFragment)) return;
        // Page index 0 requests the first page; does nothing while no fragment exists.
        commentFragment.getPresenter().loadPage(0, null);
    }

    /**
     * 加载评论列表fragment
     */
    public void showCommentFragment() {
        // Ad articles pass canShowComment but still get no list, matching isCommentDisabled
        // treating them as disabled.
        if (!canShowComment()) return;
        //广告评论逻辑要做处理
        if (isAdNews) {
            return;
        }
        try {
            // Without a container id there is nowhere to add the fragment, so nothing is shown.
            if (ObjectUtils.isEmpty(containerId)) return;
            fragmentTransaction = fragmentManager.beginTransaction();
            // First show: the fragment is built, given the URL and article, and added to the
            // container. Later calls only show the existing instance, so it keeps the URL and
            // article it was built with until removed.
            if (ObjectUtils.isEmpty(commentFragment)) {//第一次调用，需要new并添加Fragment
                commentFragment = new NewsH5CommentFragment();
                commentFragment.setH5Url(sourceId);
                commentFragment.setNews(news);//向评论传递新闻实体
                fragmentTransaction.add(containerId, commentFragment);
                commentFragment.setListener(new NewsH5CommentFragment.CommentActionListener() {
                    @Override
                    public void onRefresh() {
                        //延迟滚动到评论区
                        NewsMemoryConfig.getInstance().getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 200 ms later on the main handler; scrollLayout is checked
                                // again because it is read only when the task runs.
                                if (scrollLayout != null) {
                                    scrollLayout.scrollToComments();
                                }
                            }
                        }, 200);
                    }

                    @Override
                    public void onProgressChanged(int progress) {
                        if (bottomLayout != null) {
                            // The fragment's progress value is what the bar displays as the
                            // comment count.
                            bottomLayout.setCommentNum(progress);
                        }

                        if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                            bottomMenuListener.onCommentCountChanged();
                        }
                    }

                    @Override
                    public void onPageChanged(int currentPage) {
                        if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                            bottomMenuListener.onCommentCountChanged();
                        }
                    }
                });
            }
            // commitAllowingStateLoss does not throw after the activity has saved its state,
            // unlike commit, but the change may be lost if the activity is restored.
            fragmentTransaction.show(commentFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that the list did not
            // appear.
            e.printStackTrace();
        }
    }

    /**
     * 恢复评论
     */
    public void resumeComment() {
        if (ObjectUtils.isEmpty(commentFragment))
            return;
        // Delegates to the fragment's own loadComments; no-op when no fragment exists.
        commentFragment.loadComments();
    }

    /**
     * 注销初始化监听并移除评论Fragment
     */
    public void release() {
        // Removes the init listener under the same hashCode key that refreshCommentView registers
        // it with, so a late SDK init success cannot show the list after release.
        SdkInitListenerManager.getInstance().removeListener(hashCode());
        removeCommentFragment();
    }

//=================================华丽分割线======================================

    private void refreshCommentView() {
        // The outer container's visibility follows the SDK comment switch, independent of whether
        // a container id was given.
        if (!ObjectUtils.isEmpty(containerView)) {
            containerView.setVisibility(dfttSdk.isShowCommentLogic() ? View.VISIBLE : View.GONE);
        }

        //没有容器ID时移除评论列表，否则在SDK初始化成功后显示评论列表
        if (ObjectUtils.isEmpty(containerId)) {
            removeCommentFragment();
        } else {
            // Registered under this object's hashCode, so repeated binds reuse one key. The list
            // appears only on init success; init failure leaves it hidden.
            SdkInitListenerManager.getInstance().addListener(hashCode(), new SdkInitListenerManager.InitListener() {
                @Override
                public void onInitSuccess() {
                    showCommentFragment();
                }

                @Override
                public void onInitFailed() {

                }
            });
        }
    }


    /**
     * 初始化评论等监听事件
     */
    private void bindListeners() {
        //上拉评论事件
        scrollLayout.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onSlide(DragScrollDetailsLayout.CurrentTargetIndex currentTargetIndex) {
                // Without a bottom bar the slide is ignored entirely, including the statistics
                // report.
                if (ObjectUtils.isEmpty(bottomLayout))
                    return;

                //上拉的时候，会统计评论页面
                NewsClickHandler.reportStatistics(StaticsDetailsType.COMMENT_VIEW, news, sourceId);

                // A COMMENT_VIEW statistic is reported on every slide before this switch. UPSTAIRS
                // puts the bar into back mode. DOWNSTAIRS leaves back mode and reloads the list,
                // but only while comments are enabled.
                switch (currentTargetIndex) {
                    case UPSTAIRS:
                        bottomLayout.setBackMode(true);
                        break;
                    case DOWNSTAIRS:
                        // While disabled, returning here keeps the bar's mode unchanged and skips
                        // the reload.
                        if (isCommentDisabled()) return;
                        bottomLayout.setBackMode(false);
                        if (!ObjectUtils.isEmpty(commentFragment)) {
                            commentFragment.reloadComments();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //底部栏点击事件
        bottomLayout.setOnBottomMenuClickListener(new CommentBottomMenuListener() {
            @Override
            public void onShareClick() {
                // The share statistic is reported only when an outer listener is present to handle
                // the click.
                if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                    bottomMenuListener.onShareClick();
                    NewsClickHandler.reportStatistics(StaticsDetailsType.SHARE, news, sourceId);
                }
            }

            @Override
            public void onCommentModeChanged(boolean isCommentMode) {
                //输入框显示时不切换评论模式
                if (!isInputShowing) {
                    // Mode toggles are ignored while the input box is open, so the bar and scroll
                    // position do not jump under the keyboard.
                    bottomLayout.setBackMode(isCommentMode);
                    scrollLayout.resetScroll();
                }
            }

            @Override
            public void onCommentWriteClick() {
                //如果输入框不显示则加载评论列表
                if (!isInputShowing) {
                    // The list is loaded only when the input box is closed, but the write
                    // statistic is reported in both cases.
                    loadComments();
                }
                NewsClickHandler.reportStatistics(StaticsDetailsType.COMMENT_WRITE, news, sourceId);

            }

            @Override
            public void onMoreClick() {
                showShareDialog();
            }

            @Override
            public void onCloseClick() {
                if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                    bottomMenuListener.onCloseClick();
                }
            }
        });
    }

    /**
     * 显示分享列表
     */
    private void showShareDialog() {
        // A new dialog is built on every tap and replaces the previous reference.
        shareDialog = new CommentSettingDialog(hostActivity);
        shareDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shareDialog.setListener(new CommentSettingDialog.CommentListener() {
            @Override
            public void onFavoriteClick() {
                // The favorite action and its statistic run only when an article is bound.
                if (!ObjectUtils.isEmpty(news)) {
                    PicModeSwitcher.openNewsDetail(hostActivity, news);
                    NewsClickHandler.reportStatistics(StaticsDetailsType.COLLECTION_ADD, news, sourceId);
                }
            }

            @Override
            public void onFontSizeChanged(String newSize, int fontSizeVal) {
                PicModeSwitcher.openCategory(hostActivity, newSize, fontSizeVal, commonConfig, busManager);
            }

            @Override
            public void onRefreshClick() {
                if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                    // Reload is forwarded to the outer page rather than handled by the fragment
                    // here.
                    bottomMenuListener.onReloadComments();
                }
            }

            @Override
            public void onNoPicClick() {
                PicModeSwitcher.applyPicMode(hostActivity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, new PicModeSwitcher.PicModeCallback() {
                    @Override
                    public void onDone() {
                        //通知上层页面改变图片状态
                        if (!ObjectUtils.isEmpty(bottomMenuListener)) {
                            // Reports the load-picture setting as it stands once the switch
                            // finishes.
                            bottomMenuListener.onNoPicChanged(sdkConfig.isLoadPic());
                        }
                    }
                });
            }

            @Override
            public void onNightModeClick() {
                PicModeSwitcher.switchNightMode(hostActivity, shareLayout, shareImageFirst, shareImageSecond);

                // The outer page is told about the skin change only when the config, the
                // dispatcher and the listener are all present.
                if (!ObjectUtils.isEmpty(sdkConfig) && !ObjectUtils.isEmpty(statsManager) && !ObjectUtils.isEmpty(bottomMenuListener)) {
                    //通知上层页面切换皮肤
                    bottomMenuListener.onSkinChanged();
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 移除评论Fragment
     */
    private void removeCommentFragment() {
        try {
            // The remove transaction is skipped when the fragment has no activity or that activity
            // is finishing. The reference is still cleared in that case, so the next show builds a
            // new fragment.
            if (!ObjectUtils.isEmpty(commentFragment)) {
                Activity activity = commentFragment.getActivity();
                if (activity != null && !activity.isFinishing()) {//判断Activity是否还存在
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(commentFragment).commitAllowingStateLoss();
                }
                commentFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否显示评论页面
     */
    private boolean canShowComment() {
        // The fragment manager comes from bind and the type from setCommentType; if either is
        // missing, showing is blocked.
        if (ObjectUtils.isEmpty(fragmentManager) || ObjectUtils.isEmpty(bottomLayout)) {
            return false;
        }
        if (ObjectUtils.isEmpty(news) || ObjectUtils.isEmpty(commentType)) {
            return false;
        }
        if (ObjectUtils.isEmpty(dfttSdk) || !dfttSdk.isShowCommentLogic()) {
            return false;
        }
        return true;
    }

    /**
     * 根据内部状态更新外部滚动的状态
     */
    private void updateScrollState() {
        if (scrollLayout != null) {
            // The drag layout may toggle only while comments are enabled, and the bar is forced
            // into comment mode while they are disabled; both read the same check.
            scrollLayout.setCanToggleScroll(!isCommentDisabled());
        }

        if (bottomLayout != null) {
            bottomLayout.setCommentMode(isCommentDisabled());
        }
    }

    /**
     * 查询评论功能是否被禁用
     */
    private boolean isCommentDisabled() {
        // Any single condition disables comments. For example, an article with ads, the SDK switch
        // on, no input shown and not frozen still returns true through isAdNews.
        return isInputShowing || isFrozen || isAdNews || !DFTTSdkNews.getInstance().isShowCommentLogic() || NewsUtils.isTopicNews(news);
    }

    /**
     * 根据评论是否被禁用更新上下拖动和提示的状态
     */
    public void refreshScrollState() {
        // Unlike updateScrollState, this also sets the hint view and does not null-check
        // scrollLayout, so it needs init to have run first.
        scrollLayout.setCanToggleScroll(!isCommentDisabled());
        scrollLayout.setShowHintView(!isCommentDisabled());
    }
}

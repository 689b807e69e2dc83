/*
 * Base fragment for the news pages, built on a presenter-backed fragment. onCreateView applies the
 * SDK theme to the host activity, stores theme font sizes in preferences, and prepares an inflater
 * themed with the same style. It then lets the subclass build its view and wires a load-hint
 * helper that shows progress and error overlays. A retry on the error overlay is forwarded to the
 * registered OnRetryListener together with the request value passed to the last showErrorPage.
 * Theme and font sizes are reapplied on resume, when unhidden and on skin change; the destroy
 * callbacks unregister the skin listener and release the helper.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamFragment;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.Presenter;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.LoadHintHelp;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;

/**
 * 基础fragment。
 */
public abstract class BaseFragment<T extends Presenter> extends BeamFragment<T> implements SkinChangeListener {

    /**
     * Overwritten by getThemeResId on every call, so this default only holds until the first call.
     */
    private int themeResId = R.style.STYLE_DEFAULT_NEWS;
    /* ********************************** 加载动画 ********************************/
    private LoadHintHelp loadHintHelp;
    /**
     * Remembered from the last showErrorPage so the retry callback can report which request
     * failed; null if no error page was shown.
     */
    private RequestViewExpansionEnum requestViewExpansionEnum;
    /**
     * 当前默认出来页面的上下文
     */
    protected FragmentActivity ctx;
    /**
     * 错误页点击重试的监听
     **/
    private OnRetryListener onRetryListener;
    /**
     * 皮肤切换监听器
     */
    private SkinManager skinChangeHelp = SkinManager.getInstance();
    /**
     * 盛放业务View内容的父View
     */
    protected View contentView;
    /**
     * 当前的视图生成控制器
     */
    protected LayoutInflater baseLayoutInflater;

    /**
     * Fragment当前状态是否处于attach状态
     */
    protected boolean isAttach = false;
    /**
     * Fragment当前是否为销毁状态
     */
    private boolean _isDestroyed = false;
    /**
     * 加载中页面是否显示
     */
    private boolean isProgressPageShow = false;
    /**
     * 加载错误页面是否显示
     */
    private boolean isErrorPageShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset because a fragment whose view was destroyed can create a new view.
        this._isDestroyed = false;
        this.ctx = getActivity();
        ctx.setTheme(getThemeResId());
        // 保存需要的信息
        saveNeedDataFromTheme();
        // Subclasses should inflate with this inflater so their views resolve attributes from the
        // SDK theme, not the host activity's original theme.
        this.baseLayoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getThemeResId()));
        if (null != skinChangeHelp) {
            skinChangeHelp.addListener(this);
        }
        // Calls the subclass's two-argument overload; the returned view becomes contentView and is
        // what this method returns.
        this.contentView = onCreateView(container, savedInstanceState);
        initViews(contentView);
        // Set up after initViews and before initData, so initData can already call
        // showProgressPage or showErrorPage.
        initLoadHint();
        initData(savedInstanceState);
        setViewListener();
        return contentView;
    }

    /**
     * 创建加载提示功能对象，子类可通过 {@link #getLoadHintPageType()} 和 {@link #getLoadHintView()} 进行控制
     */
    private void initLoadHint() {
        if (loadHintHelp == null) {
            // Reused if it already exists, so recreating the view only reapplies the page type,
            // custom view and reload listener.
            loadHintHelp = new LoadHintHelp(ctx);
        }
        loadHintHelp.setPageType(getLoadHintPageType());
        loadHintHelp.setLoadHintView(getLoadHintView());
        loadHintHelp.setOnReloadListener(new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry with no listener set is ignored.
                if (null != onRetryListener) {
                    onRetryListener.onRetry(requestViewExpansionEnum);
                }
            }
        });
    }

    /**
     * 数据页面生成方法
     *
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View onCreateView(ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // Same cleanup as onDestroyView; dismissHintPage and release run again here if the helper
        // still exists.
        _isDestroyed = true;
        if (null != skinChangeHelp) {
            skinChangeHelp.removeListener(this);
        }
        if (null != loadHintHelp) {
            dismissHintPage();
            loadHintHelp.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        _isDestroyed = true;
        if (null != skinChangeHelp) {
            skinChangeHelp.removeListener(this);
        }
        if (null != loadHintHelp) {
            dismissHintPage();
            loadHintHelp.release();
        }
        super.onDestroyView();
    }

    /**
     * 判断当前Fragment是否销毁
     *
     * @return
     */
    public boolean _isDestroyed() {
        // Also reported as destroyed once the presenter is gone, even while the flag is false.
        return _isDestroyed || ObjectUtils.isNull(getPresenter());
    }

    /**
     * 隐藏加载中页面和加载错误页面
     */
    public void dismissHintPage() {
        if (loadHintHelp == null) {
            return;
        }
        // Both flags are cleared together, so after this both getters return false.
        isProgressPageShow = false;
        isErrorPageShow = false;
        loadHintHelp.hideProgressPage();
        loadHintHelp.hideErrorPage();
    }

    /**
     * 加载错误页面是否显示
     *
     * @return
     */
    public boolean isErrorPageShow() {
        return isErrorPageShow;
    }

    /**
     * 加载中页面是否显示
     *
     * @return
     */
    public boolean isProgressPageShow() {
        return isProgressPageShow;
    }

    @Override
    public void onSkinChanged() {
        // ctx is assigned in onCreateView, so this callback needs a view to have been created;
        // contentView gets its background again from the new theme.
        ctx.setTheme(getThemeResId());
        //皮肤切换之后也要将皮肤信息存值
        saveNeedDataFromTheme();
        ThemeAttrs.setBackgroundFromAttr(ctx, contentView, R.attr.dftt_news_bg_color);
    }

    @Override
    public void onAttach(Activity activity) {
        // Any earlier registration is removed here; onCreateView adds the listener again.
        if (null != skinChangeHelp) {
            skinChangeHelp.removeListener(this);
        }
        super.onAttach(activity);
        this.isAttach = true;
    }

    @Override
    public void onDetach() {
        if (null != skinChangeHelp) {
            skinChangeHelp.removeListener(this);
        }
        super.onDetach();
        this.isAttach = false;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ctx.setTheme(getThemeResId());
            // 保存主题中的字体大小
            saveNeedDataFromTheme();
        } else {
            // Hiding the fragment pauses every video player.
            JCVideoPlayer.pauseAllVideos();
        }
        Logger.log("hidden>>" + hidden);
    }

    /**
     * 页面恢复后重新设置 Theme
     */
    @Override
    public void onResume() {
        ctx.setTheme(getThemeResId());
        // 保存主题中的字体大小
        saveNeedDataFromTheme();
        super.onResume();
    }

    /**
     * 保存皮肤信息
     */
    private void saveNeedDataFromTheme() {
        float titleSize = ThemeAttrs.getDimensionAttr(this.ctx, R.attr.dftt_news_item_ts_title);
        // Same preference keys as BaseActivity, so the most recent writer decides the stored
        // sizes.
        PrefsUtils.putFloat(ctx, "gxcoreframework_font_size_news_title", DensityUtils.spToPx(ctx, titleSize));
        float tagSize = ThemeAttrs.getDimensionAttr(this.ctx, R.attr.dftt_news_item_ts_tag);
        PrefsUtils.putFloat(ctx, "gxcoreframework_font_size_news_tag", DensityUtils.spToPx(ctx, tagSize));
    }

    public int getThemeResId() {
        themeResId = DFTTSdkNews.getInstance().getThemeResId();
        return themeResId;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    protected abstract void initViews(View view);

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 注册控件监听器
     */
    protected abstract void setViewListener();

    /**
     * 设置loadHint对象样式信息，默认采用list设置
     *
     * @return
     */
    protected LoadHintPageType getLoadHintPageType() {
        return LoadHintPageType.LIST;
    }

    /**
     * 设置自定义的loadHint对象，用于处理loading、error时的view切换
     *
     * @return
     */
    protected View getLoadHintView() {
        return null;
    }

    /**
     * 显示加载中的页面
     */
    public void showProgressPage() {
        showProgressPage(true);
    }

    /**
     * 显示加载中的页面
     *
     * @param isShow
     */
    public void showProgressPage(boolean isShow) {
        if (loadHintHelp == null) {
            return;
        }
        if (isShow) {
            isProgressPageShow = true;
            loadHintHelp.showProgressPage();
        } else {
            // 进度界面已经隐藏了
            isProgressPageShow = false;
            // Hiding progress also hides the error page and clears both flags.
            dismissHintPage();
        }
    }

    /**
     * 显示加载错误的页面
     */
    public void showErrorPage(RequestViewExpansionEnum requestViewExpansionEnum) {
        if (null == loadHintHelp) {
            return;
        }
        // The progress flag is left unchanged; only dismissHintPage or showProgressPage(false)
        // clears it.
        this.requestViewExpansionEnum = requestViewExpansionEnum;
        isErrorPageShow = true;
        loadHintHelp.showErrorPage();
    }

    /**
     * 设置错误页点击重试的监听
     *
     * @param onRetryListener
     */
    public void setOnErrorRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    /**
     * 接受error点击重试的回调
     */
    public interface OnRetryListener {
        // 重试按钮点击
        void onRetry(RequestViewExpansionEnum requestViewExpansionEnum);
    }

}

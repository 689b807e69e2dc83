/*
 * Lets pages cover a target with a loading, error or, optionally, placeholder view and then remove
 * it. setTarget builds a LoadHintConfig on first use, registers the target with it and keeps the
 * returned controller. Each show method first asks the LoadHintListenerManager singleton whether
 * that hint may appear, hides the current hint, then shows the matching callback class. The config
 * is built only once, so placeholderEnabled and pageType must be set before the first non-null
 * target arrives. A target passed to the constructor fixes them at construction, with placeholders
 * off.
 */
package com.gx.dfttsdk.sdk.news.common.widget;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.common.dispatch.LoadHintListenerManager;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core.LoadHintConfig;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.core.LoadHintController;
import com.gx.dfttsdk.sdk.news.common.loadhintimpl.ErrorCallback;
import com.gx.dfttsdk.sdk.news.common.loadhintimpl.LoadingCallback;
import com.gx.dfttsdk.sdk.news.common.loadhintimpl.PlaceholderCallback;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;

public class LoadHintHelp {

    /**
     * Stays null until a non-null target is set; every show and hide method except restoreLoadHint
     * returns early while it is null.
     */
    private Object target; //target公用一个

    /**
     * Gate asked before each show; a false answer hides the current hint instead of showing the
     * new one.
     */
    private LoadHintListenerManager networkStateChecker = LoadHintListenerManager.getInstance();

    /**
     * 是否显示PlaceholderCallback<Layout>:默认为false，所有的不展示
     */
    private boolean placeholderEnabled = false;
    /**
     * Read at click time by the wrapper registered in setupLoadHint, so it may be set before or
     * after the target.
     */
    private Callback.OnReloadListener reloadListener;
    private LoadHintController loadHintController;
    private LoadHintPageType pageType = LoadHintPageType.LIST;

    private LoadHintConfig loadHintConfig;
    private int loadHintStyle;
    protected Context context; //上下文



    public LoadHintHelp(Context context) {
        this(context, null, LoadHintPageType.LIST);
    }

    public LoadHintHelp(Context context, LoadHintPageType pageType) {
        this(context, null, pageType);
    }

    /**
     * A null pageType keeps LIST, and a null target leaves setup to a later setTarget.
     */
    public LoadHintHelp(Context context, Object target, LoadHintPageType pageType) {
        this.context = context;
        if (pageType != null)
            this.pageType = pageType;
        setTarget(target);
    }



    /**
     * 设置重新加载回调
     * @param listener the OnReloadListener
     */
    /**
     * 提示页样式，交给各提示页
     */
    public void setLoadHintStyle(int style) {
        this.loadHintStyle = style;
    }

    public void setOnReloadListener(Callback.OnReloadListener listener) {
        this.reloadListener = listener;
    }

    /**
     * 设置页面类型
     * @param type
     */
    public void setPageType(LoadHintPageType type) {
        if (type == null) {
            return;
        }
        // Only affects a config that has not been built yet.
        pageType = type;
    }

    /**
     * set target and loadhintManager
     */

    public void setTarget(Object target) {
        // A null target is ignored and the previous one is kept. Each non-null call registers the
        // new target with the same config and replaces loadHintController.
        if (target == null) {
            return;
        }
        this.target = target;
        setupLoadHint();
    }



    /**
     * use placeholder
     */
    public void setPlaceholderEnabled(boolean enable) {
        // Read when the config is first built and again by showPlaceholder. Changing it later
        // neither adds nor removes the placeholder callback, but disabling it stops
        // showPlaceholder.
        this.placeholderEnabled = enable;
    }




    //setup loadhint && linkedListener
    private void setupLoadHint() {

        if (target == null) {
            return;
        }

        // The placeholder variant registers three callbacks and starts on the placeholder; the
        // other registers only loading and error and sets no default.
        if (loadHintConfig == null) {
            loadHintConfig = placeholderEnabled ?
                    //需要设置占位符
                    new LoadHintConfig.LoadHintConfigBuilder()
                            //加载中
                            .addCallback(new LoadingCallback(pageType))
                            //错误
                            .addCallback(new ErrorCallback(pageType))
                            //空布局
                            .addCallback(new PlaceholderCallback(pageType))
                            //默认显示
                            .setDefaultCallback(PlaceholderCallback .class)
                            .build()
                    :
                    //不需要设置占位符
                    new LoadHintConfig.LoadHintConfigBuilder()
                            //加载中
                            .addCallback(new LoadingCallback(pageType))
                            //错误
                            .addCallback(new ErrorCallback(pageType))
                            .build();
        }
        //设置重新加载，点击错误页面重新加载
        loadHintController = loadHintConfig.register(target, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (LoadHintHelp.this.reloadListener != null) {
                    LoadHintHelp.this.reloadListener.onReload(v);
                }
            }
        });
    }

    /**
     * show loading
     */

    public void showLoading() {
        if (target == null) {
            return;
        }
        if (!networkStateChecker.canShowLoading()) {
            hideLoadHint();
            return;
        }
        // Hides first so only one callback is visible, then shows loading.
        if(loadHintController == null){return;}
        //隐藏所有Callback
        hideLoadHint();

        //调用显示
        loadHintController.show(LoadingCallback.class);


    }

    /**
     * show error
     */

    public void showError() {
        if (target == null) {
            return;
        }
        if (!networkStateChecker.canShowError()) {
            hideLoadHint();
            return;
        }
        if(loadHintController == null){return;}
        //隐藏所有Callback
        hideLoadHint();

        //调用显示
        loadHintController.show(ErrorCallback.class);
    }

    /**
     * 占位布局
     */

    public void showPlaceholder() {
        if (target == null) {
            return;
        }
        if (!networkStateChecker.canShowPlaceholder()) {
            hideLoadHint();
            return;
        }
        // Unlike the other show methods, a disabled placeholder returns without hiding, so a hint
        // already shown stays visible.
        if (loadHintController == null || !placeholderEnabled) {
            return;
        }
        //隐藏所有Callback
        hideLoadHint();
        //show placeholder
        loadHintController.show(PlaceholderCallback.class);
    }



    /**
     * hide loadhint
     */

    public void hideLoadHint() {
        if (target == null) {
            return;
        }
        if (loadHintController == null) {
            return;
        }
        // Does nothing until a target has been registered and a controller exists.
        loadHintController.hide();
    }

    /**
     * hide loadhint if a target is set
     */

    public void hideWhenBound() {
        // Behaves the same as hideLoadHint, which repeats this check.
        if (target == null) {
            return;
        }
        hideLoadHint();
    }

    /**
     * rollback LoadingHint
     */
    public void restoreLoadHint() {
        // Checks only the controller, not target; release delegates here.
        if (loadHintController == null) {
            return;
        }
        loadHintController.restore();
    }


    /**
     * 视图展开请求回调
     */
    public interface RequestViewExpansionListener {

        void onViewExpansion(RequestViewExpansionEnum requestViewExpansionEnum);
    }

    /*
     * The names the pages and the load-hint controller use for the calls above.
     */
    public void setLoadHintView(Object target) {
        setTarget(target);
    }

    public void setTargetView(Object target) {
        setTarget(target);
    }

    /**
     * Despite its name, this only toggles placeholder support, not the whole helper.
     */
    public void setEnabled(boolean enable) {
        setPlaceholderEnabled(enable);
    }

    public void release() {
        restoreLoadHint();
    }

    public void showProgressPage() {
        showLoading();
    }

    public void showErrorPage() {
        showError();
    }

    /**
     * Network and data errors share the single error callback.
     */
    public void showNetworkErrorHint() {
        showError();
    }

    public void showDataErrorHint() {
        showError();
    }

    /**
     * Shows nothing unless placeholders were enabled before the config was built.
     */
    public void showEmpty() {
        showPlaceholder();
    }

    public void hideProgressPage() {
        hideLoadHint();
    }

    public void hideErrorPage() {
        hideLoadHint();
    }

    public void hideHint() {
        hideLoadHint();
    }

    public void hide() {
        hideLoadHint();
    }
}

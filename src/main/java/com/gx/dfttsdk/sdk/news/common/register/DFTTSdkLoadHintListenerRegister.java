/*
 * Answers the SDK's hint-page code from the state in LoadHintListenerManager. It decides whether a
 * loading, error or placeholder page may show, gives the view or layout to inflate, and supplies
 * the host's picture and text. A page is shown only if the host's switch for its kind is on and no
 * OnLoadHintListener vetoes it. Once shown, the same listeners get the view through
 * applyCustomStyle. Views and layouts come from the first OnLoadHintResGenerateListener that gives
 * one, else the SDK's own layout is used.
 */
package com.gx.dfttsdk.sdk.news.common.register;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.dispatch.LoadHintListenerManager;
import com.gx.dfttsdk.sdk.news.listener.global.OnLoadHintListener;
import com.gx.dfttsdk.sdk.news.listener.global.OnLoadHintResGenerateListener;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintType;

/**
 * What the hint pages (loading, error, placeholder) look like: the SDK's own pages, or the views
 * and layouts the host's listeners (registered through {@link LoadHintListenerManager}) give.
 */
public class DFTTSdkLoadHintListenerRegister {

    private static final DFTTSdkLoadHintListenerRegister INSTANCE = new DFTTSdkLoadHintListenerRegister();

    private final LoadHintListenerManager manager = LoadHintListenerManager.getInstance();

    protected DFTTSdkLoadHintListenerRegister() {
    }

    public static DFTTSdkLoadHintListenerRegister getInstance() {
        return INSTANCE;
    }

    /** The SDK's own pages are used while the host gives none. */
    private boolean isDefaultStyle() {
        // Any registered res-generate listener counts as a custom style for all three kinds, even
        // when it returns null views and 0 layouts for some of them.
        return manager.getResGenerateListeners().isEmpty();
    }

    public boolean isErrorDefaultStyle() {
        return isDefaultStyle();
    }

    public boolean isLoadingDefaultStyle() {
        return isDefaultStyle();
    }

    public boolean isPlaceholderDefaultStyle() {
        return isDefaultStyle();
    }

    /** Whether the page may show: the host's switch for its kind, and every host listener agrees. */
    public boolean isLoadHintEnable(Context context, LoadHintPageType pageType, LoadHintType type) {
        boolean allowed;
        // LOADING and ERROR have their own switches, and every other type, PLACE_HOLDER included,
        // uses the placeholder switch.
        switch (type) {
            case LOADING:
                allowed = manager.canShowLoading();
                break;
            case ERROR:
                allowed = manager.canShowError();
                break;
            default:
                allowed = manager.canShowPlaceholder();
                break;
        }
        if (!allowed) {
            return false;
        }
        // Any listener returning false vetoes the page and stops the loop. With no listeners the
        // page shows if its switch is on.
        for (OnLoadHintListener l : manager.getListeners()) {
            if (!l.isNeedLoadHintViewShow(context, pageType, type)) {
                return false;
            }
        }
        return true;
    }

    /** Tells the host's listeners that a page of theirs is shown, for them to style it. */
    public void applyCustomStyle(Context context, LoadHintPageType pageType, LoadHintType type, View view) {
        for (OnLoadHintListener l : manager.getListeners()) {
            l.onLoadHintViewShow(context, pageType, type, view);
        }
    }

    private View buildView(Context context, LoadHintPageType pageType, LoadHintType type) {
        // Listeners are asked in order of adding, and the first non-null view wins. Null means the
        // caller must fall back to a layout.
        for (OnLoadHintResGenerateListener l : manager.getResGenerateListeners()) {
            View v = l.onLoadHintView(context, pageType, type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private int layoutId(LoadHintPageType pageType, LoadHintType type, int sdkLayout) {
        for (OnLoadHintResGenerateListener l : manager.getResGenerateListeners()) {
            int id = l.onLoadHintViewLayoutId(pageType, type);
            // 0 means this listener gives no layout. For example, if listeners answer 0 and then a
            // layout id X, X is used, and if all answer 0, sdkLayout is used.
            if (id != 0) {
                return id;
            }
        }
        return sdkLayout;
    }

    public View buildErrorView(Context context, LoadHintPageType pageType) {
        return buildView(context, pageType, LoadHintType.ERROR);
    }

    public View buildLoadingView(Context context, LoadHintPageType pageType) {
        return buildView(context, pageType, LoadHintType.LOADING);
    }

    public View buildPlaceholderView(Context context, LoadHintPageType pageType) {
        return buildView(context, pageType, LoadHintType.PLACE_HOLDER);
    }

    public int getErrorLayoutId(Context context, LoadHintPageType pageType) {
        return layoutId(pageType, LoadHintType.ERROR, R.layout.shdsn_loadhint_layout_nodata);
    }

    public int getLoadingLayoutId(Context context, LoadHintPageType pageType) {
        return layoutId(pageType, LoadHintType.LOADING, R.layout.shdsn_loadhint_layout_progress);
    }

    public int getPlaceholderLayoutId(Context context, LoadHintPageType pageType) {
        return layoutId(pageType, LoadHintType.PLACE_HOLDER, R.layout.shdsn_loadhint_layout_place_holder);
    }

    /** The host's error picture (0: the SDK's). */
    public int getErrorIconResId() {
        return manager.getErrorPagePic();
    }

    /** The host's error text (null: the SDK's). */
    public String getErrorHintText() {
        return manager.getErrorPageProm();
    }

    /** The host's loading picture (0: the SDK's). */
    public int getLoadingIconResId() {
        return manager.getProgressPagePic();
    }
}

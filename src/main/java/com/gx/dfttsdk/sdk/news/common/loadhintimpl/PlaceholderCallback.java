/*
 * Supplies the placeholder hint for the load-hint framework, with its visibility, view or layout
 * and custom style taken from the shared DFTTSdkLoadHintListenerRegister for the current page
 * type. It reports clicks as forbidden. onViewCreate keeps the context and view and applies the
 * register's custom style unless the default style is chosen. Between onAttach and onDetach it
 * listens to SkinManager so a skin change restyles the kept view.
 */
package com.gx.dfttsdk.sdk.news.common.loadhintimpl;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.register.DFTTSdkLoadHintListenerRegister;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintType;

/**
 * 占位回调
 */
public class PlaceholderCallback extends Callback implements SkinChangeListener {

    private Context ctx;
    /**
     * Defaults to LIST; a null passed to the constructor keeps it.
     */
    private LoadHintPageType loadHintPageType = LoadHintPageType.LIST;
    private View view;
    private DFTTSdkLoadHintListenerRegister dfttSdkLoadHintListenerRegister;

    public PlaceholderCallback() {

    }

    public PlaceholderCallback(LoadHintPageType loadHintPageType) {
        if (null != loadHintPageType) {
            this.loadHintPageType = loadHintPageType;
        }
    }

    /**
     * 设置 SDK 默认样式
     */
    private void changeSdkDefaultStyle(Context context, View loadHintView) {
        if (null == context || null == loadHintView) {
            return;
        }
        init();
    }

    private void init() {
        // Lazily fetches the register singleton; each method that reads it calls this first.
        if (ObjectUtils.isNull(dfttSdkLoadHintListenerRegister)) {
            dfttSdkLoadHintListenerRegister = DFTTSdkLoadHintListenerRegister.getInstance();
        }
    }


    @Override
    protected boolean isEnable() {
        init();
        // ctx is set only in onViewCreate, so it is null if this is asked first.
        return dfttSdkLoadHintListenerRegister.isLoadHintEnable(ctx, loadHintPageType, LoadHintType.PLACE_HOLDER);
    }

    @Override
    protected boolean isForbidClick() {
        // Returns true on every call, unlike the error and loading hints, which keep the base
        // behavior.
        return true;
    }

    @Override
    public void onAttach(Context context, View onReloadView) {
        super.onAttach(context, onReloadView);
        // Paired with the removal in onDetach, which ends the skin-change calls.
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected View onBuildView(Context context) {
        init();
        return dfttSdkLoadHintListenerRegister.buildPlaceholderView(context, loadHintPageType);
    }

    @Override
    protected int onCreateView() {
        init();
        return dfttSdkLoadHintListenerRegister.getPlaceholderLayoutId(getContext(), loadHintPageType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().removeListener(this);
    }

    @Override
    public void onSkinChanged() {
        init();
        if (!ObjectUtils.isNull(dfttSdkLoadHintListenerRegister)) {
            if (dfttSdkLoadHintListenerRegister.isPlaceholderDefaultStyle()) {
                // The default style uses the placeholder background attribute, not the progress
                // background used by the other hints.
                ThemeAttrs.setBackgroundFromAttr(ctx, view, R.attr.dftt_place_holder_bg_color);
            } else {
                dfttSdkLoadHintListenerRegister.applyCustomStyle(ctx, loadHintPageType, LoadHintType.PLACE_HOLDER, view);
            }
        }
    }

    @Override
    protected void onViewCreate(Context context, View loadHintView) {
        // Kept for later skin changes and for isEnable.
        view = loadHintView;
        ctx = context;
        init();
        if (dfttSdkLoadHintListenerRegister.isPlaceholderDefaultStyle()) {
            changeSdkDefaultStyle(context, loadHintView);
        } else {
            dfttSdkLoadHintListenerRegister.applyCustomStyle(context, loadHintPageType, LoadHintType.PLACE_HOLDER, view);
        }
    }

    public void setLoadHintPageType(LoadHintPageType loadHintPageType) {
        this.loadHintPageType = loadHintPageType;
    }

}

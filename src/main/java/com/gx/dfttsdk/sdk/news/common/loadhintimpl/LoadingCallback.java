/*
 * Supplies the loading hint for the load-hint framework. Visibility, view or layout, and style all
 * come from the shared DFTTSdkLoadHintListenerRegister for the current page type. onViewCreate
 * keeps the context and view, then sets the SDK default progress icon or applies the register's
 * custom style. Between onAttach and onDetach it listens to SkinManager so the background or
 * custom style is redone on a skin change.
 */
package com.gx.dfttsdk.sdk.news.common.loadhintimpl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
 * 加载中回调
 */
public class LoadingCallback extends Callback implements SkinChangeListener {

    private Context ctx;
    /**
     * Defaults to LIST; a null passed to the constructor keeps it.
     */
    private LoadHintPageType loadHintPageType = LoadHintPageType.LIST;
    private View view;
    private DFTTSdkLoadHintListenerRegister dfttSdkLoadHintListenerRegister;

    public LoadingCallback() {

    }

    public LoadingCallback(LoadHintPageType loadHintPageType) {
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
        ImageView iv = (ImageView) loadHintView.findViewById(R.id.iv_progress);
        // A resource id of 0 means no custom icon, so the SDK progress drawable is used. If the
        // custom id cannot be applied, the catch falls back to the same drawable.
        int resourceId = dfttSdkLoadHintListenerRegister.getLoadingIconResId();
        try {
            iv.setBackgroundResource(resourceId == 0 ? R.drawable.shdsn_ic_default_progress : resourceId);
        } catch (Exception e) {
            iv.setBackgroundResource(R.drawable.shdsn_ic_default_progress);
        }
    }

    /**
     * Lazily fetches the register singleton; each method that reads it calls this first.
     */
    private void init() {
        if(ObjectUtils.isNull(dfttSdkLoadHintListenerRegister)){
            dfttSdkLoadHintListenerRegister = DFTTSdkLoadHintListenerRegister.getInstance();
        }
    }

    @Override
    protected boolean isEnable() {
        init();
        // ctx comes from onViewCreate and is null if this is asked first.
        return dfttSdkLoadHintListenerRegister.isLoadHintEnable(ctx, loadHintPageType, LoadHintType.LOADING);
    }

    @Override
    public void onAttach(Context context, View onReloadView) {
        super.onAttach(context, onReloadView);
        // Must stay paired with the removal in onDetach so SkinManager stops calling this callback
        // once it is detached.
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected View onBuildView(Context context) {
        init();
        return dfttSdkLoadHintListenerRegister.buildLoadingView(context,loadHintPageType);
    }

    @Override
    protected int onCreateView() {
        init();
        return dfttSdkLoadHintListenerRegister.getLoadingLayoutId(getContext(),loadHintPageType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().removeListener(this);
    }

    @Override
    public void onSkinChanged() {
        init();
        if(!ObjectUtils.isNull(dfttSdkLoadHintListenerRegister)){
            // For the default style only the background is refreshed from the theme; the icon is
            // left as set in onViewCreate.
            if(dfttSdkLoadHintListenerRegister.isLoadingDefaultStyle()){
                ThemeAttrs.setBackgroundFromAttr(ctx, view, R.attr.dftt_progress_bg_color);
            }else{
                dfttSdkLoadHintListenerRegister.applyCustomStyle(ctx,loadHintPageType,LoadHintType.LOADING,view);
            }
        }
    }

    @Override
    protected void onViewCreate(Context context, View loadHintView) {
        // Kept for later skin changes and for isEnable.
        view = loadHintView;
        ctx = context;
        init();
        if(dfttSdkLoadHintListenerRegister.isLoadingDefaultStyle()){
            changeSdkDefaultStyle(context,loadHintView);
        }else{
            dfttSdkLoadHintListenerRegister.applyCustomStyle(context,loadHintPageType,LoadHintType.LOADING,view);
        }
    }

    public void setLoadHintPageType(LoadHintPageType loadHintPageType) {
        this.loadHintPageType = loadHintPageType;
    }

}

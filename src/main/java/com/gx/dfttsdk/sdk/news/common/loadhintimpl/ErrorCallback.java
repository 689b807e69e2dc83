/*
 * Supplies the error hint for the load-hint framework. Whether it shows, which view or layout it
 * uses, and its style all come from the shared DFTTSdkLoadHintListenerRegister for the current
 * page type. onViewCreate keeps the context and view, then applies either the SDK default look
 * (icon, text, colors) or the register's custom style. Between onAttach and onDetach the callback
 * is registered with SkinManager, so onSkinChanged can restyle the same view.
 */
package com.gx.dfttsdk.sdk.news.common.loadhintimpl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.register.DFTTSdkLoadHintListenerRegister;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintType;

/**
 * 加载失败回调
 */
public class ErrorCallback extends Callback implements SkinChangeListener {

    private Context ctx;
    /**
     * The page type defaults to LIST; a null passed to the constructor keeps that default.
     */
    private LoadHintPageType loadHintPageType = LoadHintPageType.LIST;
    private View view;
    private DFTTSdkLoadHintListenerRegister dfttSdkLoadHintListenerRegister;

    public ErrorCallback() {

    }

    public ErrorCallback(LoadHintPageType loadHintPageType) {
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
        TextView tv = (TextView) loadHintView.findViewById(R.id.tv_tryagain);
        ImageView iv = (ImageView) loadHintView.findViewById(R.id.iv);
        // A resource id of 0 means no custom icon, so the SDK network-error drawable is used. If
        // the custom id cannot be applied, the catch falls back to the same drawable.
        int resourceId = dfttSdkLoadHintListenerRegister.getErrorIconResId();
        try {
            iv.setBackgroundResource(resourceId == 0 ? R.drawable.shdsn_ic_default_net_err : resourceId);
        } catch (Exception e) {
            iv.setBackgroundResource(R.drawable.shdsn_ic_default_net_err);
        }
        String hint = dfttSdkLoadHintListenerRegister.getErrorHintText();
        // A null or empty hint from the register falls back to the SDK request-error string.
        hint = StringUtils.isEmpty((CharSequence) hint) ? context.getString(R.string.shdsn_request_error) : hint;
        tv.setText(hint);
        ThemeAttrs.setBackgroundFromAttr(context, loadHintView, R.attr.dftt_progress_bg_color);
        ThemeAttrs.setTextColorFromAttr(context, tv, R.attr.dftt_error_txt_color);
    }

    /**
     * Fetches the register singleton on first use. Every method here that reads it calls this
     * first, so the methods can run in any order.
     */
    private void init() {
        if (ObjectUtils.isNull(dfttSdkLoadHintListenerRegister)) {
            dfttSdkLoadHintListenerRegister = DFTTSdkLoadHintListenerRegister.getInstance();
        }
    }

    @Override
    protected boolean isEnable() {
        init();
        // ctx is set only in onViewCreate, so it is still null if this is asked first.
        return dfttSdkLoadHintListenerRegister.isLoadHintEnable(ctx, loadHintPageType, LoadHintType.ERROR);
    }

    @Override
    public void onAttach(Context context, View onReloadView) {
        super.onAttach(context, onReloadView);
        // Paired with the removal in onDetach; until then SkinManager holds this callback and
        // calls onSkinChanged.
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected View onBuildView(Context context) {
        init();
        return dfttSdkLoadHintListenerRegister.buildErrorView(context, loadHintPageType);
    }

    @Override
    protected int onCreateView() {
        init();
        return dfttSdkLoadHintListenerRegister.getErrorLayoutId(getContext(), loadHintPageType);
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
            // On a skin change the default style reapplies only the background, not the icon, text
            // or text color.
            if (dfttSdkLoadHintListenerRegister.isErrorDefaultStyle()) {
                ThemeAttrs.setBackgroundFromAttr(ctx, view, R.attr.dftt_progress_bg_color);
            } else {
                dfttSdkLoadHintListenerRegister.applyCustomStyle(ctx, loadHintPageType, LoadHintType.ERROR, view);
            }
        }
    }

    @Override
    protected void onViewCreate(Context context, View loadHintView) {
        // view and ctx are kept for later skin changes and for isEnable.
        view = loadHintView;
        ctx = context;
        init();
        if (dfttSdkLoadHintListenerRegister.isErrorDefaultStyle()) {
            changeSdkDefaultStyle(context, loadHintView);
        } else {
            dfttSdkLoadHintListenerRegister.applyCustomStyle(context, loadHintPageType, LoadHintType.ERROR, view);
        }
    }

    public void setLoadHintPageType(LoadHintPageType loadHintPageType) {
        this.loadHintPageType = loadHintPageType;
    }

}

/*
 * Supplies custom load-hint resources for each page type and hint type, either as a ready-built
 * View or as a layout resource id, which every subclass must return.
 */
package com.gx.dfttsdk.sdk.news.listener.global;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintType;

/**
 * 加载提示的资源生成者接口
 */
public abstract class OnLoadHintResGenerateListener {

    /**
     * 创建加载提示View
     */
    public View onLoadHintView(Context context, LoadHintPageType loadHintPageType, LoadHintType loadHintType) {
        // Returns null by default, so no ready-built View is supplied.
        return null;
    }

    /**
     * 返回加载提示的布局id
     */
    public abstract int onLoadHintViewLayoutId(LoadHintPageType loadHintPageType, LoadHintType loadHintType);

}

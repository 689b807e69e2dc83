/*
 * Base class for load-hint callbacks. Subclasses must handle a hint view being shown, and may
 * override the visibility check to suppress hints for a given page type and hint type.
 */
package com.gx.dfttsdk.sdk.news.listener.global;

import android.content.Context;
import android.view.View;

import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintPageType;
import com.gx.dfttsdk.sdk.news.listener.global._enum.LoadHintType;

/**
 * 加载提示监听者接口
 */
public abstract class OnLoadHintListener {

    /**
     * 加载提示View显示时回调
     */
    public abstract void onLoadHintViewShow(Context context, LoadHintPageType loadHintPageType, LoadHintType loadHintType, View hintView);

    /**
     * 是否需要显示加载提示View
     */
    public boolean isNeedLoadHintViewShow(Context context, LoadHintPageType loadHintPageType, LoadHintType loadHintType) {
        // By default every hint is shown.
        return true;
    }

}

package com.gx.dfttsdk.sdk.news.listener.list;

import android.view.View;

/**
 * 代码片view的初始化完成监听者接口
 */
public interface OnViewInitFinishListener {

    /**
     * 代码片view的初始化完成事件
     */
    public void onInitFinish(View view);

}

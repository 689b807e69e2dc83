/*
 * Callbacks of the playback screen: onLoadStart and onLoadComplete mark a load, and complete has
 * an empty default.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * 视频播放页。
 */
public interface VideoView2 extends LoadingView {

    void onLoadStart();

    void onLoadComplete();

    /** 播放页不显示加载框，presenter 不调用它。 */
    @Override
    default void complete() {
    }
}

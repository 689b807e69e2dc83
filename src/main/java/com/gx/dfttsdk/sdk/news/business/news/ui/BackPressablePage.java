/*
 * A news list page that adds a back-press check against the video player.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.support.v4.app.FragmentActivity;

import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;

/**
 * 视频频道页：返回键先交给播放器（全屏时退出全屏）。
 */
public class BackPressablePage extends NewsListPage {

    public BackPressablePage(FragmentActivity context, NewsFragment newsFragment, ColumnTag item) {
        super(context, newsFragment, item);
    }

    /**
     * @return true 页面未消费返回键，可以继续返回
     */
    public boolean canBackPress() {
        // Returns the negation of JCVideoPlayer.p(). The page keeps no state for this, so each
        // call asks again.
        return !JCVideoPlayer.p();
    }
}

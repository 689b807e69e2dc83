/*
 * Switches the master activity to a selected tab: it records the index, stops all video playback,
 * then moves the pager and sets the title from the titles array.
 */
package com.dorlatra.internetbar.task;

import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;

class MasterTabSelectListener implements TabScrollView.OnTabSelectListener {
    final MasterActivity activity;

    MasterTabSelectListener(MasterActivity target) {
        this.activity = target;
    }

    @Override
    public void onTabSelected(int position) {
        this.activity.currentTab = position;
        // Videos are released before the page changes so none keep playing on a hidden page.
        JCVideoPlayer.releaseAllVideos();
        this.activity.viewPager.setCurrentItem(this.activity.currentTab);
        // The position must be a valid index into titles, or this throws.
        this.activity.titleText.setText(this.activity.titles[this.activity.currentTab]);
    }
}

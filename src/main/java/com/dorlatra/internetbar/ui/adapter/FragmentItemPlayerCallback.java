/*
 * Mirrors a video player's state into FragmentItemAdapter. Prepare and resume mark this row's
 * position as selected with flag true, while complete, error and pause reset selectedPosition to
 * -1 and flag to false. The fields are shared by all rows, so the last event from any player wins.
 */
package com.dorlatra.internetbar.ui.adapter;

import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;

class FragmentItemPlayerCallback implements JCVideoPlayer.VideoStateListener {
    final FragmentItemAdapter adapter;
    final int position;

    FragmentItemPlayerCallback(FragmentItemAdapter adapter, int position) { this.adapter = adapter;this.position = position; }

    @Override
    public void onPrepare() {
        adapter.selectedPosition = position;
        adapter.flag = true;
    }

    @Override
    public void onComplete() {
        adapter.selectedPosition = -1;
        adapter.flag = false;
    }

    @Override
    public void onError() {
        adapter.selectedPosition = -1;
        adapter.flag = false;
    }

    @Override
    public void onResume() {
        adapter.selectedPosition = position;
        adapter.flag = true;
    }

    @Override
    public void onPause() {
        adapter.selectedPosition = -1;
        adapter.flag = false;
    }
}

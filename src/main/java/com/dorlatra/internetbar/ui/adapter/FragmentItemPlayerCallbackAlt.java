/*
 * Sets FragmentItemAdapter's shared selectedPosition and flag from player events, with the same
 * effect as FragmentItemPlayerCallback: this position and true on prepare or resume, -1 and false
 * on complete, error or pause. A pause in one row therefore clears the selection even if another
 * row set it.
 */
package com.dorlatra.internetbar.ui.adapter;

import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;

class FragmentItemPlayerCallbackAlt implements JCVideoPlayer.VideoStateListener {
    final FragmentItemAdapter adapter;
    final int position;

    FragmentItemPlayerCallbackAlt(FragmentItemAdapter adapter, int position) { this.adapter = adapter;this.position = position; }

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

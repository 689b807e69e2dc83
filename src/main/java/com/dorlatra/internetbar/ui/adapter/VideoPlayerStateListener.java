/*
 * Uses the player view's tag as a flag so that onPlay starts playback once per play cycle: the
 * first onPlay sets the tag to "ok" and calls startPlay, and later onPlay calls do nothing while
 * the tag stays set. Pause, prepare, completion and error each clear the tag, which lets the next
 * onPlay start the player again.
 */
package com.dorlatra.internetbar.ui.adapter;

import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;

class VideoPlayerStateListener implements JCVideoPlayer.VideoStateListener {
    final VideoAdapter adapter;
    final VideoAdapter.ViewHolder holder;

    VideoPlayerStateListener(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer.VideoStateListener
    public void onPause() {
        this.holder.videoplayer.setTag(null);
    }

    @Override // com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer.VideoStateListener
    public void onPrepare() {
        this.holder.videoplayer.setTag(null);
    }

    @Override // com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer.VideoStateListener
    public void onComplete() {
        this.holder.videoplayer.setTag(null);
    }

    @Override // com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer.VideoStateListener
    public void onError() {
        this.holder.videoplayer.setTag(null);
    }

    @Override // com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer.VideoStateListener
    public void onPlay() {
        // A non-null tag means startPlay has already been called since the last reset.
        if (this.holder.videoplayer.getTag() == null) {
            this.holder.videoplayer.setTag("ok");
            this.holder.videoplayer.startPlay();
        }
    }
}

/*
 * Keeps the activity's isPlaying flag in step with the player's state callbacks: play and prepare
 * set it true, while complete, error and pause clear it.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;

class VideoPlayStateListener implements JCVideoPlayer.VideoStateListener {
  final VideoPlayActivity activity;

  VideoPlayStateListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
    activity.isPlaying = false;
  }

  @Override
  public void onError() {
    activity.isPlaying = false;
  }

  @Override
  public void onPlay() {
    activity.isPlaying = true;
  }

  @Override
  public void onPause() {
    activity.isPlaying = false;
  }

  @Override
  public void onPrepare() {
    // Preparation is treated as playing too.
    activity.isPlaying = true;
  }
}

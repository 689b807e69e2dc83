/*
 * Calls the activity's playVideo() every time playback finishes, restarting playback each time so
 * the video repeats.
 */
package com.dorlatra.internetbar.ui.activity;

import android.media.MediaPlayer;

class LoginVideoCompletionListener implements MediaPlayer.OnCompletionListener {
  final LoginActivity activity;

  LoginVideoCompletionListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    activity.playVideo();
  }
}

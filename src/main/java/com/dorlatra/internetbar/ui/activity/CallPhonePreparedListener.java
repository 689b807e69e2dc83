/*
 * Starts the activity's videoview as soon as its media is prepared, and skips the call if
 * videoview has become null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.media.MediaPlayer;

class CallPhonePreparedListener implements MediaPlayer.OnPreparedListener {
  final CallPhoneActivity activity;

  CallPhonePreparedListener(CallPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    if (activity.videoview != null)
      activity.videoview.start();
  }
}

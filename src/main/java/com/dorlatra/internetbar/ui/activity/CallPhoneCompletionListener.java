/*
 * Restarts the activity's videoview each time playback completes, so the clip loops; nothing
 * happens once videoview is null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.media.MediaPlayer;

class CallPhoneCompletionListener implements MediaPlayer.OnCompletionListener {
  final CallPhoneActivity activity;

  CallPhoneCompletionListener(CallPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    if (activity.videoview != null)
      activity.videoview.start();
  }
}

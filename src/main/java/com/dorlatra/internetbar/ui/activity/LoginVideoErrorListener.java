/*
 * On any playback error, reloads the video from activity.videoUri. Returning true marks the error
 * as handled, so MediaPlayer does not also call the completion listener.
 */
package com.dorlatra.internetbar.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;

class LoginVideoErrorListener implements MediaPlayer.OnErrorListener {
  final LoginActivity activity;

  LoginVideoErrorListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
	  activity.videoView.setVideoURI(Uri.parse(activity.videoUri));
    return true;
  }
}

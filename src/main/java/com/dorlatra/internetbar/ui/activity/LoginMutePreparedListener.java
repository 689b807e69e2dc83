/*
 * Mutes both audio channels once the player is prepared; an exception from setVolume is caught and
 * ignored, leaving the volume unchanged.
 */
package com.dorlatra.internetbar.ui.activity;

import android.media.MediaPlayer;

class LoginMutePreparedListener implements MediaPlayer.OnPreparedListener {
  final LoginActivity activity;

  LoginMutePreparedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    try {
    	player.setVolume(0, 0);
    } catch (Exception e) {
    }
  }
}

/*
 * Alerts the user with a short bundled beep and a vibration, each depending on stored preferences,
 * with the beep also depending on the ringer mode. The constructor reads the preferences through
 * updataPrefs, which builds and prepares a MediaPlayer only when sound is allowed.
 * playAlarmSoundAndVibrate starts that player, vibrates, or both. On completion the player rewinds
 * so it can be started again. On an error other than code 100 it is released and rebuilt. The
 * methods that read or replace mMediaPlayer are synchronized on the instance.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;

import java.io.IOException;

public class PromptManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "PromptManager";
    /**
     * In milliseconds, as Vibrator.vibrate(long) expects.
     */
    private static final long VIBRATE_DURATION = 600;
    /**
     * Gain from 0.0 to 1.0, applied to both the left and right channels.
     */
    private static final float ALARM_VOLUME = 0.80f;
    private boolean playAlarm;
    private boolean vibrate;
    private Context mContext;
    private MediaPlayer mMediaPlayer;

    public PromptManager(Context ctx) {
        this.mContext = ctx;
        this.mMediaPlayer = null;
        updataPrefs();
    }

    private MediaPlayer buildMediaPlayer(Context ctx) {
        AssetFileDescriptor fd;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        Resources resources = ctx.getResources();
        // openRawResourceFd gives a descriptor into the packaged app together with an offset and a
        // length, which is why setDataSource takes all three.
        fd = resources
                .openRawResourceFd(R.raw.dl_beep);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(),
                    fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setVolume(ALARM_VOLUME, ALARM_VOLUME);
            // prepare is synchronous, so the player can be started as soon as it returns; an
            // IOException here or from setDataSource makes the method return null, and playback is
            // then skipped.
            mediaPlayer.prepare();
        } catch (IOException e) {
            GSLog.severe("buildMediaPlayer Error: " + e.getMessage());
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    /**
     * Sound needs both the key_play_alarm preference (default true) and the ringer in normal mode;
     * silent or vibrate mode turns sound off even when the preference is on.
     */
    private static boolean shouldAlarm(Context ctx) {
        boolean shouldAlarm = SPController.getInstance().getBooleanValue(
                "key_play_alarm", true);
        if (shouldAlarm) {
            AudioManager audioManager = (AudioManager) ctx
                    .getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldAlarm = false;
            }
        }
        return shouldAlarm;
    }

    /**
     * A player is built only when none exists, so repeated calls never create a second one;
     * vibrate is read again on each call.
     */
    private synchronized void updataPrefs() {
        this.playAlarm = shouldAlarm(this.mContext);
        this.vibrate = SPController.getInstance().getBooleanValue("key_vibrate",
                true);
        if (this.playAlarm && this.mMediaPlayer == null) {
            this.mMediaPlayer = buildMediaPlayer(this.mContext);
        }
    }

    public synchronized void close() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // Rewinding leaves the prepared player at its start, so the next start replays the beep
        // without another prepare.
        mediaplayer.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaplayer, int i, int j) {
        // Error code 100 leaves the player in place, while any other code releases it and calls
        // updataPrefs to build a fresh one if sound is still allowed. Returning true marks the
        // error as handled, so MediaPlayer does not also call onCompletion.
        if (i == 100) {
            AppInfo.isDevelopMode();
        } else {
            mediaplayer.release();
            this.mMediaPlayer = null;
            updataPrefs();
        }
        return true;
    }

    public synchronized void playAlarmSoundAndVibrate() {
        // The null check covers three cases: sound disabled, a failed build, and a player released
        // by close or onError.
        if (this.playAlarm && this.mMediaPlayer != null) {
            this.mMediaPlayer.start();
        }
        // Vibration depends only on its own preference, not on the ringer mode or the sound
        // setting.
        if (this.vibrate) {
            ((Vibrator) this.mContext.getSystemService(Context.VIBRATOR_SERVICE))
                    .vibrate(VIBRATE_DURATION);
        }
    }
}

package com.lornelia.gamestream.core.binding;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lornelia.base.communication.nvstream.av.audio.AudioRenderer;
import com.lornelia.gamestream.core.utils.GSLog;

/**
 * The platform parts the stream connection needs; here the audio output.
 */
public class PlatformBinding {

    private PlatformBinding() {
    }

    public static AudioRenderer getAudioRenderer() {
        return new AndroidAudioRenderer();
    }

    /**
     * Plays the host's 16-bit PCM through an AudioTrack in streaming mode.
     */
    static class AndroidAudioRenderer implements AudioRenderer {
        private AudioTrack track;

        @Override
        public boolean streamInitialized(int channelCount, int sampleRate) {
            int channelConfig;
            switch (channelCount) {
                case 1:
                    channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                    break;
                case 2:
                    channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                    break;
                case 6:
                    channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                    break;
                default:
                    return false;
            }
            int minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (minBuffer <= 0) {
                return false;
            }
            try {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2, AudioTrack.MODE_STREAM);
                track.play();
                return true;
            } catch (IllegalArgumentException | IllegalStateException e) {
                GSLog.warning("Audio output failed: " + e.getMessage());
                track = null;
                return false;
            }
        }

        @Override
        public void playDecodedAudio(short[] samples, int length) {
            if (track != null) {
                track.write(samples, 0, length);
            }
        }

        @Override
        public void streamClosing() {
            if (track != null) {
                track.pause();
                track.flush();
                track.release();
                track = null;
            }
        }
    }
}

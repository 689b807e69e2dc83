/*
 * Contract AudioStream drives: one streamInitialized check before receiving starts, then
 * playDecodedAudio for each packet, then streamClosing when the stream closes.
 */
package com.lornelia.base.communication.nvstream.av.audio;

/**
 * Plays the host's audio; the platform binding gives one to NvConnection.start.
 */
public interface AudioRenderer {

    /**
     * @return false if the output cannot be opened with this layout
     */
    boolean streamInitialized(int channelCount, int sampleRate);

    /** 16-bit PCM samples, channels interleaved. */
    void playDecodedAudio(short[] samples, int length);

    void streamClosing();
}

/*
 * Base class for the platform's video decoder. VideoStream calls setup once, then submitDecodeUnit
 * for each received frame, then stop on close, but only if setup succeeded. The latency getters
 * and capability bits report back to callers.
 */
package com.lornelia.base.communication.nvstream.av.video;

/**
 * Decodes and shows the host's video; the platform binding gives one to NvConnection.start.
 * {@link VideoStream} sets it up, hands it every received frame and stops it.
 */
public abstract class VideoDecoderRenderer {

    /**
     * Stream codec; its ordinal is the number the control stream sends to the host in its start
     * packet.
     */
    public enum VideoFormat {
        Unknown,
        H264,
        H265
    }

    /** Capability bit: the decoder copes with a picture size that changes during the stream. */
    public static final int CAPABILITY_ADAPTIVE_RESOLUTION = 1;

    /**
     * Prepares decoding of the given format and size onto renderTarget (the stream's surface).
     * @return false if the decoder cannot be prepared
     */
    public abstract boolean setup(VideoFormat format, int width, int height, int redrawRate, Object renderTarget,
                                  int drFlags);

    /** One encoded frame, as received from the host. */
    public abstract void submitDecodeUnit(byte[] data, int length, int frameNumber, long receiveTimeMs);

    /**
     * VideoStream's close calls this only after a successful setup.
     */
    public abstract void stop();

    /** CAPABILITY_* bits. */
    public abstract int getCapabilities();

    public abstract int getAverageEndToEndLatency();

    public abstract int getAverageDecoderLatency();
}

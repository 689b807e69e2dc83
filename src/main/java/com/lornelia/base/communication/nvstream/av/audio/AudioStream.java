/*
 * Opens the renderer for the session's channel count at 48 kHz. It then receives datagrams on the
 * audio port and turns each one into a short array that goes straight to the renderer. Closing the
 * stream also closes the renderer.
 */
package com.lornelia.base.communication.nvstream.av.audio;

import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.av.DatagramStream;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the host's audio on its audio port and plays it through the renderer. Each datagram
 * holds 16-bit little-endian PCM samples at 48 kHz, channels interleaved.
 */
public class AudioStream extends DatagramStream {

    public static final int SAMPLE_RATE = 48000;

    private final AudioRenderer renderer;

    public AudioStream(StreamSession context, AudioRenderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    /**
     * @return false when the renderer cannot open its output
     */
    public boolean startAudioStream() throws IOException {
        // Without a session config the layout falls back to stereo.
        int channels = context.config == null ? 2 : context.config.getAudioChannelCount();
        // A null renderer skips this check; receiving still starts, and handlePacket then drops
        // every packet.
        if (renderer != null && !renderer.streamInitialized(channels, SAMPLE_RATE)) {
            return false;
        }
        start("AudioStream", context.audioPort, 8192,
                NvConnException.NV_CONN_AUDIO_STREAM_SEND, NvConnException.NV_CONN_AUDIO_STREAM_RECEIVE);
        return true;
    }

    @Override
    protected void handlePacket(ByteBuffer packet) {
        // Two bytes per sample, so a trailing odd byte is ignored: 1921 bytes give 960 samples.
        int count = packet.remaining() / 2;
        if (count == 0 || renderer == null) {
            return;
        }
        short[] samples = new short[count];
        // asShortBuffer reads from the packet's current position, in the packet buffer's own byte
        // order.
        packet.asShortBuffer().get(samples);
        renderer.playDecodedAudio(samples, count);
    }

    @Override
    protected void close() {
        super.close();
        if (renderer != null) {
            renderer.streamClosing();
        }
    }
}

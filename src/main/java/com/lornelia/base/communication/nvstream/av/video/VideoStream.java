/*
 * Sets up the session's decoder on the given surface, then receives datagrams on the video port.
 * From each one it splits off the frame number and forwards the frame with its arrival time. Setup
 * must succeed before receiving starts, and a successful start marks the session as shown. Close
 * stops the decoder only if setup had succeeded.
 */
package com.lornelia.base.communication.nvstream.av.video;

import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.av.DatagramStream;
import com.lornelia.base.communication.nvstream.control.ControlStream;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the host's video on its video port and hands each frame to the session's renderer.
 * Datagrams are little-endian: an int frame number, then the encoded frame.
 */
public class VideoStream extends DatagramStream {

    private final ControlStream controlStream;
    /**
     * Set only after setup succeeds; it gates the stop call in close.
     */
    private boolean rendererStarted;
    private VideoDecoderRenderer renderer;

    public VideoStream(StreamSession context, ControlStream controlStream) {
        super(context);
        this.controlStream = controlStream;
    }

    /**
     * Sets up the renderer on the surface and starts receiving.
     * @return false when there is no renderer
     */
    public boolean startVideoStream(Object renderTarget, int drFlags) throws IOException {
        renderer = context.renderer;
        if (renderer == null) {
            return false;
        }
        // A refused setup aborts the start with an exception rather than returning false, so
        // receiving never begins.
        if (!renderer.setup(context.videoFormat, context.width, context.height, context.refreshRate, renderTarget, drFlags)) {
            throw new NvConnException(NvConnException.NV_CONN_VIDEO_DECODER_FAILED_TO_INITIALIZE);
        }
        rendererStarted = true;
        // Size passed to start: the configured packet size, raised to at least 1500, times 64. No
        // config or 1400 gives 96000; 2000 gives 128000.
        int maxPacket = Math.max(context.config == null ? 0 : context.config.getMaxPacketSize(), 1500) * 64;
        start("VideoStream", context.videoPort, maxPacket,
                NvConnException.NV_CONN_VIDEO_STREAM_SEND, NvConnException.NV_CONN_VIDEO_STREAM_RECEIVE);

        // The picture can be shown: the connection counts as started once all stages are done.
        context.notifyStarted = true;
        return true;
    }

    @Override
    protected void handlePacket(ByteBuffer packet) {
        // The first four bytes are the frame number, so a packet needs at least one frame byte
        // after them.
        if (packet.remaining() <= 4) {
            return;
        }
        int frameNumber = packet.getInt();
        byte[] frame = new byte[packet.remaining()];
        packet.get(frame);
        renderer.submitDecodeUnit(frame, frame.length, frameNumber, System.currentTimeMillis());
    }

    @Override
    protected void close() {
        super.close();
        if (rendererStarted && context.renderer != null) {
            context.renderer.stop();
        }
    }
}

package com.lornelia.base.communication.nvstream.av.video;

import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.control.ControlStream;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Receives the host's video on its video port and hands each frame to the session's renderer.
 * Datagrams are little-endian: an int frame number, then the encoded frame. An empty datagram is
 * sent every second so the host keeps the path open.
 */
public class VideoStream {

    private static final int PING_INTERVAL_MS = 1000;

    private final StreamSession context;
    private final ControlStream controlStream;
    private DatagramSocket socket;
    private Thread receiveThread;
    private Thread pingThread;
    private volatile boolean aborting;
    private boolean rendererStarted;

    public VideoStream(StreamSession context, ControlStream controlStream) {
        this.context = context;
        this.controlStream = controlStream;
    }

    /**
     * Sets up the renderer on the surface and starts receiving.
     * @return false when there is no renderer
     */
    public boolean startVideoStream(Object renderTarget, int drFlags) throws IOException {
        final VideoDecoderRenderer renderer = context.renderer;
        if (renderer == null) {
            return false;
        }
        if (!renderer.setup(context.videoFormat, context.width, context.height, context.refreshRate, renderTarget, drFlags)) {
            throw new NvConnException(NvConnException.NV_CONN_VIDEO_DECODER_FAILED_TO_INITIALIZE);
        }
        rendererStarted = true;
        try {
            socket = new DatagramSocket();
            socket.connect(context.address, context.videoPort);
        } catch (SocketException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_UNABLE_TO_CONNECT_TO_UDP_PORT);
        }

        pingThread = new Thread("VideoStream-ping") {
            @Override
            public void run() {
                while (!aborting && !isInterrupted()) {
                    try {
                        socket.send(new DatagramPacket(new byte[0], 0));
                        Thread.sleep(PING_INTERVAL_MS);
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), NvConnException.NV_CONN_VIDEO_STREAM_SEND));
                        return;
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        pingThread.start();

        receiveThread = new Thread("VideoStream-receive") {
            @Override
            public void run() {
                int maxPacket = Math.max(context.config == null ? 0 : context.config.getMaxPacketSize(), 1500) * 64;
                byte[] buffer = new byte[maxPacket];
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                while (!aborting && !isInterrupted()) {
                    try {
                        socket.receive(datagram);
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), NvConnException.NV_CONN_VIDEO_STREAM_RECEIVE));
                        return;
                    }
                    if (datagram.getLength() <= 4) {
                        continue;
                    }
                    int frameNumber = ByteBuffer.wrap(buffer, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte[] frame = new byte[datagram.getLength() - 4];
                    System.arraycopy(buffer, 4, frame, 0, frame.length);
                    renderer.submitDecodeUnit(frame, frame.length, frameNumber, System.currentTimeMillis());
                }
            }
        };
        receiveThread.start();

        // The picture can be shown: the connection counts as started once all stages are done.
        context.notifyStarted = true;
        return true;
    }

    private void fail(Exception e) {
        if (!aborting) {
            context.reportTermination(e);
        }
    }

    public void abort() {
        if (aborting) {
            return;
        }
        aborting = true;
        if (pingThread != null) {
            pingThread.interrupt();
        }
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        if (socket != null) {
            socket.close();
        }
        if (rendererStarted && context.renderer != null) {
            context.renderer.stop();
        }
    }
}

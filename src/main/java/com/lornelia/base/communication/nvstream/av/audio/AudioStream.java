package com.lornelia.base.communication.nvstream.av.audio;

import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Receives the host's audio on its audio port and plays it through the renderer. Each datagram
 * holds 16-bit little-endian PCM samples at 48 kHz, channels interleaved. An empty datagram is
 * sent every second so the host keeps the path open.
 */
public class AudioStream {

    public static final int SAMPLE_RATE = 48000;
    private static final int PING_INTERVAL_MS = 1000;

    private final StreamSession context;
    private final AudioRenderer renderer;
    private DatagramSocket socket;
    private Thread receiveThread;
    private Thread pingThread;
    private volatile boolean aborting;

    public AudioStream(StreamSession context, AudioRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    /**
     * @return false when the renderer cannot open its output
     */
    public boolean startAudioStream() throws IOException {
        int channels = context.config == null ? 2 : context.config.getAudioChannelCount();
        if (renderer != null && !renderer.streamInitialized(channels, SAMPLE_RATE)) {
            return false;
        }
        try {
            socket = new DatagramSocket();
            socket.connect(context.address, context.audioPort);
        } catch (SocketException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_UNABLE_TO_CONNECT_TO_UDP_PORT);
        }
        pingThread = new Thread("AudioStream-ping") {
            @Override
            public void run() {
                while (!aborting && !isInterrupted()) {
                    try {
                        socket.send(new DatagramPacket(new byte[0], 0));
                        Thread.sleep(PING_INTERVAL_MS);
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), NvConnException.NV_CONN_AUDIO_STREAM_SEND));
                        return;
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        pingThread.start();
        receiveThread = new Thread("AudioStream-receive") {
            @Override
            public void run() {
                byte[] buffer = new byte[8192];
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                while (!aborting && !isInterrupted()) {
                    try {
                        socket.receive(datagram);
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), NvConnException.NV_CONN_AUDIO_STREAM_RECEIVE));
                        return;
                    }
                    int count = datagram.getLength() / 2;
                    if (count == 0 || renderer == null) {
                        continue;
                    }
                    short[] samples = new short[count];
                    ByteBuffer.wrap(buffer, 0, count * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                    renderer.playDecodedAudio(samples, count);
                }
            }
        };
        receiveThread.start();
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
        if (renderer != null) {
            renderer.streamClosing();
        }
    }
}

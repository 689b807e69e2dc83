/*
 * Mutable state of one stream connection, held in public fields that the connection and its
 * streams read and write directly. Fields read across threads (connListener and the three flags)
 * are volatile so a write on one thread is seen on the others. reportTermination is how a running
 * stream reports its end: it passes the error on to connListener unless a stop was requested.
 */
package com.lornelia.base.communication.nvstream;

import android.content.Context;

import com.lornelia.base.communication.nvstream.av.video.VideoDecoderRenderer;

import java.net.InetAddress;

/**
 * State of one stream connection, shared by NvConnection and its streams: what was asked
 * (config), where the host is, what the start stages agreed, and whom to tell.
 */
public class StreamSession {

    public final Context context;

    public StreamConfig config;
    /** Told of the start stages by NvConnection. */
    public NvConnectionListener listener;
    /**
     * Told of the running streams' notices (delay, cursor, session messages, termination); the
     * control stream attaches it when it starts, and clearing it detaches them.
     */
    public volatile NvConnectionListener connListener;

    public InetAddress address;
    public String sessionKey;
    public int appId;
    public int videoPort;
    public int audioPort;
    public int controlPort;
    public int mousePort;
    public int testNetDelayPort;
    public boolean enableTestNetworkDelay;

    public int[] startParams;
    public int startFlags;
    public int width;
    public int height;
    public int refreshRate;
    public int deviceWidth;
    public int deviceHeight;
    public int bitrate;
    /**
     * Stays Unknown until other code sets it.
     */
    public VideoDecoderRenderer.VideoFormat videoFormat = VideoDecoderRenderer.VideoFormat.Unknown;
    public VideoDecoderRenderer renderer;

    /** Set by the stream that is ready to show pictures; connectionStarted waits for it. */
    public volatile boolean notifyStarted;
    public volatile boolean stagesFinished;
    public volatile boolean stopRequested;

    public StreamSession(Context context) {
        this.context = context;
    }

    /** Reports an error of a running stream, unless the connection is being stopped. */
    public void reportTermination(Exception e) {
        // Read once into a local, so clearing connListener on another thread cannot turn it null
        // between the check and the call.
        NvConnectionListener l = connListener;
        // Errors that arrive once stopRequested is set come from the deliberate stop and are
        // dropped, as they are when no listener is attached.
        if (!stopRequested && l != null) {
            l.connectionTerminated(e);
        }
    }
}

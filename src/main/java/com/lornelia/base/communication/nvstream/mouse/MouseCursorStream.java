package com.lornelia.base.communication.nvstream.mouse;

import android.graphics.Bitmap;

import com.lornelia.base.communication.nvstream.NvConnectionListener;
import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.enet.EnetConnection;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Receives the host's cursor on its mouse port (none when the session has no mouse port).
 * Packets are little-endian: int event type, int x, int y, int width, int height, then
 * width * height ARGB pixels (none when the shape does not change).
 */
public class MouseCursorStream {

    private static final int MOUSE_TIMEOUT = 5000;

    private final StreamSession context;
    private EnetConnection connection;
    private Thread receiveThread;
    private volatile boolean aborting;

    public MouseCursorStream(StreamSession context) {
        this.context = context;
    }

    public void initialize() throws IOException {
        if (context.mousePort == 0) {
            return;
        }
        try {
            connection = EnetConnection.connection(context.address.getHostAddress(), context.mousePort, MOUSE_TIMEOUT);
        } catch (IOException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_MOUSE_STREAM_CONNECT);
        }
    }

    /** @return true; without a mouse port there is nothing to receive. */
    public boolean startMouseStream() {
        if (connection == null) {
            return true;
        }
        receiveThread = new Thread("MouseCursorStream") {
            @Override
            public void run() {
                while (!aborting && !isInterrupted()) {
                    ByteBuffer packet;
                    try {
                        packet = connection.readPacket(4 * 1024 * 1024, MOUSE_TIMEOUT);
                    } catch (NvConnException e) {
                        if (e.getErrorCode() == NvConnException.NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET) {
                            continue;
                        }
                        fail(e);
                        return;
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), NvConnException.NV_CONN_MOUSE_STREAM_RECEIVE));
                        return;
                    }
                    handleCursor(packet.order(ByteOrder.LITTLE_ENDIAN));
                }
            }
        };
        receiveThread.start();
        return true;
    }

    private void handleCursor(ByteBuffer packet) {
        if (packet.remaining() < 20) {
            return;
        }
        int eventType = packet.getInt();
        int x = packet.getInt();
        int y = packet.getInt();
        int width = packet.getInt();
        int height = packet.getInt();
        Bitmap bitmap = null;
        if (width > 0 && height > 0 && packet.remaining() >= width * height * 4) {
            int[] pixels = new int[width * height];
            packet.asIntBuffer().get(pixels);
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        NvConnectionListener listener = context.connListener;
        if (listener != null) {
            listener.notifyMouseCursor(bitmap, eventType, x, y);
        }
    }

    private void fail(Exception e) {
        if (!aborting) {
            context.reportTermination(e);
        }
    }

    public void abort() {
        aborting = true;
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        if (connection != null) {
            connection.close();
        }
    }
}

/*
 * Connects to the host's mouse port when the session has one and runs a receive thread. The thread
 * turns each cursor packet into an event type, a position and, when pixels are included, an ARGB
 * Bitmap for the session's listener. With no mouse port, initialize and startMouseStream do
 * nothing and report success.
 */
package com.lornelia.base.communication.nvstream.mouse;

import android.graphics.Bitmap;

import com.lornelia.base.communication.nvstream.NvConnectionListener;
import com.lornelia.base.communication.nvstream.SessionStream;
import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.enet.EnetConnection;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the host's cursor on its mouse port (none when the session has no mouse port).
 * Packets are little-endian: int event type, int x, int y, int width, int height, then
 * width * height ARGB pixels (none when the shape does not change).
 */
public class MouseCursorStream extends SessionStream {

    private static final int MOUSE_TIMEOUT = 5000;

    private EnetConnection connection;

    public MouseCursorStream(StreamSession context) {
        super(context);
    }

    public void initialize() throws IOException {
        // Port 0 means no cursor stream; connection stays null and close has nothing to close.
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
        startReceive("MouseCursorStream", NvConnException.NV_CONN_MOUSE_STREAM_RECEIVE);
        return true;
    }

    @Override
    protected ByteBuffer readPacket() throws IOException {
        // Packets over 4 MiB fail the read; a 512 by 512 cursor needs 1 MiB plus the 20-byte
        // header.
        return connection.readPacket(4 * 1024 * 1024, MOUSE_TIMEOUT);
    }

    @Override
    protected void handlePacket(ByteBuffer packet) {
        // Shorter than the five-int header: ignored.
        if (packet.remaining() < 20) {
            return;
        }
        int eventType = packet.getInt();
        int x = packet.getInt();
        int y = packet.getInt();
        int width = packet.getInt();
        int height = packet.getInt();
        Bitmap bitmap = null;
        // Pixels are used only when all of them are present; a 32 by 32 cursor needs 4096 bytes
        // after the header. Otherwise the listener gets a null bitmap, as it does for an unchanged
        // shape.
        if (width > 0 && height > 0 && packet.remaining() >= width * height * 4) {
            int[] pixels = new int[width * height];
            // asIntBuffer reads from the current position, in the packet buffer's byte order.
            packet.asIntBuffer().get(pixels);
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        NvConnectionListener listener = context.connListener;
        if (listener != null) {
            listener.notifyMouseCursor(bitmap, eventType, x, y);
        }
    }

    @Override
    protected void close() {
        if (connection != null) {
            connection.close();
        }
    }
}

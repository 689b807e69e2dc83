/*
 * A UDP stream. start opens a socket connected to the host's port and allocates one receive packet
 * that every read reuses. It then starts a ping thread that sends an empty datagram each second,
 * followed by the receive thread. close closes the socket, which also ends a receive that is still
 * waiting.
 */
package com.lornelia.base.communication.nvstream.av;

import com.lornelia.base.communication.nvstream.SessionStream;
import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;

/**
 * A stream the host sends as plain datagrams on one port (audio, video). An empty datagram is
 * sent every second so the host keeps the path open.
 */
public abstract class DatagramStream extends SessionStream {

    private DatagramSocket socket;
    private DatagramPacket datagram;

    protected DatagramStream(StreamSession context) {
        super(context);
    }

    /** Connects to the port and starts pinging and receiving datagrams of up to maxPacket bytes. */
    protected void start(String name, int port, int maxPacket, int sendError, int receiveError) throws IOException {
        try {
            socket = new DatagramSocket();
            // Connecting fixes the peer, so pings need no address and receive accepts only
            // datagrams from that host and port.
            socket.connect(context.address, port);
        } catch (SocketException e) {
            // Failing to create or connect the socket is reported under the UDP connect error
            // code.
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_UNABLE_TO_CONNECT_TO_UDP_PORT);
        }
        // One buffer serves every read, and a datagram longer than maxPacket is cut off. The next
        // read overwrites the buffer, and the receive loop handles each packet before it reads the
        // next one.
        datagram = new DatagramPacket(new byte[maxPacket], maxPacket);
        startPing(name + "-ping", sendError);
        startReceive(name + "-receive", receiveError);
    }

    @Override
    protected void sendPing() throws IOException {
        socket.send(new DatagramPacket(new byte[0], 0));
    }

    @Override
    protected ByteBuffer readPacket() throws IOException {
        socket.receive(datagram);
        // The wrapped buffer starts at 0 with its limit at the received length, so old bytes
        // beyond the length are not seen.
        return ByteBuffer.wrap(datagram.getData(), 0, datagram.getLength());
    }

    @Override
    protected void close() {
        if (socket != null) {
            socket.close();
        }
    }
}

/*
 * Wraps one connected UDP socket in a small command protocol. connection sends CONNECT and blocks
 * for a VERIFY_CONNECT reply before returning. readPacket drains received SEND payloads through a
 * queue, and writePacket prefixes each outgoing packet with SEND. A DISCONNECT from the host or a
 * call to close marks the object closed; after that, sends and receives fail with the
 * connection-failed code.
 */
package com.lornelia.base.communication.nvstream.enet;

import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A datagram connection to one port of the stream host. Every datagram starts with a command
 * byte: CONNECT (client asks), VERIFY_CONNECT (host accepts), SEND (the rest is one packet),
 * DISCONNECT. {@link #connection} waits for the host to accept within the timeout.
 */
public class EnetConnection implements Closeable {

    private static final byte CMD_CONNECT = 1;
    private static final byte CMD_VERIFY_CONNECT = 2;
    private static final byte CMD_SEND = 3;
    private static final byte CMD_DISCONNECT = 4;

    /**
     * Largest datagram read; every receive allocates a buffer of this size.
     */
    private static final int MAX_DATAGRAM = 64 * 1024;

    private final DatagramSocket socket;
    /**
     * Payloads already taken from the socket but not yet returned by readPacket, in arrival order.
     */
    private final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    private EnetConnection(DatagramSocket socket) {
        this.socket = socket;
    }

    public static EnetConnection connection(String host, int port, int timeout) throws IOException {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_UNABLE_CREATE_ENET_CLIENT);
        }
        DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            // A connected socket only sends to and receives from this host and port.
            socket.connect(address, port);
        } catch (IOException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_UNABLE_CREATE_ENET_CLIENT);
        }
        try {
            socket.send(new DatagramPacket(new byte[]{CMD_CONNECT}, 1));
            // The timeout is set after CONNECT goes out and bounds the wait for the reply. On
            // timeout the socket is closed and connection-failed is thrown.
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[MAX_DATAGRAM];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            // Any first reply other than VERIFY_CONNECT, including an empty datagram, counts as a
            // refusal.
            if (reply.getLength() < 1 || buffer[0] != CMD_VERIFY_CONNECT) {
                throw new IOException("host refused the connection");
            }
        } catch (IOException e) {
            socket.close();
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED);
        }
        return new EnetConnection(socket);
    }

    /** Sends the buffer's bytes from 0 to its limit as one packet. */
    public void writePacket(ByteBuffer buffer) throws IOException {
        if (closed) {
            throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED);
        }
        int length = buffer.limit();
        byte[] datagram = new byte[length + 1];
        datagram[0] = CMD_SEND;
        // Copies from the backing array's offset and ignores position, so callers must set the
        // limit to the end of their data.
        System.arraycopy(buffer.array(), buffer.arrayOffset(), datagram, 1, length);
        try {
            socket.send(new DatagramPacket(datagram, datagram.length));
        } catch (IOException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_FAILED_TO_SEND_ENET_PACKET);
        }
    }

    /**
     * Waits up to timeout ms for the next packet. The returned buffer wraps an array of the
     * packet's length, positioned at 0.
     */
    public ByteBuffer readPacket(int maxSize, int timeout) throws IOException {
        // A packet already queued by an earlier receive or by pumpSocket is returned without
        // touching the socket.
        byte[] packet = received.poll();
        long deadline = System.currentTimeMillis() + timeout;
        while (packet == null) {
            long left = deadline - System.currentTimeMillis();
            // With a timeout of 0 or less and an empty queue, this throws at once without reading.
            if (left <= 0) {
                throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET);
            }
            // Each round waits at most the time left. A round that sees only non-SEND datagrams
            // leaves the queue empty, so the loop continues until the deadline.
            receive((int) left);
            packet = received.poll();
        }
        if (packet.length > maxSize) {
            throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_RECEIVE_ENET_PACKET_TOO_LARGE);
        }
        return ByteBuffer.wrap(packet);
    }

    /** Takes in whatever the host has already sent, without waiting. */
    public void pumpSocket() throws IOException {
        // Waits at most 1 ms and enqueues anything that has already arrived.
        receive(1);
    }

    private synchronized void receive(int timeout) throws IOException {
        if (closed) {
            throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED);
        }
        byte[] buffer = new byte[MAX_DATAGRAM];
        DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
        try {
            // Timeouts of zero or less become 1 ms, since a socket timeout of 0 would mean waiting
            // forever.
            socket.setSoTimeout(Math.max(1, timeout));
            while (true) {
                socket.receive(datagram);
                if (datagram.getLength() < 1) {
                    continue;
                }
                if (buffer[0] == CMD_SEND) {
                    byte[] packet = new byte[datagram.getLength() - 1];
                    System.arraycopy(buffer, 1, packet, 0, packet.length);
                    received.offer(packet);
                    // After the first payload the timeout drops to 1 ms, so the loop only drains
                    // datagrams already waiting and returns on the next timeout.
                    socket.setSoTimeout(1);
                } else if (buffer[0] == CMD_DISCONNECT) {
                    close();
                    // A host disconnect closes this side, which also sends DISCONNECT back, and
                    // then fails the read.
                    throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED);
                }
            }
        } catch (SocketTimeoutException e) {
            // nothing more waiting
        } catch (NvConnException e) {
            throw e;
        } catch (IOException e) {
            throw new NvConnException(e.getMessage(), NvConnException.NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Set before the disconnect is sent, so later reads and writes fail even if that send
        // throws.
        closed = true;
        try {
            socket.send(new DatagramPacket(new byte[]{CMD_DISCONNECT}, 1));
        } catch (IOException ignored) {
            // the host will time the connection out
        }
        socket.close();
    }
}

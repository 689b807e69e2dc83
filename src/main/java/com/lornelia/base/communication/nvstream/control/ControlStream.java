/*
 * Runs the session's control channel over an EnetConnection. initialize connects and wires the
 * listener. start sends the START packet with the session settings, then starts the receive thread
 * and, when network-delay testing is on, the ping thread. Received packets are dispatched by type
 * to the listener, pings feed a ten-sample round-trip average, and a TERMINATION packet ends the
 * session through fail. The input sender also calls sendPacket, and writes are serialized on this
 * object.
 */
package com.lornelia.base.communication.nvstream.control;

import com.lornelia.base.communication.nvstream.NvConnectionListener;
import com.lornelia.base.communication.nvstream.SessionStream;
import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.enet.EnetConnection;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * The control channel to the host (its control port). It opens the session with the session key
 * and the agreed picture settings, carries input packets, measures the round-trip time with pings
 * and passes the host's notices to the session's listener. Packets are little-endian: a short
 * type, a short payload length, the payload.
 */
public class ControlStream extends SessionStream {

    public static final short PTYPE_START = 0x0305;
    public static final short PTYPE_INPUT = 0x0206;
    public static final short PTYPE_PING = 0x0208;
    public static final short PTYPE_NOTIFY_MESSAGE = 0x0210;
    public static final short PTYPE_DISCOUNT_PERIOD = 0x0212;
    public static final short PTYPE_POOR_NETWORK = 0x0213;
    public static final short PTYPE_TERMINATION = 0x0100;

    private static final int CONTROL_TIMEOUT = 5000;
    /**
     * Size of the round-trip ring buffer; the average covers at most the last ten answered pings.
     */
    private static final int LATENCY_SAMPLES = 10;

    private EnetConnection connection;

    private final int[] latencies = new int[LATENCY_SAMPLES];
    private int latencyCount;
    private int latencyIndex;

    public ControlStream(StreamSession context) {
        super(context);
    }

    /** Connects to the control port and attaches the session's listener to the streams' notices. */
    public void initialize() throws IOException {
        connection = EnetConnection.connection(context.address.getHostAddress(), context.controlPort, CONTROL_TIMEOUT);
        // Other streams, such as the mouse cursor stream, read their listener from connListener,
        // so it is set here before any of them receive.
        context.connListener = context.listener;
    }

    /** Opens the session on the host, then listens for its notices and pings it. */
    public void start() throws IOException {
        byte[] key = context.sessionKey == null ? new byte[0] : context.sessionKey.getBytes(Charset.forName("UTF-8"));
        // Seven four-byte ints make the 28-byte fixed part, followed by the UTF-8 key bytes (none
        // when there is no key).
        ByteBuffer payload = ByteBuffer.allocate(28 + key.length).order(ByteOrder.LITTLE_ENDIAN);
        payload.putInt(context.appId);
        payload.putInt(context.width);
        payload.putInt(context.height);
        payload.putInt(context.refreshRate);
        payload.putInt(context.bitrate);
        // A null format is sent as 0, the same number as Unknown's ordinal.
        payload.putInt(context.videoFormat == null ? 0 : context.videoFormat.ordinal());
        payload.putInt(context.startFlags);
        payload.put(key);
        sendPacket(PTYPE_START, payload.array());

        startReceive("ControlStream-receive", NvConnException.NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET);
        if (context.enableTestNetworkDelay) {
            startPing("ControlStream-ping", NvConnException.NV_CONN_CONTROL_STREAM_TEST_NETWORK_DELAY);
        }
    }

    @Override
    protected ByteBuffer readPacket() throws IOException {
        return connection.readPacket(64 * 1024, CONTROL_TIMEOUT);
    }

    @Override
    protected void sendPing() throws IOException {
        ByteBuffer ping = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        // When a PING comes back, handlePacket reads its first eight payload bytes as this
        // timestamp and subtracts it from the current time.
        ping.putLong(System.currentTimeMillis());
        sendPacket(PTYPE_PING, ping.array());
    }

    @Override
    protected void handlePacket(ByteBuffer packet) {
        if (packet.remaining() < 4) {
            return;
        }
        short type = packet.getShort();
        // The length field is skipped; each type checks the bytes actually remaining instead.
        packet.getShort(); // payload length
        NvConnectionListener listener = context.connListener;
        if (type == PTYPE_PING && packet.remaining() >= 8) {
            // Example: a ping stamped at 1000 and read back at 1042 gives an rtt of 42 ms.
            int rtt = (int) (System.currentTimeMillis() - packet.getLong());
            addLatency(rtt);
            if (listener != null) {
                listener.notifyNetworkDelay(rtt);
            }
        } else if (type == PTYPE_NOTIFY_MESSAGE && packet.remaining() >= 8) {
            int messageType = packet.getInt();
            int value = packet.getInt();
            if (listener != null) {
                listener.notifyMessage(messageType, value);
            }
        } else if (type == PTYPE_DISCOUNT_PERIOD && packet.remaining() >= 1) {
            // One flag byte (non-zero means the period starts); the rest of the packet is the
            // UTF-8 text.
            boolean start = packet.get() != 0;
            byte[] text = new byte[packet.remaining()];
            packet.get(text);
            if (listener != null) {
                listener.notifyDiscountPeriod(new String(text, Charset.forName("UTF-8")), start);
            }
        } else if (type == PTYPE_POOR_NETWORK) {
            if (listener != null) {
                listener.notifyPoorNetworkConnection();
            }
        } else if (type == PTYPE_TERMINATION) {
            // Without a four-byte code, the termination is reported as a verification failure.
            int code = packet.remaining() >= 4 ? packet.getInt() : NvConnException.NV_CONN_EXCEPTION_VERIFICATION_FAILED;
            fail(new NvConnException(code));
        }
    }

    /**
     * Ring buffer: the index wraps at ten while the count stops there. After 12 pings the index is
     * 2 and the count is 10, and slots 0 and 1 hold the newest values.
     */
    private synchronized void addLatency(int rtt) {
        latencies[latencyIndex] = rtt;
        latencyIndex = (latencyIndex + 1) % LATENCY_SAMPLES;
        if (latencyCount < LATENCY_SAMPLES) {
            latencyCount++;
        }
    }

    /** Average round-trip time of the last pings in ms; 0 before the first answer. */
    public synchronized int getAverageNetworkLatency() {
        if (latencyCount == 0) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < latencyCount; i++) {
            sum += latencies[i];
        }
        // Integer division truncates: 10, 11 and 12 average to 11, while 10 and 11 give 10.
        return sum / latencyCount;
    }

    /** Sends one control packet: type, payload length, payload. */
    public void sendPacket(short type, byte[] payload) throws IOException {
        // Refuses before initialize and once the stream is aborting, using the same code as a
        // broken connection.
        if (connection == null || aborting) {
            throw new NvConnException(NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED);
        }
        ByteBuffer buffer = ByteBuffer.allocate(4 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(type);
        // Payload length as a 16-bit field; a 28-byte START payload with a 12-byte key writes 40.
        buffer.putShort((short) payload.length);
        buffer.put(payload);
        // writePacket sends bytes 0 to limit, so the limit is set to the bytes written: 4 plus the
        // payload.
        buffer.limit(buffer.position());
        // Both the input sender's thread and the ping thread send. This lock, which the latency
        // methods also use, allows one datagram write at a time.
        synchronized (this) {
            connection.writePacket(buffer);
        }
    }

    @Override
    protected void close() {
        if (connection != null) {
            connection.close();
        }
    }
}

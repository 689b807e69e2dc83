/*
 * Tests EnetConnection against a real UDP socket on the loopback address. A background thread
 * plays a host that accepts the connection and echoes data packets, and a second test leaves the
 * socket silent so the connection times out. Each host socket binds to port 0, and the test passes
 * the port it got to EnetConnection.connection. Closing the socket in finally also ends the echo
 * thread's receive loop.
 */
package com.lornelia.base.communication.nvstream.enet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lornelia.base.communication.nvstream.exception.NvConnException;
import com.lornelia.base.components.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class EnetConnectionTest {

    /**
     * Textual loopback address, so the client dials the same interface the host sockets bind to.
     */
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

    @Before
    public void setUp() {
        // as the SDK's init does; NvConnException reads its messages through it
        AppInfo.obtainAppInfo(RuntimeEnvironment.getApplication());
    }

    /** A host that accepts one connection and echoes every packet it gets. */
    private Thread echoHost(final DatagramSocket socket) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // One buffer serves every receive; a datagram longer than 2048 bytes is cut to the
                // buffer's length.
                byte[] buffer = new byte[2048];
                try {
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        socket.receive(packet);
                        // Copies only the bytes of this datagram, since the shared buffer still
                        // holds older data past packet.getLength().
                        byte[] reply = java.util.Arrays.copyOf(buffer, packet.getLength());
                        // The echo host acts on the first byte. A 1 is answered with the single
                        // byte 2, a 3 is sent back unchanged, and anything else gets no reply. The
                        // data packet in the first test comes back byte for byte through the 3
                        // branch.
                        if (reply[0] == 1) {
                            reply = new byte[]{2};
                        } else if (reply[0] != 3) {
                            continue;
                        }
                        // Replies to the sender's address, so the client's own port never needs to
                        // be known beforehand.
                        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                    }
                } catch (Exception closed) {
                    // socket closed: the host stops
                }
            }
        };
        thread.start();
        return thread;
    }

    @Test
    public void sendsAndReceivesPacketsOnceTheHostAccepts() throws Exception {
        // Port 0 lets the system pick a free port, read back below with getLocalPort.
        DatagramSocket host = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        echoHost(host);
        try {
            // Waits up to 2000 ms for the host to accept before returning a usable connection.
            EnetConnection connection = EnetConnection.connection(HOST, host.getLocalPort(), 2000);
            ByteBuffer packet = ByteBuffer.allocate(16);
            packet.put(new byte[]{5, 6, 7});
            // Limit set to the three bytes written, so only 5, 6, 7 of the 16-byte buffer form the
            // payload.
            packet.limit(packet.position());
            connection.writePacket(packet);
            // The test expects the backing array to hold exactly the echoed bytes, so the returned
            // buffer is sized to the payload and not to the 128-byte ceiling.
            ByteBuffer echoed = connection.readPacket(128, 2000);
            assertArrayEquals(new byte[]{5, 6, 7}, echoed.array());
            connection.close();
        } finally {
            host.close();
        }
    }

    @Test
    public void aHostThatDoesNotAnswerFailsTheConnection() throws Exception {
        // Bound but never read, so the connect packet gets no answer.
        DatagramSocket silentHost = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        try {
            // A 300 ms timeout keeps the failing case short.
            EnetConnection.connection(HOST, silentHost.getLocalPort(), 300);
            fail("connected to a host that never accepted");
        } catch (NvConnException e) {
            assertEquals(NvConnException.NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED, e.getErrorCode());
            // The message comes from the app's string resources, which is why setUp registers the
            // application with AppInfo.
            assertEquals(RuntimeEnvironment.getApplication().getString(
                    com.lornelia.gamestream.core.R.string.nv_conn_exception_enet_connection_failed), e.getMessage());
        } finally {
            silentHost.close();
        }
    }
}

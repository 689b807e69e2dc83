/*
 * Runs an NvConnection against loopback UDP sockets, where controlHost answers the control port
 * and the video and audio sockets are only bound. It checks that every connection stage completes
 * in order, that the connection starts, and that a notice sent by the host reaches the listener.
 * Recorder turns the listener callbacks into strings and latches, Renderer accepts any video setup
 * without decoding, and the second test checks the bitrate SPController derives for a stored
 * resolution and frame rate.
 */
package com.lornelia.base.communication.nvstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.lornelia.base.communication.nvstream.av.video.VideoDecoderRenderer;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.communication.nvstream.http.NvApp;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NvConnectionTest {

    /** A stream host's control port: accepts the connection and answers the session start with a notice (type 4). */
    private static void controlHost(final DatagramSocket socket) {
        // Runs until receive throws, which happens once the test closes the socket.
        new Thread() {
            @Override
            public void run() {
                // One buffer is reused for every datagram; each reply is built before the next
                // receive overwrites it.
                byte[] buffer = new byte[2048];
                try {
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        socket.receive(packet);
                        byte[] reply;
                        // A first byte of 1 gets a single byte 2 back, which accepts the
                        // connection.
                        if (buffer[0] == 1) {
                            reply = new byte[]{2};
                        } else if (buffer[0] == 3 && ByteBuffer.wrap(buffer, 1, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() == 0x0305) {
                            // 13 bytes: a type byte, two shorts and two ints; the test expects the
                            // listener to report this notice as "message 4".
                            ByteBuffer notice = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN);
                            notice.put((byte) 3).putShort((short) 0x0210).putShort((short) 8).putInt(4).putInt(0);
                            reply = notice.array();
                        } else {
                            continue;
                        }
                        // The reply goes back to the sender's address, whatever local port the
                        // connection used.
                        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                    }
                } catch (Exception closed) {
                    // host stopped
                }
            }
        }.start();
    }

    /**
     * Callbacks may arrive on other threads than the test's, hence the synchronized list and the
     * latches.
     */
    static class Recorder implements NvConnectionListener {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch notice = new CountDownLatch(1);
        final CountDownLatch started = new CountDownLatch(1);

        public void stageStarting(Stage stage) {
        }

        public void stageComplete(Stage stage) {
            // Only completions are recorded, because stageStarting adds nothing to the order being
            // checked.
            events.add(stage.name());
        }

        public void stageFailed(Stage stage, String msg) {
            // A failed stage shows up as "failed" plus its name and breaks the expected order.
            events.add("failed " + stage.name());
        }

        public void connectionStarted() {
            events.add("started");
            started.countDown();
        }

        public void connectionTerminated(Exception e) {
            events.add("terminated");
        }

        public void displayMessage(String message) {
        }

        public void displayTransientMessage(String message) {
        }

        public void notifyNetworkDelay(int delay) {
        }

        public void notifyMouseCursor(Bitmap bitmap, int eventType, int x, int y) {
        }

        public void notifyDiscountPeriod(String text, boolean start) {
        }

        public void notifyPoorNetworkConnection() {
        }

        public void notifyMouseMode(boolean absolute) {
        }

        /**
         * Message types are recorded apart from stages so the test can filter them out.
         */
        public void notifyMessage(int type, int value) {
            events.add("message " + type);
            notice.countDown();
        }
    }

    /**
     * Accepts any format and discards every frame, so the video stage can complete without a real
     * decoder.
     */
    static class Renderer extends VideoDecoderRenderer {
        public boolean setup(VideoFormat format, int width, int height, int redrawRate, Object renderTarget, int drFlags) {
            return true;
        }

        public void submitDecodeUnit(byte[] data, int length, int frameNumber, long receiveTimeMs) {
        }

        public void stop() {
        }

        public int getCapabilities() {
            return 0;
        }

        public int getAverageEndToEndLatency() {
            return 0;
        }

        public int getAverageDecoderLatency() {
            return 0;
        }
    }

    @Test
    public void runsEveryStageThenStartsAndPassesTheHostsNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo.obtainAppInfo(app);
        SPController.getInstance().init(app);
        // Fills the configuration the connection reads from stored preferences.
        SPController.getInstance().loadGameConfig();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, so parallel runs don't collide.
        DatagramSocket control = new DatagramSocket(0, loopback);
        DatagramSocket video = new DatagramSocket(0, loopback);
        DatagramSocket audio = new DatagramSocket(0, loopback);
        controlHost(control);
        GStreamApp streamApp = new GStreamApp.Builder().setHost(loopback.getHostAddress())
                .setControlPort(control.getLocalPort()).setVideoPort(video.getLocalPort())
                .setAudioPort(audio.getLocalPort()).setSessionKey("session").build();
        StreamConfig config = new StreamConfig.Builder().setApp(new NvApp("desktop", 1)).build();
        Recorder recorder = new Recorder();
        NvConnection connection = new NvConnection(app, streamApp, "device", recorder, config);
        try {
            connection.start(null, 0, null, new Renderer());
            // Waits up to 10 s each for the start and for the host's notice, which may arrive in
            // either order.
            assertTrue(recorder.started.await(10, TimeUnit.SECONDS));
            assertTrue(recorder.notice.await(10, TimeUnit.SECONDS));
            List<String> stages = new ArrayList<>();
            // Iterating a synchronized list must hold its lock, because callbacks can still be
            // adding events.
            synchronized (recorder.events) {
                for (String event : recorder.events) {
                    if (!event.startsWith("message")) {
                        stages.add(event);
                    }
                }
            }
            // An exact match, so a missing, repeated or failed stage fails the test.
            assertEquals(Arrays.asList("LAUNCH_APP", "RTSP_HANDSHAKE", "CONTROL_START", "VIDEO_START",
                    "AUDIO_START", "INPUT_START", "MOUSE_START", "started"), stages);
            assertTrue(recorder.events.contains("message 4"));
        } finally {
            // Closing the control socket afterwards also ends controlHost's thread.
            connection.stop();
            control.close();
            video.close();
            audio.close();
        }
    }

    @Test
    public void chosen1080p60WithNoStoredBitrateGets20000Kbps() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo.obtainAppInfo(app);
        SPController.getInstance().init(app);
        // Stored before loadGameConfig, which reads it; no bitrate is stored, so the derived value
        // is used.
        SPController.getInstance().setStringValue(SPController.id.KEY_RES_FPS, "1080p60");
        SPController.getInstance().loadGameConfig();
        assertEquals(20000, SPController.getInstance().config.bitrate);
    }
}

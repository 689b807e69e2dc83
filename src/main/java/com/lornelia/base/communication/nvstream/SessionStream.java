/*
 * Base for the session's streams. A subclass supplies readPacket, handlePacket and close, and
 * optionally sendPing, then calls startReceive and/or startPing. The receive thread reads, sets
 * each packet to little-endian and passes it to handlePacket; a read timeout just loops again.
 * Errors from either thread go through fail to StreamSession.reportTermination, unless abort has
 * already run. abort sets the flag, interrupts both threads and calls close, which ends any read
 * still blocked.
 */
package com.lornelia.base.communication.nvstream;

import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * What the session's streams share: a thread that reads the host's packets and hands them on
 * (little-endian), a thread that pings the host every second, one report of a failure and the
 * stop of both threads.
 */
public abstract class SessionStream {

    private static final int PING_INTERVAL_MS = 1000;

    protected final StreamSession context;
    /**
     * volatile so both worker threads see an abort at their next loop check and in fail.
     */
    protected volatile boolean aborting;
    private Thread receiveThread;
    private Thread pingThread;

    protected SessionStream(StreamSession context) {
        this.context = context;
    }

    /**
     * Waits for the host's next packet; an {@link NvConnException} with
     * NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET means none came in time.
     */
    protected abstract ByteBuffer readPacket() throws IOException;

    protected abstract void handlePacket(ByteBuffer packet);

    /** Sends one ping to the host; only streams that {@link #startPing} send them. */
    protected void sendPing() throws IOException {
        throw new UnsupportedOperationException();
    }

    /** Frees what the stream holds, once its threads are told to stop. */
    protected abstract void close();

    protected void startReceive(String name, final int receiveError) {
        receiveThread = new Thread(name) {
            @Override
            public void run() {
                // An interrupt alone does not wake a blocked socket read; close() in abort makes
                // the pending readPacket throw, and fail then stays silent because aborting is
                // set.
                while (!aborting && !isInterrupted()) {
                    ByteBuffer packet;
                    try {
                        packet = readPacket();
                    } catch (NvConnException e) {
                        if (e.getErrorCode() == NvConnException.NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET) {
                            // A timeout is not an error: the loop reads again.
                            continue; // quiet host; pings tell whether it is still there
                        }
                        fail(e);
                        return;
                    } catch (IOException e) {
                        // Other I/O errors are reported under the stream's own receive error code.
                        fail(new NvConnException(e.getMessage(), receiveError));
                        return;
                    }
                    // order() changes the buffer in place and returns it, so handlePacket reads
                    // multi-byte fields little-endian.
                    handlePacket(packet.order(ByteOrder.LITTLE_ENDIAN));
                }
            }
        };
        receiveThread.start();
    }

    protected void startPing(String name, final int sendError) {
        pingThread = new Thread(name) {
            @Override
            public void run() {
                while (!aborting && !isInterrupted()) {
                    try {
                        sendPing();
                        // The first ping goes out at once, and later ones follow each one-second
                        // sleep.
                        Thread.sleep(PING_INTERVAL_MS);
                    } catch (IOException e) {
                        fail(new NvConnException(e.getMessage(), sendError));
                        return;
                    } catch (InterruptedException e) {
                        // An interrupt from abort during the sleep ends the thread without a
                        // report.
                        return;
                    }
                }
            }
        };
        pingThread.start();
    }

    protected void fail(Exception e) {
        // Errors after abort come from the shutdown itself, such as the closed socket, so they are
        // not reported.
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
        // close runs after the flag and the interrupts, so threads woken by it end without
        // reporting.
        close();
    }
}

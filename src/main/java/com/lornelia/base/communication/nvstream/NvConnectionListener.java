/*
 * The callbacks a stream connection makes. Each Stage is reported starting, then complete or
 * failed, and then connectionStarted or connectionTerminated follows. While the streams run, the
 * notify and display methods pass on what the host sends. StreamSession keeps one listener for
 * stage progress and one for the running streams' notices.
 */
package com.lornelia.base.communication.nvstream;

import android.graphics.Bitmap;

/**
 * What a stream connection reports: the progress of its start stages, its start and end, and the
 * notices the running streams receive from the host.
 */
public interface NvConnectionListener {

    /**
     * The start stages, run in this order; a stage's name is shown while it runs.
     */
    enum Stage {
        LAUNCH_APP("app"),
        RTSP_HANDSHAKE("RTSP handshake"),
        CONTROL_START("control connection"),
        VIDEO_START("video stream"),
        AUDIO_START("audio stream"),
        INPUT_START("input connection"),
        MOUSE_START("mouse stream");

        /**
         * The name is not final and has a setter, so a stage's text can be changed at runtime.
         * Enum constants are shared by the whole process, so such a change applies to every
         * connection.
         */
        private String name;

        Stage(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    void stageStarting(Stage stage);

    void stageComplete(Stage stage);

    void stageFailed(Stage stage, String msg);

    void connectionStarted();

    void connectionTerminated(Exception e);

    void displayMessage(String message);

    void displayTransientMessage(String message);

    /** Round-trip time to the host in milliseconds. */
    void notifyNetworkDelay(int delay);

    /** A cursor change: the cursor image (may be null), the event type and the cursor position. */
    void notifyMouseCursor(Bitmap bitmap, int eventType, int x, int y);

    /** A discount period of the session starts (start true) or ends, with its text. */
    void notifyDiscountPeriod(String text, boolean start);

    void notifyPoorNetworkConnection();

    void notifyMouseMode(boolean absolute);

    /** A session notice from the host: 1 remaining seconds, 2 recharge, 3 consumption, 4 balance. */
    void notifyMessage(int type, int value);
}

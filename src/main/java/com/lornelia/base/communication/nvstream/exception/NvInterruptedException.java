/*
 * Extends InterruptedException with an integer code that getErrorCode returns, so a catcher can
 * tell which of the eight listed thread roles was interrupted.
 */
package com.lornelia.base.communication.nvstream.exception;

public class NvInterruptedException extends InterruptedException {
    public static final int ERROR_CODE_AUDIO_STREAM_DECODE_THREAD = 1;
    public static final int ERROR_CODE_AUDIO_STREAM_UDP_PING_THREAD = 2;
    public static final int ERROR_CODE_CONTROL_STREAM_SEND_LOSS_STATE = 3;
    public static final int ERROR_CODE_CONTROL_STREAM_RESYNC_THREAD = 4;
    public static final int ERROR_CODE_CONTROL_STREAM_TEST_NETWORK_DELAY_THREAD = 5;
    public static final int ERROR_CODE_INPUT_STREAM_THREAD = 6;
    public static final int ERROR_CODE_VIDEO_UDP_PING_THREAD = 7;
    public static final int ERROR_CODE_MOUSE_STREAM_PING_THREAD = 8;

    private int errorCode;

    /**
     * Stores the code as given, without checking it against the constants; the implicit super()
     * call sets no message, so getMessage returns null.
     */
    public NvInterruptedException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}

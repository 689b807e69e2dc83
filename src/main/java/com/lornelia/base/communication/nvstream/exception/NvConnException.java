package com.lornelia.base.communication.nvstream.exception;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lornelia.base.components.AppInfo;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.CommonUtils;

import java.io.IOException;

/**
 * Connection failure carrying a numeric code, grouped by hundreds per stream: 1xx ENet transport,
 * 2xx verification, 3xx video decoder, 4xx audio, 5xx control, 6xx input, 7xx video, 8xx mouse.
 * getMessage returns the resolved text, not the string passed to the constructor.
 */
public class NvConnException extends IOException {

    /* The exception that the client Create ENetClient failed */
    public static final int NV_CONN_EXCEPTION_UNABLE_CREATE_ENET_CLIENT = 101;
    /* Unable to connect to the Udp port */
    public static final int NV_CONN_EXCEPTION_UNABLE_TO_CONNECT_TO_UDP_PORT = 102;
    /* ENet connection failures */
    public static final int NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED = 103;
    /* The received ENet packet is too large */
    public static final int NV_CONN_EXCEPTION_RECEIVE_ENET_PACKET_TOO_LARGE = 104;
    /* failed to recevie ENet Packet */
    public static final int NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET = 105;
    /* Failed to send ENet Packet */
    public static final int NV_CONN_EXCEPTION_FAILED_TO_SEND_ENET_PACKET = 106;

    /* Verification failed */
    public static final int NV_CONN_EXCEPTION_VERIFICATION_FAILED = 201;

    /* Video decoder failed to initialize */
    public static final int NV_CONN_VIDEO_DECODER_FAILED_TO_INITIALIZE = 301;

    /* Audio stream thread recevie throws an exception */
    public static final int NV_CONN_AUDIO_STREAM_RECEIVE = 401;
    /* 音频流线程Send发生异常 */
    public static final int NV_CONN_AUDIO_STREAM_SEND = 402;

    /* Send a packet loss information exception error */
    public static final int NV_CONN_CONTROL_STREAM_SEND_LOSS_STATE = 501;
    /* Request IDR frames error */
    public static final int NV_CONN_CONTROL_STREAM_RESYNC = 502;
    /* Control stream network delay test error */
    public static final int NV_CONN_CONTROL_STREAM_TEST_NETWORK_DELAY = 503;

    /* Input stream thread sends an exception error */
    public static final int NV_CONN_INPUT_STREAM_SEND = 601;

    /* Video stream thread receive an exception error */
    public static final int NV_CONN_VIDEO_STREAM_RECEIVE = 701;
    /* Video stream thread Send exception errors. */
    public static final int NV_CONN_VIDEO_STREAM_SEND = 702;

    /* Mouse stream thread Recevie exception errors. */
    public static final int NV_CONN_MOUSE_STREAM_RECEIVE = 801;
    /* Mouse stream thread Send exception errors. */
    public static final int NV_CONN_MOUSE_STREAM_SEND = 802;
    /* Mouse stream failed to connect */
    public static final int NV_CONN_MOUSE_STREAM_CONNECT = 803;

    /**
     * Compare against the NV_CONN_* constants; a code outside them is still stored and only
     * affects the message.
     */
    private int mErrorCode;
    private String mErrorMessage;

    /**
     * Message starts empty; with a context it is replaced for the localized codes, without one it
     * becomes "Code: " plus the code.
     */
    public NvConnException(int code) {
        this("", code, "");
    }

    public NvConnException(String message, int code) {
        this(message, code, "");
    }

    /**
     * The message is resolved once here from the code, so later changes to locale or context do
     * not alter it. The detail is appended only in develop mode and only when non-empty, with no
     * separator: message "A" and detail "B" give "AB".
     */
    public NvConnException(String message, int code, String detail) {
        mErrorMessage = message;
        mErrorCode = code;

        // Codes without a localized text keep the given message
        if (AppInfo.getContext() != null) {
            // Each localized code discards the caller's message entirely.
            if (NV_CONN_EXCEPTION_UNABLE_CREATE_ENET_CLIENT == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_unable_create_enet_client);
            } else if (NV_CONN_EXCEPTION_UNABLE_TO_CONNECT_TO_UDP_PORT == mErrorCode) {
                // This code also appends a newline, the current date from CommonUtils and a
                // trailing space, so a detail added below follows that space.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_unable_to_connection_udp_port))
                        .append("\n")
                        .append(CommonUtils.getDate())
                        .append(" ");
                mErrorMessage = stringBuilder.toString();
            } else if (NV_CONN_EXCEPTION_ENET_CONNECTION_FAILED == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_enet_connection_failed);
            } else if (NV_CONN_EXCEPTION_RECEIVE_ENET_PACKET_TOO_LARGE == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_receive_enet_packet_too_large);
            } else if (NV_CONN_EXCEPTION_FAILED_TO_RECEIVE_ENET_PACKET == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_failed_to_recieve_enet_packet);
            } else if (NV_CONN_EXCEPTION_FAILED_TO_SEND_ENET_PACKET == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_failed_to_send_enet_packet);
            } else if (NV_CONN_EXCEPTION_VERIFICATION_FAILED == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_verification_failed);
            } else if (NV_CONN_VIDEO_DECODER_FAILED_TO_INITIALIZE == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_video_decoder_failed_to_initialize_tip);
            } else if (NV_CONN_AUDIO_STREAM_RECEIVE == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_audio_recive_failed);
            } else if (NV_CONN_VIDEO_STREAM_RECEIVE == mErrorCode) {
                mErrorMessage = AppInfo.getContext().getResources().getString(R.string.nv_conn_exception_video_recive_failed);
            }
        } else {
            // With no context even a caller-supplied message is lost, and only the code remains.
            mErrorMessage = "Code: " + mErrorCode;
        }

        // Runs after both branches, so the detail is added to the localized text, the caller's
        // text or the code string alike.
        if (AppInfo.isDevelopMode() && !TextUtils.isEmpty(detail)) {
            mErrorMessage = mErrorMessage + detail;
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        return mErrorMessage;
    }
}

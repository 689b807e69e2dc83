/*
 * Scans the codec list once and keeps the first decoder for each of AVC and HEVC in list order,
 * skipping encoders and Android's software codecs. initializeWithContext must run before the
 * finders, which return null until then or when no matching decoder exists.
 */
package com.lornelia.gamestream.core.binding.video;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Finds the device's hardware-side video decoders once per process.
 */
public class VideoDecoderSetup {

    public static final String MIME_AVC = "video/avc";
    public static final String MIME_HEVC = "video/hevc";

    private static boolean initialized;
    private static MediaCodecInfo avcDecoder;
    private static MediaCodecInfo hevcDecoder;

    private VideoDecoderSetup() {
    }

    public static synchronized void initializeWithContext(Context context) {
        // Later calls return at once, so the choice made here holds for the whole process.
        if (initialized) {
            return;
        }
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder() || info.getName().startsWith("OMX.google.") || info.getName().startsWith("c2.android.")) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // Each type keeps its first match, and one codec that lists both types can fill
                // both.
                if (avcDecoder == null && MIME_AVC.equalsIgnoreCase(type)) {
                    avcDecoder = info;
                } else if (hevcDecoder == null && MIME_HEVC.equalsIgnoreCase(type)) {
                    hevcDecoder = info;
                }
            }
        }
        initialized = true;
    }

    static MediaCodecInfo findAvcDecoder() {
        return avcDecoder;
    }

    static MediaCodecInfo findHevcDecoder() {
        return hevcDecoder;
    }
}

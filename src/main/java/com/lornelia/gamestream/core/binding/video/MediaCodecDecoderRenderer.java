/*
 * Holds the AVC and HEVC decoders found by VideoDecoderSetup, builds one MediaCodec in setup,
 * feeds it each unit in submitDecodeUnit and tears it down in stop. setup must succeed before
 * units are decoded. Before that, after stop, or after a failed setup, decoder is null and units
 * are dropped. Each rendered frame adds to latency totals, which the average getters read from
 * other threads under the object's lock.
 */
package com.lornelia.gamestream.core.binding.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lornelia.gamestream.core.utils.GSLog;

import java.nio.ByteBuffer;

/**
 * Decodes the stream with the device's MediaCodec decoder straight onto the stream surface.
 * videoFormat follows the settings: -1 forces H.265, 1 never uses it, 0 lets the device decide.
 * In battery saver mode the decoder is asked for no low-latency extras.
 */
public class MediaCodecDecoderRenderer extends VideoRenderer {

    private static final int NEVER_H265 = 1;

    private final int videoFormat;
    private final boolean batterySaver;
    private final MediaCodecInfo avcDecoder;
    private final MediaCodecInfo hevcDecoder;
    /**
     * Null whenever no started decoder exists; set in setup and cleared by release.
     */
    private MediaCodec decoder;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private long totalEndToEndMs;
    private long totalDecoderMs;
    private int frames;

    public MediaCodecDecoderRenderer(Activity activity, int videoFormat, boolean batterySaver) {
        this.videoFormat = videoFormat;
        this.batterySaver = batterySaver;
        VideoDecoderSetup.initializeWithContext(activity);
        this.avcDecoder = VideoDecoderSetup.findAvcDecoder();
        this.hevcDecoder = VideoDecoderSetup.findHevcDecoder();
    }

    @Override
    public boolean isAvcSupported() {
        return avcDecoder != null;
    }

    @Override
    public boolean isHevcSupported() {
        // Only NEVER_H265 turns HEVC off here; -1 and 0 both report it whenever an HEVC decoder
        // exists.
        return hevcDecoder != null && videoFormat != NEVER_H265;
    }

    @Override
    public boolean setup(VideoFormat format, int width, int height, int redrawRate, Object renderTarget, int drFlags) {
        boolean hevc = format == VideoFormat.H265;
        MediaCodecInfo info = hevc ? hevcDecoder : avcDecoder;
        String mime = hevc ? VideoDecoderSetup.MIME_HEVC : VideoDecoderSetup.MIME_AVC;
        if (info == null) {
            GSLog.warning("No decoder for " + mime);
            return false;
        }
        // A SurfaceHolder or Surface target becomes the output surface; any other target leaves it
        // null.
        Surface surface = renderTarget instanceof SurfaceHolder ? ((SurfaceHolder) renderTarget).getSurface()
                : renderTarget instanceof Surface ? (Surface) renderTarget : null;
        try {
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, redrawRate);
            if (!batterySaver) {
                // Priority 0 asks MediaCodec for realtime scheduling.
                mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
            }
            decoder = MediaCodec.createByCodecName(info.getName());
            decoder.configure(mediaFormat, surface, null, 0);
            decoder.start();
            return true;
        } catch (Exception e) {
            GSLog.warning("Decoder setup failed: " + e.getMessage());
            // A partly built codec is released so that decoder is null again and later units are
            // ignored.
            release();
            return false;
        }
    }

    @Override
    public void submitDecodeUnit(byte[] data, int length, int frameNumber, long receiveTimeMs) {
        // Read once so that a concurrent stop cannot null the field between the check and the
        // calls.
        MediaCodec codec = decoder;
        if (codec == null) {
            return;
        }
        try {
            // Waits up to 10 ms (10000 µs) for a free input buffer; if none frees up, the unit is
            // dropped.
            int inputIndex = codec.dequeueInputBuffer(10000);
            if (inputIndex < 0) {
                return;
            }
            ByteBuffer buffer = codec.getInputBuffer(inputIndex);
            buffer.clear();
            buffer.put(data, 0, length);
            long queueTime = SystemClock.uptimeMillis();
            // The frame number is passed as the presentation time.
            codec.queueInputBuffer(inputIndex, 0, length, frameNumber, 0);
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            // Drains every output that is ready now, without waiting, and renders each one to the
            // surface.
            while (outputIndex >= 0) {
                codec.releaseOutputBuffer(outputIndex, true);
                long now = SystemClock.uptimeMillis();
                synchronized (this) {
                    // Decoder time runs from queueing to rendering on uptime. End-to-end time uses
                    // wall-clock time, so receiveTimeMs must be in wall-clock milliseconds.
                    totalDecoderMs += now - queueTime;
                    totalEndToEndMs += System.currentTimeMillis() - receiveTimeMs;
                    frames++;
                }
                outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            }
        } catch (IllegalStateException e) {
            GSLog.warning("Decode failed: " + e.getMessage());
        }
    }

    private void release() {
        if (decoder != null) {
            try {
                // stop throws when the codec was never started, as after a failed configure;
                // release still runs.
                decoder.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            decoder.release();
            decoder = null;
        }
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public int getCapabilities() {
        MediaCodecInfo info = avcDecoder;
        if (info == null) {
            return 0;
        }
        try {
            MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(VideoDecoderSetup.MIME_AVC);
            // Adaptive playback on the AVC decoder is the only capability reported; a MIME type
            // the decoder does not list throws and gives 0.
            return caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback)
                    ? CAPABILITY_ADAPTIVE_RESOLUTION : 0;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public synchronized int getAverageEndToEndLatency() {
        // Integer mean over rendered frames: a total of 90 ms over 3 frames gives 30, and no
        // frames gives 0.
        return frames == 0 ? 0 : (int) (totalEndToEndMs / frames);
    }

    @Override
    public synchronized int getAverageDecoderLatency() {
        return frames == 0 ? 0 : (int) (totalDecoderMs / frames);
    }
}

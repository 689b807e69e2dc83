/*
 * Settings a stream session asks of the host, filled in through Builder. Unset fields keep their
 * defaults: 1280x720 at 60, 10000 kbit/s, packet size 1024 and stereo audio; the device resolution
 * stays 0. Builder writes straight into one instance and build returns that same instance. So a
 * setter called after build changes the config already handed out, and two build calls share one
 * object. No setter checks its value.
 */
package com.lornelia.base.communication.nvstream;

import com.lornelia.base.communication.nvstream.http.NvApp;

/**
 * What a stream session asks of the host: picture size and rate, bitrate, codec support, audio
 * layout and packet size. Built with {@link Builder}.
 */
public class StreamConfig {

    /**
     * getAudioChannelCount treats every value other than 51_SURROUND as stereo.
     */
    public static final int AUDIO_CONFIGURATION_STEREO = 1;
    public static final int AUDIO_CONFIGURATION_51_SURROUND = 2;

    private NvApp app;
    private int width = 1280;
    private int height = 720;
    private int deviceWidth;
    private int deviceHeight;
    private int refreshRate = 60;
    /**
     * 10000 kbit/s is 10 Mbit/s.
     */
    private int bitrate = 10000;
    private boolean sops;
    private boolean enableAdaptiveResolution;
    private boolean playLocalAudio;
    private int maxPacketSize = 1024;
    private boolean remote;
    private boolean hevcSupported;
    private int audioConfiguration = AUDIO_CONFIGURATION_STEREO;

    /**
     * Private, so instances come only from Builder.
     */
    private StreamConfig() {
    }

    public static class Builder {
        private final StreamConfig config = new StreamConfig();

        public Builder setApp(NvApp app) {
            config.app = app;
            return this;
        }

        public Builder setResolution(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setDeviceResolution(int width, int height) {
            config.deviceWidth = width;
            config.deviceHeight = height;
            return this;
        }

        public Builder setRefreshRate(int refreshRate) {
            config.refreshRate = refreshRate;
            return this;
        }

        /** In kbit/s. */
        public Builder setBitrate(int bitrate) {
            config.bitrate = bitrate;
            return this;
        }

        public Builder setEnableSops(boolean enable) {
            config.sops = enable;
            return this;
        }

        public Builder enableAdaptiveResolution(boolean enable) {
            config.enableAdaptiveResolution = enable;
            return this;
        }

        public Builder enableLocalAudioPlayback(boolean enable) {
            config.playLocalAudio = enable;
            return this;
        }

        public Builder setMaxPacketSize(int maxPacketSize) {
            config.maxPacketSize = maxPacketSize;
            return this;
        }

        public Builder setRemote(boolean remote) {
            config.remote = remote;
            return this;
        }

        public Builder setHevcSupported(boolean hevcSupported) {
            config.hevcSupported = hevcSupported;
            return this;
        }

        public Builder setAudioConfiguration(int audioConfiguration) {
            config.audioConfiguration = audioConfiguration;
            return this;
        }

        public StreamConfig build() {
            // No copy is made; the Builder keeps a reference to this same object.
            return config;
        }
    }

    public NvApp getApp() {
        return app;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public int getRefreshRate() {
        return refreshRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public boolean getHevcSupported() {
        return hevcSupported;
    }

    /** 2 channels for stereo, 6 for 5.1. */
    public int getAudioChannelCount() {
        // For example, AUDIO_CONFIGURATION_51_SURROUND gives 6, while 1 or any other value gives
        // 2.
        return audioConfiguration == AUDIO_CONFIGURATION_51_SURROUND ? 6 : 2;
    }
}

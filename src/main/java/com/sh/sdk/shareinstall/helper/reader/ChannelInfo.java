/*
 * Immutable holder for one channel string, as ChannelFileParser returns it when it finds a
 * non-empty channel.
 */
package com.sh.sdk.shareinstall.helper.reader;

/**
 * The channel an APK was packed for.
 */
public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}

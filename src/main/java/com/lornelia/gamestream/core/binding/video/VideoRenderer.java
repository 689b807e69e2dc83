/*
 * Adds codec-support queries to the stream's VideoDecoderRenderer so that a caller can check AVC
 * and HEVC before choosing a format.
 */
package com.lornelia.gamestream.core.binding.video;

import com.lornelia.base.communication.nvstream.av.video.VideoDecoderRenderer;

/**
 * A stream video renderer that can also tell which codecs it decodes.
 */
public abstract class VideoRenderer extends VideoDecoderRenderer {

    public abstract boolean isAvcSupported();

    public abstract boolean isHevcSupported();
}

/*
 * Declares one no-argument callback, onGuideExit, for implementers to provide.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

public interface GuideExitListener {
    void onGuideExit();
}

/*
 * Takes no arguments: it signals only that the install step is done, not what its result was.
 */
package com.sh.sdk.shareinstall.listener;

/**
 * Told when the install step (channel known or install already reported) is finished.
 */
public interface CloudListener {
    void onGetCloudFinish();
}

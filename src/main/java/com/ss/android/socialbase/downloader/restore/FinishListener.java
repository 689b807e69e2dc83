package com.ss.android.socialbase.downloader.restore;

/**
 * Told when the stored tasks have been restored.
 */
public interface FinishListener {
    void onFinish();
}

package com.lornelia.cloudpcsdk.cloudpc.utils.download;

public interface ProgressListener {
    /**
     * @param progress      Current progress
     * @param contentLength total length
     * @param type          state type
     */
    void onProgress(long progress, long contentLength, int type);
}

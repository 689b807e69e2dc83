/*
 * Holds the one IdGenerator the downloader shares, created when the class loads.
 */
package com.ss.android.socialbase.downloader.downloader;

/**
 * The downloader's shared parts.
 */
public class DownloadComponents {

    private static final IdGenerator idGenerator = new IdGenerator();

    public static IdGenerator getIdGenerator() {
        return idGenerator;
    }
}

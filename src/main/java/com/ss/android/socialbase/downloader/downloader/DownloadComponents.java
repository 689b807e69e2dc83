package com.ss.android.socialbase.downloader.downloader;

/**
 * The downloader's replaceable parts.
 */
public class DownloadComponents {

    private static volatile IdGenerator idGenerator = new IdGenerator();

    public static IdGenerator getIdGenerator() {
        return idGenerator;
    }

    public static void setIdGenerator(IdGenerator generator) {
        idGenerator = generator;
    }
}

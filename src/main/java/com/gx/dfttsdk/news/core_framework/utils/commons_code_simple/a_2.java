/*
 * Compresses a byte array into a new gzip byte array, entirely in memory.
 */
package com.gx.dfttsdk.news.core_framework.utils.commons_code_simple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP of report bodies.
 */
public final class a_2 {

    private a_2() {
    }

    /** The bytes gzip-compressed. */
    public static byte[] c(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(data);
            // Closing before toByteArray is required: close writes the final block and the gzip
            // trailer, and without it the output is truncated.
            gz.close();
        } catch (IOException e) {
            // an in-memory stream does not fail
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }
}

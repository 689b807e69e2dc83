/*
 * Adds a Content-Encoding: gzip header to a report request through the builder's body-converter
 * hook; the body bytes are left as they are.
 */
package com.gx.dfttsdk.sdk.news.business.statics.report;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder;

/**
 * Marks a report request's body as gzip-compressed (the body itself is made by
 * {@code NetRequestHelper.createGzipBody}).
 */
public class ReportBodyConverter implements HttpRequestBuilder.BodyConverter {

    @Override
    public void apply(HttpRequestBuilder builder) {
        builder.headers("Content-Encoding", "gzip");
    }
}

/*
 * Wraps an OkHttp ResponseBody so that each read of the body adds to a running byte count and
 * reports it to a ProgressListener. source() builds the counting, buffered source once. Every read
 * passes the total to LooperUtil.call, naming downloadStateUI, which forwards it with the wrapped
 * body's length. Length and media type come straight from the wrapped body.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.download;

import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {
    private ResponseBody sourceBody;//要包装的ResponseBody
    private BufferedSource bufferedSource;//这个是okio库的了
    private ProgressListener listener;//观察者

    public DownloadResponseBody(ResponseBody sourceBody, ProgressListener listener) {
        this.sourceBody = sourceBody;
        this.listener = listener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // The total is kept per wrapped source, and source() creates that source once, so the
            // count spans the whole body. Example: reads of 8192, 4000, then -1 report 8192, 12192
            // and 12192.
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);

                // read() returns the number of bytes read, or -1 if this source is exhausted.
                if (listener != null) {
                    bytesRead += read != -1 ? read : 0;
                    LooperUtil.call(DownloadResponseBody.this, "downloadStateUI", bytesRead, 2);
                }
                return read;
            }
        };
    }

    @Override
    public long contentLength() {
        return sourceBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return sourceBody.contentType();
    }

    protected void downloadStateUI(long bytesRead, int type) {
        // The reported total is the wrapped body's contentLength, which OkHttp gives as -1 when
        // unknown.
        if (listener != null && sourceBody != null) {
            listener.onProgress(bytesRead, sourceBody.contentLength(), type);
        }
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            Source source = wrapSource(sourceBody.source());
            bufferedSource = Okio.buffer(source);//这个类提供了一些实用方法
        }
        return bufferedSource;
    }

}

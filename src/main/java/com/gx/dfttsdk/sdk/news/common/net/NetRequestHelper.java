/*
 * Static helpers for request building. One lists the parameter keys a request carries: the global
 * keys held by the shared HttpRequest, plus the keys the callbacks add. The other wraps a string
 * as a gzip-compressed OkHttp request body.
 */
package com.gx.dfttsdk.sdk.news.common.net;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Description: 网络请求帮助类
 */
public class NetRequestHelper {
    /**
     * 获取网络请求全局公共参数键
     */
    public static List<String> getParamKeys(){
        HttpParams httpParams = HttpRequest.getInstance().getParams();
        // Returns null rather than an empty list when no global parameters exist, so callers must
        // null-check.
        if(ObjectUtils.isEmpty(httpParams)){
            return null;
        }
        List<String> keys = httpParams.getKeyList();
        if(ObjectUtils.isEmpty(keys)){
            keys = new ArrayList<>();
        }
        // These keys are appended after the global ones without deduplication, so a key that is
        // already global appears twice.
        keys.add("ttaccid");
        keys.add("ts");
        keys.add("code");
        keys.add("position");
        keys.add("appinfo");
        keys.add("network");
        keys.add("mac");
        return keys;
    }

    /**
     * 以 gzip 压缩后的字符串作为请求体
     */
    public static RequestBody createGzipBody(final String body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // The declared type is form-encoded even though writeTo sends gzip bytes.
                return MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            }

            @Override
            public void writeTo(final BufferedSink sink) throws IOException {
                DataOutputStream dos = new DataOutputStream(sink.outputStream());
                GZIPOutputStream gos = new GZIPOutputStream(dos);
                // String.getBytes() with no argument encodes using the platform default charset.
                gos.write(body.getBytes());
                gos.flush();
                // Closing the gzip stream writes its trailer; without it the receiver gets a
                // truncated stream. Closing dos afterwards also closes the sink's output stream.
                gos.close();
                dos.flush();
                dos.close();
            }
        };
    }

}

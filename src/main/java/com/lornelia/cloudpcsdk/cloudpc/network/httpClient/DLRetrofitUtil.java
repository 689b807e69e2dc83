/*
 * Builds the Retrofit instances behind BuildFactory and defines the base URLs that factory
 * accepts. builder creates a new OkHttpClient with 30-second connect, write and read timeouts and
 * a single interceptor, then a Retrofit on the given base URL with a default Gson converter. The
 * interceptor rewrites the User-Agent, logs each request with its form parameters, and logs text
 * responses. It buffers the response body so Retrofit can still read it afterwards. Every builder
 * call makes a fresh client, so reuse comes only from BuildFactory caching the services it
 * creates.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.httpClient;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DLRetrofitUtil {
    /**
     * There are three stages per backend: release, pre-release and test. BuildFactory.create
     * switches on these exact strings. Retrofit requires a base URL ending in a slash, which each
     * one has.
     */
    public static final String API_RELEASE = "http://api.wap.vendorone.example/";//接口地址
    public static final String API_PRE = "http://api.wap.pre.vendorone.example/";//接口地址
    public static final String API_TEST = "http://api.test.vendorone.example/";//接口地址

    public static final String YUNAPI_RELEASE = "http://gateway.vendortwo.example/";//接口地址
    public static final String YUNAPI_PRE = "http://gateway.pre.vendortwo.example/";//接口地址
    public static final String YUNAPI_TEST = "http://gateway.test.vendortwo.example/";//接口地址

    public static final String OPENAPI_RELEASE = "http://open.vendortwo.example/";//接口地址
    public static final String OPENAPI_PRE = "http://open.pre.vendortwo.example/";//接口地址
    public static final String OPENAPI_TEST = "http://open.test.vendortwo.example/";//接口地址

    /**
     * The log backend has only a release address, and that address carries an explicit port.
     */
    public static final String LOGAPI_RELEASE = "http://stat.vendortwo.example:1024/";//接口地址


    private final String release = "release";
    private final String pre = "preRelease";
    private final String test = "test";
    private static DLRetrofitUtil instacen = null;

    public DLRetrofitUtil() {
    }

    /**
     * Uses the same lazy, double-checked pattern as BuildFactory.getInstance. The public
     * constructor still lets other code create separate instances.
     */
    public static DLRetrofitUtil getInstance() {
        if (instacen == null) {
            synchronized (DLRetrofitUtil.class) {
                if (instacen == null) {
                    instacen = new DLRetrofitUtil();
                }
            }
        }
        return instacen;
    }

    /**
     * Called once per builder call, so clients are not shared between base URLs and each has its
     * own connection pool.
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor())
                .build();
    }


    private static Interceptor logInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originRequest = chain.request();
                // Every request leaves with User-Agent set to the MD5 of the partner app key. The
                // header is removed first because addHeader appends, so without the removal two
                // User-Agent headers could be sent.
                originRequest = originRequest.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", StringCodec.md5(new PartnerData().getAppKey())).build();

                String requestParameters = "";
                String method = originRequest.method();
                // Only POST bodies of subtype x-www-form-urlencoded are copied into a buffer and
                // logged as text, such as a=1&b=2; other methods log an empty parameter string.
                // This line reads the body and its content type directly, so a POST is expected to
                // carry a body with a content type.
                if (method.equals("POST") && TextUtils.equals(originRequest.body().contentType().subtype(), "x-www-form-urlencoded")) {
                    Request requestCopy = originRequest.newBuilder().build();
                    Buffer buffer = new Buffer();
                    requestCopy.body().writeTo(buffer);
                    requestParameters = buffer.readUtf8();
                }
                LogUtil.log("TNetworkRequest[" + method + "]", originRequest.url().toString() + " " + requestParameters);
                long timer = SystemClock.currentThreadTimeMillis();
                // Timing starts just before the request continues down the chain. The measured
                // span therefore covers the exchange and the reading of the body.
                Response originResponse = chain.proceed(originRequest);
                try {
                    MediaType mediaType = originResponse.body().contentType();
                    // bytes() reads the whole body into memory and consumes the stream, which is
                    // why the response is rebuilt below from the same bytes.
                    byte[] bodyBytes = originResponse.body().bytes();
                    timer = SystemClock.currentThreadTimeMillis() - timer;
                    if (mediaType != null && (TextUtils.equals(mediaType.subtype(), "json") || TextUtils.equals(mediaType.subtype(), "html"))) {
                        String url = originRequest.url().toString();
                        // The log label is the last path segment without its query; for example, a
                        // request to /user/info?x=1 is logged as info.
                        int startIndex = url.lastIndexOf("/");
                        int endIndex = url.contains("?") ? url.indexOf("?") : url.length();
                        String method_ = url.substring(startIndex + 1, endIndex);
                        LogUtil.log("TNetworkResponse[" + method_ + " " + originResponse.code() + "]", new String(bodyBytes, "UTF-8"));
                    }
                    // 响应体已被读取，需重新包装后再返回
                    originResponse = originResponse.newBuilder().body(ResponseBody.create(mediaType, bodyBytes)).build();
                } catch (Exception e) {
                }
                return originResponse;
            }
        };
    }

    /**
     * Each call returns a new Retrofit over a new client. Callers get a service from it through
     * create, as BuildFactory does.
     */
    public Retrofit builder(String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .create()))
                .build();

        return retrofit;
    }

}

/*
 * Hands out lazily cached Retrofit proxies for the main, log, open and Yun interfaces, plus an
 * uncached proxy whose host comes from a system property. The main, open and Yun base URLs are
 * read from SdkApiEnvironmentConfig on first use, so changing the environment later does not
 * affect a proxy already cached. Each proxy gets its own OkHttp client with 30-second timeouts and
 * an interceptor that replaces the User-Agent with an MD5 of the partner app key and logs form
 * bodies and JSON or HTML replies. Static helpers build multipart upload bodies, and logDelay
 * sends one blocking statistics request.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.network.api.Api;
import com.lornelia.cloudpcsdk.cloudpc.network.api.LogApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.OpenApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.WifiApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.YunApi;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    /**
     * Each slot is filled on first use by its create method and returned by every later call for
     * the life of the process.
     */
    private static Api mApi;
    private static OpenApi mSdkApi;
    private static YunApi mYunApi;
    private static LogApi mLogApi;

    /**
     * The first call fixes the base URL, so the environment in SdkApiEnvironmentConfig must be
     * settled before it.
     */
    public static Api createApi() {
        if (mApi == null) {
            mApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder()
                                    .create()
                    ))
                    .client(getOkHttpClient())
                    .baseUrl(SdkApiEnvironmentConfig.getApiUrl())
                    .build()
                    .create(Api.class);
        }
        return mApi;

    }


    /**
     * Uses a fixed host rather than an environment-dependent one, so every environment logs to the
     * same server.
     */
    public static LogApi createLogApi() {
        if (mLogApi == null) {
            mLogApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder()
                                    .create()))
                    .client(getOkHttpClient())
                    .baseUrl("http://stat.cloud-host.example:1024/")
                    .build()
                    .create(LogApi.class);
        }
        return mLogApi;

    }


    /**
     * Caches in mSdkApi; like createApi, the open API URL is read only on the first call.
     */
    public static OpenApi createOpenApi() {
        if (mSdkApi == null) {
            mSdkApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder()
                                    .create()
                    ))
                    .client(getOkHttpClient())
                    .baseUrl(SdkApiEnvironmentConfig.getOpenApiUrl())
                    .build()
                    .create(OpenApi.class);
        }
        return mSdkApi;
    }

    public static WifiApi createWifiApi() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .client(getOkHttpClient())
                .baseUrl("http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/")
                .build()
                .create(WifiApi.class);
    }

    /**
     * Caches in mYunApi; the Yun URL is read only on the first call.
     */
    public static YunApi createYunApi() {
        if (mYunApi == null) {
            mYunApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder()
                                    .create()))
                    .client(getOkHttpClient())
                    .baseUrl(SdkApiEnvironmentConfig.getYunBaseUrl())
                    .build()
                    .create(YunApi.class);
        }
        return mYunApi;
    }

    //上传一张图片
    public static MultipartBody fileParam(File var) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", var.getName(), RequestBody.create(MediaType.parse("image/*"), var))
                .build();
    }

    //上传多张图片
    public static MultipartBody fileParam(List<File> var) {
        // Names parts file0, file1 and so on in list order; an empty list makes build() throw
        // IllegalStateException, because OkHttp needs at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < var.size(); i++) {
            File file = var.get(i);
            builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    //上传多张图片
    public static MultipartBody fileParam2(List<String> var) {
        // Only wraps the paths as File objects; a missing file fails when OkHttp writes the body,
        // not here.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < var.size(); i++) {
            fileList.add(new File(var.get(i)));
        }
        return fileParam(fileList);
    }

    /**
     * A new client is built for every proxy, so cached and uncached proxies share no connection
     * pool.
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor())
                .build();
    }

    /**
     * Builds a fresh LogApi proxy each time instead of using the one cached by createLogApi, and
     * runs the call synchronously with execute(), so the caller waits until the server answers or
     * a 30-second timeout passes. On Android it must run off the main thread, where network access
     * throws NetworkOnMainThreadException.
     */
    public static void logDelay(String not, String tmd, String cls) {
        LogApi mLogApi = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .create()))
                .client(getOkHttpClient())
                .baseUrl("http://stat.cloud-host.example:1024/")
                .build()
                .create(LogApi.class);
        try {
            // Passes the three arguments through with the fixed values "app" and "connect"; any
            // exception is ignored, so the caller never learns whether the log arrived.
            mLogApi.log(not, tmd, cls, "app", "connect").execute();
        } catch (Exception e) {

        }
    }

    private static Interceptor logInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //设置header
                    PartnerData partnerData = new PartnerData();
                    // Removes any existing User-Agent and sends the MD5 of the partner app key in
                    // its place.
                    Request request = chain.request()
                            .newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", StringCodec.md5(partnerData.getAppKey()))
                            .build();
                    String path;
                    String reqString = "";
                    // Only form-urlencoded POST bodies are copied for logging, and such a POST
                    // must carry a body with a content type; other bodies are logged as an empty
                    // string.
                    if (request.method().equals("POST") && TextUtils
                            .equals(request.body().contentType().subtype(), "x-www-form-urlencoded")) {
                        Request requestTmp = request.newBuilder().build();
                        Buffer buffer = new Buffer();
                        requestTmp.body().writeTo(buffer);
                        reqString = buffer.readUtf8();
                    }
                    LogUtil.log("TNetworkRequest[" + request.method() + "]", request.url().toString() + " " + reqString);
                    long tReq = SystemClock.currentThreadTimeMillis();
                    // Sends the rewritten request, so the hashed User-Agent is what the server
                    // receives.
                    Response response = chain.proceed(request);
                    ResponseBody body = null;
                    try {
                        MediaType mediaType = response.body().contentType();
                        // bytes() consumes the one-shot body, so it is rebuilt from these bytes
                        // below for Retrofit to parse.
                        byte[] bytes = response.body().bytes();
                        long t = SystemClock.currentThreadTimeMillis();
                        if (mediaType!=null&&(TextUtils.equals(mediaType.subtype(), "json") || TextUtils
                                .equals(mediaType.subtype(), "html"))) {
                            String url = request.url().toString();
                            // Keeps the text between the last slash and the query, e.g.
                            // ".../user/getIp?uid=5" logs as "getIp".
                            path = url
                                    .substring(url.lastIndexOf("/") + 1, url.contains("?") ? url.indexOf("?") : url
                                            .length());
                            String resp = new String(bytes, "UTF-8");
                            LogUtil.log("TNetworkResponse[" + path + " " + response.code() + "]", resp);
                        }
                        // Keeps the original media type so the Gson converter sees the same
                        // content type.
                        body = ResponseBody.create(mediaType,bytes);
                        response = response.newBuilder().body(body).build();
                    } catch (Exception e) {

                    }
                    return response;
            }
        };
        return interceptor;
    }

    //上传文本格式的File
    public static MultipartBody txtFile(File var) {
        // Sends one file under the field "file" as text/plain.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", var.getName(), RequestBody.create(MediaType
                        .parse("text/plain"), var)).build();
    }

    //上传头像表单
    public static MultipartBody uploadUserImg(String uname, File var) {
        // Signs only uname, then hashes the signature again with MD5 for auth; the avatar file is
        // not covered by the signature.
        Map<String, String> params = new HashMap<>();
        params.put("uname", uname);
        String autn = RequestSigner.sign(params);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uname", uname)// auth 需要md5加密一次
                .addFormDataPart("auth", StringCodec.md5(autn))
                .addFormDataPart("avatar", var.getName(), RequestBody.create(MediaType.parse("image/*"), var))
                .build();
    }
}

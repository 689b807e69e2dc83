/*
 * Builds a Retrofit proxy for one of four API interfaces chosen by an integer type and exposes it
 * through the untyped public field api. getInstance writes the static host, interface class and
 * environment first, and only then constructs the object, whose constructor reads those statics;
 * constructing in any other order would see stale or null values. Every proxy gets its own OkHttp
 * client with 30-second timeouts and an interceptor that replaces the User-Agent header and logs
 * form request bodies and JSON or HTML replies. Private helpers build multipart bodies for image,
 * text and avatar uploads.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.network.api.Api;
import com.lornelia.cloudpcsdk.cloudpc.network.api.LogApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.OpenApi;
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

/**
 * Retrofit网络请求工具类
 */
public class DLRetrofitUtils {

    private static Api mApi;
    private static OpenApi mSdkApi;
    private static YunApi mYunApi;
    private static LogApi mLogApi;
    /**
     * Holds the proxy created from mApiClass; callers must cast it to the interface that matches
     * the apiType they passed to getInstance.
     */
    public Object api;
    /**
     * Replaced on every getInstance call, so it always reflects the most recent apiType rather
     * than acting as a cached singleton.
     */
    private static DLRetrofitUtils instance;
    /**
     * mHost, mApiClass and environment are shared statics that getInstance writes immediately
     * before each construction, and the constructor reads them.
     */
    private static String mHost;
    private static Class mApiClass;
    private static String environment;
    private DLRetrofitUtils() {
        // Uses Gson with default settings, so JSON field names map to Java field names unchanged.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mHost)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .create()
                ))
                .build();


        // retrofit.create needs an interface class; mApiClass comes from getBaseApiClass, which
        // returns null for any type outside 0 to 3.
        api = retrofit.create(mApiClass);

    }

    //上传一张图片
    private static MultipartBody fileParam(File var) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", var.getName(), RequestBody.create(MediaType.parse("image/*"), var))
                .build();
    }

    //上传多张图片
    private static MultipartBody fileParam(List<File> var) {
        // Each file gets its own field name, file0, file1 and so on, in list order; with an empty
        // list build() throws IllegalStateException, because OkHttp requires at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < var.size(); i++) {
            File file = var.get(i);
            builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    //上传多张图片
    private static MultipartBody fileParam2(List<String> var) {
        // Turns path strings into File objects without checking that they exist; OkHttp opens each
        // file only when the body is written, so a bad path fails at send time rather than here.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < var.size(); i++) {
            fileList.add(new File(var.get(i)));
        }
        return fileParam(fileList);
    }

    /**
     * Picks the main API base URL by environment; any value other than Release or Pre, Test
     * included, falls through to the test URL. environment must be non-null, which getInstance
     * ensures by setting it first.
     */
    private static String getAppointApi() {
        String baseApiUrl = "";
        if (environment.equals(SdkApiEnvironmentConfig.API.Release)) {
            baseApiUrl = SdkApiEnvironmentConfig.releaseApi_Url;
        } else if (environment.equals(SdkApiEnvironmentConfig.API.Pre)) {
            baseApiUrl = SdkApiEnvironmentConfig.preReleaseApi_Url;
        } else {
            baseApiUrl = SdkApiEnvironmentConfig.testApi_Url;
        }
        return baseApiUrl;
    }

    /**
     * Always returns an empty string and consults no environment for type 3.
     */
    private static String getAppointLogApi() {
        return "";
    }

    /**
     * Same three-way choice as getAppointApi, applied to the open API URLs.
     */
    private static String getAppointOpenApi() {
        String baseApiUrl = "";
        if (environment.equals(SdkApiEnvironmentConfig.API.Release)) {
            baseApiUrl = SdkApiEnvironmentConfig.releaseOpenApi_Url;
        } else if (environment.equals(SdkApiEnvironmentConfig.API.Pre)) {
            baseApiUrl = SdkApiEnvironmentConfig.preReleaseOpenApi_Url;
        } else {
            baseApiUrl = SdkApiEnvironmentConfig.testOpenApi_Url;
        }
        return baseApiUrl;
    }

    /**
     * Same three-way choice, applied to the Yun API URLs.
     */
    private static String getAppointYunApi() {
        String baseApiUrl = "";
        if (environment.equals(SdkApiEnvironmentConfig.API.Release)) {
            baseApiUrl = SdkApiEnvironmentConfig.releaseYunApi_Url;
        } else if (environment.equals(SdkApiEnvironmentConfig.API.Pre)) {
            baseApiUrl = SdkApiEnvironmentConfig.preReleaseYunApi_Url;
        } else {
            baseApiUrl = SdkApiEnvironmentConfig.testYunApi_Url;
        }
        return baseApiUrl;
    }

    // 0: Api, 1: YunApi, 2: OpenApi, 3: LogApi
    private static Class getBaseApiClass(int apiType) {
        // Any apiType outside 0 to 3 returns null.
        switch (apiType) {
            case 0:
                return Api.class;

            case 2:
                return OpenApi.class;

            case 1:
                return YunApi.class;

            case 3:
                return LogApi.class;
        }
        return null;
    }

    private static String getBaseUrl(int apiType) {

        // Uses the same type numbering as getBaseApiClass; unknown types yield an empty string.
        switch (apiType) {
            case 0:
                return getAppointApi();

            case 2:
                return getAppointOpenApi();

            case 1:
                return getAppointYunApi();

            case 3:
                return getAppointLogApi();
        }
        return "";
    }

    //获得Retrofit实例方法
    public static DLRetrofitUtils getInstance(int apiType) {
        // The environment is forced to Release on every call, so this path never selects the Pre
        // or Test URLs and does not consult SdkApiEnvironmentConfig.mApiEnvironment.
        environment = SdkApiEnvironmentConfig.API.Release;
        mHost = getBaseUrl(apiType);
        mApiClass = getBaseApiClass(apiType);
        // Each call builds a new Retrofit and OkHttpClient; nothing is reused between calls.
        instance = new DLRetrofitUtils();
        return instance;
    }

    /**
     * The 30-second limit applies separately to connecting, to each write and to each read.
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
            public Response intercept(Chain chain) throws IOException {
                //设置header
                PartnerData partnerData = new PartnerData();
                // Removes any existing User-Agent and sends the MD5 of the partner app key in its
                // place.
                Request request = chain.request()
                        .newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", StringCodec.md5(partnerData.getAppKey()))
                        .build();
                String path;
                String reqString = "";
                // Only POST bodies of type form-urlencoded are copied into a buffer for logging;
                // multipart uploads and all other bodies are logged as an empty string. A POST
                // reaching this check is expected to carry a body with a content type.
                if (request.method().equals("POST") && TextUtils
                        .equals(request.body().contentType().subtype(), "x-www-form-urlencoded")) {
                    Request requestTmp = request.newBuilder().build();
                    Buffer buffer = new Buffer();
                    requestTmp.body().writeTo(buffer);
                    reqString = buffer.readUtf8();
                }
                LogUtil.log("TNetworkRequest[" + request.method() + "]", request.url().toString() + " " + reqString);
                long tReq = SystemClock.currentThreadTimeMillis();
                // Forwards the rewritten request, so the replaced User-Agent is what goes on the
                // wire.
                Response response = chain.proceed(request);
                ResponseBody body = null;
                try {
                    MediaType mediaType = response.body().contentType();
                    // bytes() reads and closes the body, which OkHttp lets a caller consume only
                    // once; the body is rebuilt from these bytes below so Retrofit can still parse
                    // it.
                    byte[] bytes = response.body().bytes();
                    long t = SystemClock.currentThreadTimeMillis();
                    if (mediaType != null && (TextUtils.equals(mediaType.subtype(), "json") || TextUtils
                            .equals(mediaType.subtype(), "html"))) {
                        String url = request.url().toString();
                        // Keeps the text between the last slash and the query, e.g.
                        // ".../user/getIp?uid=5" logs as "getIp"; without a query it runs to the
                        // end of the URL.
                        path = url.substring(url.lastIndexOf("/") + 1, url.contains("?") ? url.indexOf("?")
                                : url.length());
                        String resp = new String(bytes, "UTF-8");
                        LogUtil.log("TNetworkResponse[" + path + " " + response.code() + "]", resp);
                    }
                    // Reuses the original media type so the Gson converter sees the same content
                    // type as before.
                    body = ResponseBody.create(mediaType, bytes);
                    response = response.newBuilder().body(body).build();
                } catch (Exception e) {

                }
                return response;
            }
        };
    }

    //上传文本格式的File
    private static MultipartBody txtFile(File var) {
        // Sends one file under the field "file" as text/plain.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", var.getName(), RequestBody.create(MediaType
                        .parse("text/plain"), var)).build();
    }

    //上传头像表单
    private static MultipartBody uploadUserImg(String uname, File var) {
        // The signature covers only uname: RequestSigner.sign gets a one-entry map, and its result
        // is hashed again with MD5 before being sent as auth, the same sign-then-MD5 pattern
        // GetIpMode uses. The avatar file is not part of the signature.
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

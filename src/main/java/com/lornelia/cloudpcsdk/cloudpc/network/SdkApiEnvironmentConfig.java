/*
 * Holds the base URLs of the main, open and Yun services in release, pre-release and test
 * variants, and picks one per service from the single switch mApiEnvironment. Each getter logs the
 * chosen URL and returns it; RetrofitUtil reads them once when it first builds each cached proxy.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.util.Log;

/**
 * SDK Api 环境切换
 */
public class SdkApiEnvironmentConfig {

    /**
     * mApiEnvironment is compared to these with equals, so it must hold exactly one of these
     * strings to select a non-release URL.
     */
    public static class API {
        public static final String Pre = "preRelease";
        public static final String Release = "release";
        public static final String Test = "test";
    }

    //用于控制 Api 环境切换 { Release , Pre , Test }
    static String mApiEnvironment = API.Release;

    /**
     * These package-private fields are also read directly by DLRetrofitUtils, which applies its
     * own environment choice and ignores mApiEnvironment.
     */
    static String releaseApi_Url = "http://wap.api-host.example/";

    static String preReleaseApi_Url = "http://wap.pre.api-host.example/";

    static String testApi_Url = "http://test.api-host.example/";

    static String releaseOpenApi_Url = "http://open.cloud-host.example/";

    static String preReleaseOpenApi_Url = "http://open.pre.cloud-host.example/";

    static String testOpenApi_Url = "http://open.test.cloud-host.example/";

    static String releaseYunApi_Url = "http://gw.cloud-host.example/";

    static String preReleaseYunApi_Url = "http://gw.pre.cloud-host.example/";

    static String testYunApi_Url = "http://test.cloud-host.example/";

    public static String getApiUrl() {
        // Starts from the release URL, so an unknown environment value such as "staging" falls
        // back to release; DLRetrofitUtils instead falls back to test.
        String baseApiUrl = releaseApi_Url;
        if (mApiEnvironment.equals(API.Release)) {
            baseApiUrl = releaseApi_Url;
        } else if (mApiEnvironment.equals(API.Pre)) {
            baseApiUrl = preReleaseApi_Url;
        } else if (mApiEnvironment.equals(API.Test)) {
            baseApiUrl = testApi_Url;
        }
        // Uses Log.e, so the chosen URL is printed even when lower log levels are filtered out.
        Log.e("SDK_Api环境", baseApiUrl);
        return baseApiUrl;
    }

    public static String getOpenApiUrl() {
        // Same fallback to release as getApiUrl, applied to the open API.
        String baseOpenApiUrl = releaseOpenApi_Url;
        if (mApiEnvironment.equals(API.Release)) {
            baseOpenApiUrl = releaseOpenApi_Url;
        } else if (mApiEnvironment.equals(API.Pre)) {
            baseOpenApiUrl = preReleaseOpenApi_Url;
        } else if (mApiEnvironment.equals(API.Test)) {
            baseOpenApiUrl = testOpenApi_Url;
        }
        Log.e("SDK_Api环境", baseOpenApiUrl);
        return baseOpenApiUrl;
    }

    public static String getYunBaseUrl() {
        // Same fallback to release, applied to the Yun gateway URLs.
        String baseYunUrl = releaseYunApi_Url;
        if (mApiEnvironment.equals(API.Release)) {
            baseYunUrl = releaseYunApi_Url;
        } else if (mApiEnvironment.equals(API.Pre)) {
            baseYunUrl = preReleaseYunApi_Url;
        } else if (mApiEnvironment.equals(API.Test)) {
            baseYunUrl = testYunApi_Url;
        }
        Log.e("SDK_Api环境", baseYunUrl);
        return baseYunUrl;
    }


}

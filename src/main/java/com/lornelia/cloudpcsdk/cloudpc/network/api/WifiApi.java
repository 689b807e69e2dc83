/*
 * Declares one GET endpoint that fetches a user profile, with all four values placed in the URL
 * path.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.WifiRepsonse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WifiApi {
    /**
     * Read from the internetbar.ipHost system property once, when the interface is initialized,
     * with a fixed host as the fallback; Retrofit URL-encodes each path value.
     */
    public static final String baseUrl = "http://" + System.getProperty("internetbar.ipHost", "203.0.113.10") + "/";

    @GET("api/v1/oauth/user/profile/{appid}/{code}/{time}/{sign}")
    Call<WifiRepsonse> getUserInfo(@Path("appid") String appid, @Path("code") String code, @Path("time") String time, @Path("sign")String sign);
}

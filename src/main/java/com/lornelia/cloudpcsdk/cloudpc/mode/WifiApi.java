/*
 * Retrofit GET call that fetches a user profile, placing the app id, code, time and sign as URL
 * path segments and parsing the reply into WifiRepsonse.
 */
package com.lornelia.cloudpcsdk.cloudpc.mode;

import com.lornelia.cloudpcsdk.cloudpc.bean.WifiRepsonse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WifiApi {
    /**
     * 获取用户信息
     */
    @GET("api/v1/oauth/user/profile/{appid}/{code}/{time}/{sign}")
    Call<WifiRepsonse> getUserInfo(@Path("appid") String appid, @Path("code") String code, @Path("time") String time, @Path("sign") String sign);

}

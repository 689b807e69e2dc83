/*
 * Declares Retrofit endpoints that post delay measurements and client events as form data.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogApi {
    /**
     * url is an absolute base ending in a slash, which Retrofit needs so the relative api/v1 paths
     * below are appended to it.
     */
    public static final String url = "http://stats.vendor.example:1024/";

    /**
     * Each argument fills one named form field, and Retrofit omits any field whose argument is
     * null.
     */
    @FormUrlEncoded
    @POST("api/v1/delaylog")
    Call<SimpleResult> log(@Field("uname") String username,@Field("serviceIp") String ip, @Field("delayTime") String delayTime,@Field("deviceSign") String udid,@Field("actionSign")String actionSign);

    @FormUrlEncoded
    @POST("api/v1/dlclient/login_app")
    Call<SimpleResult> logLoginLog(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("api/v1/dlclient/change_root_mode")
    Call<SimpleResult> rootSwitchsClicked(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v1/dlclient/install_app")
    Call<SimpleResult> logFirstInstall(@FieldMap Map<String,String> params);
}

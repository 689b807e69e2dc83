/*
 * Retrofit interface for two form-encoded POST calls resolved against the Retrofit base URL, one
 * checking a partner app key and one fetching SDK update info, each sending its map entries as
 * form fields.
 */
package com.lornelia.cloudpcsdk.cloudpc.mode;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UpdateInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 开放合作接口
 */
public interface OpenApi {

    @FormUrlEncoded
    @POST("api/v1/checkPartners")
    Call<SimpleResult> checkAppkey(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/v2/sdk/update")
    Call<UpdateInfo> checkUpdate(@FieldMap Map<String, String> params);

}

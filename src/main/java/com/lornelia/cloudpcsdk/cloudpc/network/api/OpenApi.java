/*
 * Declares two form-encoded POST endpoints, an app key check returning SimpleResult and an update
 * check returning UpdateInfo, each built from a caller-supplied field map.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UpdateInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OpenApi {

    @FormUrlEncoded
    @POST("api/v1/checkPartners")
    Call<SimpleResult> checkAppkey(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v2/sdk/update")
    Call<UpdateInfo> checkUpdate(@FieldMap Map<String, String> map);
}

/*
 * Declares the one form-encoded POST that LogApi uses to send network report fields. It is
 * resolved against the statistics base URL that RetrofitClient supplies.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.gamestream.core.io.networkinfo.NetworkInfoRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogService {
    @FormUrlEncoded
    @POST("api/v1/dlclient/network_testing")
    Call<NetworkInfoRes> doPostNotworkInfo(@FieldMap Map<String, String> params);
}

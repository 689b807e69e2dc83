/*
 * Declares Retrofit calls for keyboard operations, each a form-encoded POST to the same path with
 * fields the caller builds, returning a BaseEncryptData body. Since every method shares one path,
 * nothing in the URL separates the operations.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.network;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.BaseEncryptData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface KeyboardApi {
    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> getCollectKeyboards(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> collectKeyboard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> recordUse(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> likeKeyboard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> getMyKeyboardList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> getSearchKeyboards(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> getClassifyList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/usersControl.php")
    Call<BaseEncryptData> uploadKeyboard(@FieldMap Map<String, String> map);
}

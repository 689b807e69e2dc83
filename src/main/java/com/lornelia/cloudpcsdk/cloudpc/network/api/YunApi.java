/*
 * Declares the partner and account endpoints as a Retrofit interface resolved against its Retrofit
 * instance's base URL. All methods are form-encoded POSTs. Most take a free-form FieldMap, while a
 * few name each form field through @Field; Retrofit leaves out any such field whose argument is
 * null. Several PHP paths are mapped more than once under different response types, and either
 * twin sends the same request.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewCheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPartnerLoginData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerLoginData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerRegisterData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PaternerUserCheckRes;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YunApi {

    /**
     * PartnerCheckUserExist.php backs three methods. This one and getDetailInfo decode into an
     * ApiResponse of CheckUserData, and NewgetPartnerUserInfo decodes into NewCheckUserData.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerCheckUserExist.php")
    Call<ApiResponse<CheckUserData>> checkUserExist(@FieldMap Map<String, String> map);

    /**
     * The code argument is sent under the form field name yzm.
     */
    @FormUrlEncoded
    @POST("api/userControl.php")
    Call<SimpleResult> checkVerifyCode(@Field("type") String type, @Field("mobile") String mobile, @Field("yzm") String code);

    /**
     * dealControl.php is also used by newBuy, which decodes the reply into OrderInfo instead of
     * SimpleResult.
     */
    @FormUrlEncoded
    @POST("api/dealControl.php")
    Call<SimpleResult> buy(@FieldMap Map<String, String> map);

    /**
     * dlPartnerBoundsLoginApi posts to the same path and decodes into NewPartnerLoginData.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerBoundsLoginApi.php")
    Call<ApiResponse<PartnerLoginData>> PartnerBoundsLoginApi(@FieldMap Map<String, String> map);

    /**
     * The path is PartnerLoginApi.php; newPartnerRegister shares it and decodes into
     * PartnerRegisterData.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerLoginApi.php")
    Call<ApiResponse<PartnerLoginData>> partnerRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/PartnerMobileCheck.php")
    Call<SimpleResult> checkMobile(@FieldMap Map<String, String> map);

    /**
     * Parameter names differ from wire names: areaInfo_id is sent as validate_code, md5Str as sign
     * and authStr as auth. Callers must therefore pass values by position, in this order.
     */
    @FormUrlEncoded
    @POST("api/smsCtrl.php")
    Call<SimpleResult> getVerifyCode(@Field("mobile") String mobilePhone, @Field("type") String typeByRegister, @Field("validate_code") String areaInfo_id, @Field("sign") String md5Str, @Field("auth") String authStr);

    /**
     * PartnerMobileCheck.php is shared with checkMobile; only the response type differs.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerMobileCheck.php")
    Call<NewSimpleResult> NewCheckMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/PartnerMobileBindApi.php")
    Call<SimpleResult> bindPhone(@FieldMap Map<String, String> map);

    /**
     * PartnerDetailInfoApi.php is shared with setPartnerInfo, which reads SimpleResult, while
     * dlSetPartnerInfo targets the distinct PartnerDetailApi.php.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerDetailInfoApi.php")
    Call<NewSimpleResult> NewsetPartnerInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/PartnerDetailApi.php")
    Call<NewSimpleResult> dlSetPartnerInfo(@FieldMap Map<String, String> map);

    /**
     * NewMobanUserMoneyTransferApi posts to this same path and reads NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/partners/MobanUserMoneyTransferApi.php")
    Call<SimpleResult> MobanUserMoneyTransferApi(@FieldMap Map<String, String> map);

    /**
     * The only mapping of PartnerUserCheckApi.php, decoded into PaternerUserCheckRes.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerUserCheckApi.php")
    Call<PaternerUserCheckRes> dlCheckParternerUnique(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/MobanUserMoneyTransferApi.php")
    Call<NewSimpleResult> NewMobanUserMoneyTransferApi(@FieldMap Map<String, String> map);

    /**
     * Sends op_type, time and sign; time is a String, so the caller formats the timestamp before
     * the call.
     */
    @FormUrlEncoded
    @POST("api/yzm/getCode.php")
    Call<SimpleResult> getImgCode(@Field("op_type") String opType, @Field("time") String unixDate, @Field("sign") String signStr);

    /**
     * NewPartnerOpenVipStatus posts to the same path and reads NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerOpenVipStatusApi.php")
    Call<SimpleResult> partnerOpenVipStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/partners/PartnerOpenVipStatusApi.php")
    Call<NewSimpleResult> NewPartnerOpenVipStatus(@FieldMap Map<String, String> params);

    /**
     * PartnerConsumeConfirmApi.php is also mapped by NewPartnerConsumeConfirmApi, which decodes
     * into a bare NewPartnerConsumeConfirmResponse.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerConsumeConfirmApi.php")
    Call<ApiResponse<PartnerConsumeConfirmResponse>> partnerConsumeConfirmApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/partners/PartnerConsumeConfirmApi.php")
    Call<NewPartnerConsumeConfirmResponse> NewPartnerConsumeConfirmApi(@FieldMap Map<String, String> params);

    /**
     * get_allList.php is mapped three times: SimpleResult here, NewSimpleResult in
     * NewGetServiceAuthority, and an ApiResponse of ServiceInfo in getServiceInfo.
     */
    @FormUrlEncoded
    @POST("api/apk/get_allList.php")
    Call<SimpleResult> getServiceAuthority(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/apk/get_allList.php")
    Call<NewSimpleResult> NewGetServiceAuthority(@FieldMap Map<String, String> params);

    /**
     * Username and password travel as the plain form fields uname and pwd in the POST body;
     * bindEmail sends the same two plus email.
     */
    @FormUrlEncoded
    @POST("api/tech/userdetail.php")
    Call<ApiResponse<UserInfo>> getUserInfo(@Field("uname") String username, @Field("pwd") String password);

    /**
     * PartnerConsumeApi.php is shared with NewPartnerConsumeApi, which reads NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerConsumeApi.php")
    Call<SimpleResult> partnerConsumeApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/partners/PartnerConsumeApi.php")
    Call<NewSimpleResult> NewPartnerConsumeApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/apk/get_allList.php")
    Call<ApiResponse<ServiceInfo>> getServiceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/partners/PartnerCheckUserExist.php")
    Call<ApiResponse<CheckUserData>> getDetailInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/PartnerCheckUserExist.php")
    Call<NewCheckUserData> NewgetPartnerUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/apk/email_chg.php")
    Call<SimpleResult> bindEmail(@Field("uname") String username,@Field("pwd") String pwd,@Field("email") String email);

    @FormUrlEncoded
    @POST("api/partners/PartnerLoginApi.php")
    Call<PartnerRegisterData> newPartnerRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/partners/PartnerBoundsLoginApi.php")
    Call<NewPartnerLoginData> dlPartnerBoundsLoginApi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dealControl.php")
    Call<OrderInfo> newBuy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/partners/PartnerDetailInfoApi.php")
    Call<SimpleResult> setPartnerInfo(@FieldMap Map<String, String> params);
}

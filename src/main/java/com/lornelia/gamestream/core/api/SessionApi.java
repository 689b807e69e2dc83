/*
 * Declares the form-encoded POST endpoints for the streaming session. These cover joining and
 * leaving a session, fetching session keys and user info, restarting or resetting the host,
 * volume-based charging, the exit prompt text, idle-off time, delay logging, the marquee, and
 * partner charge confirmation. Each method takes a flat string map of form fields and returns an
 * unexecuted Retrofit Call typed to its response bean. The paths are relative, so the base URL
 * comes from whichever RetrofitClient factory builds the proxy. Most paths sit under BASE_ADDRESS
 * in BaseApi, while the marquee path belongs to the YUN base and the partner path to the gateway
 * base.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.gamestream.core.io.sessionapp.ConsumptionByVolumeRes;
import com.lornelia.gamestream.core.io.sessionapp.DiscountPeriodRes;
import com.lornelia.gamestream.core.io.sessionapp.GetMerryGoRoundRes;
import com.lornelia.gamestream.core.io.sessionapp.GetTimeOffRes;
import com.lornelia.gamestream.core.io.sessionapp.PartnerConsumeConfirmRes;
import com.lornelia.gamestream.core.io.sessionapp.PostDelayTimeRes;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionAppRes;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionTipRes;
import com.lornelia.gamestream.core.io.sessionapp.RestartSessionRes;
import com.lornelia.gamestream.core.io.sessionapp.SessionAppRes;
import com.lornelia.gamestream.core.io.sessionapp.SessionInfoRes;
import com.lornelia.gamestream.core.io.sessionapp.SessionUserInfoRes;
import com.lornelia.gamestream.core.io.sessionapp.SetTimeOffRes;
import com.lornelia.gamestream.core.io.sessionapp.SystemResetSessionRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit throws when a call is built from a field map that contains a null value, so every value
 * in a map passed here must be set.
 */
public interface SessionApi {
    /**
     * 加入会话接口
     */
    @FormUrlEncoded
    @POST( "api/index.php/service/connect_service")
    Call<SessionAppRes> getSessionApp(@FieldMap Map<String, String> params);

    /**
     * 退出会话接口
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/exit_server")
    Call<QuitSessionAppRes> quitSession(@FieldMap Map<String, String> params);

    /**
     * 获取session信息
     */
    @FormUrlEncoded
    @POST( "api/index.php/server/get_session_key")
    Call<SessionInfoRes> getSessionInfo(@FieldMap Map<String, String> params);

    /**
     * 重启session host接口
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/restart")
    Call<RestartSessionRes> restartSession(@FieldMap Map<String, String> params);

    /**
     * 系统重置session host
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/resetSystem")
    Call<SystemResetSessionRes> systemResetSession(@FieldMap Map<String, String> params);

    /**
     * 获取session user信息
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/use_info")
    Call<SessionUserInfoRes> getSessionUserInfo(@FieldMap Map<String, String> params);

    /**
     * 按流量扣费计费
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/to_anliang")
    Call<ConsumptionByVolumeRes> consumptionByVolume(@FieldMap Map<String, String> params);

    /**
     * 默认退出会话弹窗文案
     */
    @FormUrlEncoded
    @POST( "api/index.php/serverMange/exit_server_txt")
    Call<QuitSessionTipRes> quitSessionTip(@FieldMap Map<String, String> params);

    /**
     * 获取设置挂机时间
     */
    @FormUrlEncoded
    @POST( "api/index.php/user/list_user_off_time")
    Call<GetTimeOffRes> getTimeOff(@FieldMap Map<String, String> params);

    /**
     * 设置挂机时间
     */
    @FormUrlEncoded
    @POST( "api/index.php/user/set_user_off_time")
    Call<SetTimeOffRes> setTimeOff(@FieldMap Map<String, String> params);

    /**
     * 时延统计
     */
    @FormUrlEncoded
    @POST( "api/v1/delaylog")
    Call<PostDelayTimeRes> postDelayTime(@FieldMap Map<String, String> params);
    /**
     * 关闭跑马灯
     */
    @FormUrlEncoded
    @POST( "api/index.php/service/switchStatus")
    Call<DiscountPeriodRes> discountPeriod(@FieldMap Map<String, String> params);
    /**
     * 请求跑马灯内容的接口
     */
    @FormUrlEncoded
    @POST( "api/apk/get_allList.php")
    Call<GetMerryGoRoundRes> getMerryGoRound(@FieldMap Map<String, String> params);


    /**
     * Confirms a partner charge. This is the path that BaseApi appends to the gateway base for
     * PARTNER_CONSUME_CONFIRM.
     */
    @FormUrlEncoded
    @POST("api/partners/PartnerConsumeConfirmApi.php")
    Call<PartnerConsumeConfirmRes> partnerConsumeConfirm(@FieldMap Map<String, String> params);
}

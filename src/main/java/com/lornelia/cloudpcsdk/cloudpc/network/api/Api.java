/*
 * Describes the main cloud service endpoints as a Retrofit interface, so a Retrofit instance built
 * elsewhere generates the implementation. Each method only returns an unstarted Call, which the
 * caller must execute or enqueue. Every method is a form-encoded POST whose FieldMap entries
 * become the request body. Every path is relative, so the host comes from the base URL that the
 * Retrofit instance was given. Many paths are mapped two or three times with different return
 * types; the request sent is identical and only the class the response body is converted into
 * changes.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.MultipleServiceStatus;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.PayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServicePrice;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserSettingData;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectBaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    /**
     * Posts to the queue insert path and decodes the reply as an ApiResponse wrapping
     * Connect.QueBean, while newjoinQue sends the same request and decodes it as a
     * ConnectBaseResponse wrapping NewConnect.QueDataBean. Retrofit throws
     * IllegalArgumentException when the request is built if the map is null or holds a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("api/index.php/queue/insert")
    Call<ApiResponse<Connect.QueBean>> joinQue(@FieldMap Map<String, String> params);

    /**
     * Uses the queue delete path, the counterpart of the insert used by joinQue; newCancelQue hits
     * the same path but reads the body as NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/index.php/queue/delete")
    Call<SimpleResult> cancelQue(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/check_experience")
    Call<ApiResponse<List<String>>> checkExperience(@FieldMap Map<String, String> params);

    /**
     * First of four connect_service_by_* paths (queue, timeInterval, anliang, confirm), all
     * decoded as an ApiResponse of Connect.Meal. Each has a new* twin with the same path that
     * decodes as a ConnectBaseResponse of NewConnect.Meal.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_queue")
    Call<ApiResponse<Connect.Meal>> ensureUse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_timeInterval")
    Call<ApiResponse<Connect.Meal>> enterTimeLenMode(@FieldMap Map<String, String> params);

    /**
     * Shares cancel_use_status with newCancelServer, which reads the body as NewSimpleResult
     * instead of SimpleResult.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/cancel_use_status")
    Call<SimpleResult> cancelServer(@FieldMap Map<String, String> params);

    /**
     * Decodes the body straight into TestDelayServerData, with no ApiResponse wrapper around it.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/list_idc")
    Call<TestDelayServerData> getServerList(@FieldMap Map<String, String> params);

    /**
     * idc_list_check is also reached through newUploadUsableIdcList, which decodes into a bare
     * NewUsableIdc instead of an ApiResponse of UsableIdc.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/idc_list_check")
    Call<ApiResponse<UsableIdc>> uploadUsableIdcList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/login_app")
    Call<ApiResponse<LoginBean>> login(@FieldMap Map<String, String> params);

    /**
     * set_idc is shared with newChangeServer, which differs only in reading the reply as
     * NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/set_idc")
    Call<SimpleResult> changeServer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/client/client_getIP")
    Call<ApiResponse<String>> getIp(@FieldMap Map<String, String> params);

    /**
     * connect_service decodes into a bare Connect. getConnectInfo below posts to a different path,
     * client/connect_bycid, yet yields the same ApiResponse of Connect.Meal as the
     * connect_service_by_* calls.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/connect_service")
    Call<Connect> connect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/client/connect_bycid")
    Call<ApiResponse<Connect.Meal>> getConnectInfo(@FieldMap Map<String, String> params);

    /**
     * connect_status is mapped three times: here as SimpleResult, and by newGetConnectStatus and
     * dlGetConnectStatus, which match each other in both path and NewSimpleResult type.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/connect_status")
    Call<SimpleResult> getConnectStatus(@FieldMap Map<String, String> params);

    /**
     * login_out likewise has three mappings; newLoginOut and dlLoginOut both decode into
     * NewSimpleResult.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/login_out")
    Call<SimpleResult> loginOut(@FieldMap Map<String, String> params);

    /**
     * anliang_confirm decodes into PayComfirm here and into NewPayComfirm through
     * newAnliangConfirm.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/anliang_confirm")
    Call<PayComfirm> anliangConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_anliang")
    Call<ApiResponse<Connect.Meal>> ensureConsume(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_confirm")
    Call<ApiResponse<Connect.Meal>> ensureConnect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/check_user_phone")
    Call<SimpleResult> checkUserPhone(@FieldMap Map<String, String> params);

    /**
     * The getter and setter for this mode use separate paths, user_speed_mode for reading and
     * set_speed_mode for writing.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/user_speed_mode")
    Call<ApiResponse<UserSettingData>> getAutoSelectIdcMode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/set_speed_mode")
    Call<SimpleResult> setSelectIdcMode(@FieldMap Map<String, String> params);

    /**
     * The camel-cased path segment getUserUseTime is sent exactly as written; newGetUsedTime uses
     * it too and decodes into NewUsedTimeLen.
     */
    @FormUrlEncoded
    @POST("api/index.php/user/getUserUseTime")
    Call<UsedTimeLen> getUsedTime(@FieldMap Map<String, String> params);

    /**
     * switchStatus is shared with newSwitchStatus, which decodes into a ConnectBaseResponse of
     * NewConnect.Meal.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/switchStatus")
    Call<ApiResponse<Connect.Meal>> switchStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/get_price_for_productcodes")
    Call<ServicePrice> getPrice(@FieldMap Map<String, String> params);

    /**
     * The three serverMange paths are spelled as written and all decode into NewSimpleResult, with
     * no SimpleResult variant.
     */
    @FormUrlEncoded
    @POST("api/index.php/serverMange/restart")
    Call<NewSimpleResult> restart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/serverMange/exit_server_txt")
    Call<NewSimpleResult> exitHint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/serverMange/exit_server")
    Call<NewSimpleResult> exitService(@FieldMap Map<String, String> params);

    /**
     * Decodes straight into MultipleServiceStatus without an ApiResponse wrapper, as getPrice does
     * with ServicePrice.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/connect_status_for_productcodes")
    Call<MultipleServiceStatus> getMultipleServiceStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/add_often_service")
    Call<SimpleResult> addService(@FieldMap Map<String, String> params);

    /**
     * 取消云服务
     */
    @FormUrlEncoded
    @POST("api/index.php/service/cancel_use_status")
    Call<NewSimpleResult> newCancelServer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/anliang_confirm")
    Call<NewPayComfirm> newAnliangConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/queue/insert")
    Call<ConnectBaseResponse<NewConnect.QueDataBean>> newjoinQue(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/queue/delete")
    Call<NewSimpleResult> newCancelQue(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/set_idc")
    Call<NewSimpleResult> newChangeServer(@FieldMap Map<String, String> params);

    /**
     * newConnect posts to the same connect_service path as connect and decodes into a bare
     * NewConnect.
     */
    @FormUrlEncoded
    @POST("api/index.php/service/connect_service")
    Call<NewConnect> newConnect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_queue")
    Call<ConnectBaseResponse<NewConnect.Meal>> newEnsureUse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_anliang")
    Call<ConnectBaseResponse<NewConnect.Meal>> newEnsureConsume(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_confirm")
    Call<ConnectBaseResponse<NewConnect.Meal>> newEnsureConnect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_service_by_timeInterval")
    Call<ConnectBaseResponse<NewConnect.Meal>> newEnterTimeLenMode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_status")
    Call<NewSimpleResult> newGetConnectStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/getUserUseTime")
    Call<NewUsedTimeLen> newGetUsedTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/idc_list_check")
    Call<NewUsableIdc> newUploadUsableIdcList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/login_out")
    Call<NewSimpleResult> newLoginOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/switchStatus")
    Call<ConnectBaseResponse<NewConnect.Meal>> newSwitchStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/service/connect_status")
    Call<NewSimpleResult> dlGetConnectStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/index.php/user/login_out")
    Call<NewSimpleResult> dlLoginOut(@FieldMap Map<String, String> params);
}

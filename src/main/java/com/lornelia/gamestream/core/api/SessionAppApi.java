/*
 * Each public do* method builds a fresh parameter map, signs it for most endpoints, gets the
 * matching SessionApi call from RetrofitClient and enqueues it. The returned Call lets the caller
 * cancel the request. enqueue wraps a per-request Result adapter around the typed listener, so
 * with a null listener the request is still sent but nothing is reported. Non-2xx answers and
 * empty bodies become failures whose DLFailLog carries the URL, the method name and an IOException
 * describing the status. No state is kept between requests.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.gamestream.core.api.listener.OnConsumptionByVolumeListener;
import com.lornelia.gamestream.core.api.listener.OnDiscountPeriodListener;
import com.lornelia.gamestream.core.api.listener.OnGetMerryGoRoundListener;
import com.lornelia.gamestream.core.api.listener.OnGetQuitSessionTipListener;
import com.lornelia.gamestream.core.api.listener.OnGetSessionAppListener;
import com.lornelia.gamestream.core.api.listener.OnGetSessionInfoListener;
import com.lornelia.gamestream.core.api.listener.OnGetSessionUserInfoListener;
import com.lornelia.gamestream.core.api.listener.OnGetTimeOffListener;
import com.lornelia.gamestream.core.api.listener.OnPartnerConsumeConfirmListener;
import com.lornelia.gamestream.core.api.listener.OnPostDelayTimeListener;
import com.lornelia.gamestream.core.api.listener.OnQuitSessionAppListener;
import com.lornelia.gamestream.core.api.listener.OnRestartSessionListener;
import com.lornelia.gamestream.core.api.listener.OnSetTimeOffListener;
import com.lornelia.gamestream.core.api.listener.OnSystemResetSessionListener;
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
import com.lornelia.gamestream.core.utils.AuthUtil;
import com.lornelia.gamestream.core.utils.EncryptUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Session server requests behind SiteApi. Every request is signed with "auth" over its other
 * parameters and answered on the listener; a cancelled call reports nothing.
 */
public class SessionAppApi {
    /**
     * Used both as the log tag and as the class name in every failure record.
     */
    private static final String TAG = "SessionAppApi";

    /**
     * Lets the one generic enqueue call each listener's own success and failure methods, whose
     * names differ per listener.
     */
    private interface Result<T> {
        void success(T res);

        void failed(DLFailLog failLog);
    }

    /**
     * Mutates the given map and returns it. The auth value is the MD5 of AuthUtil.getAuth over the
     * parameters present before auth is added, so every parameter must be put before signing; a
     * value added afterwards is not covered.
     */
    private static Map<String, String> sign(Map<String, String> params) {
        params.put("auth", EncryptUtil.MD5(AuthUtil.getAuth(params)));
        return params;
    }

    private static DLFailLog createFailLog(String url, String method, Throwable throwable) {
        // Fills a failure record with the request URL and the name of the calling do* method. The
        // constructor argument is the same for every failure raised here.
        DLFailLog failLog = new DLFailLog(1);
        failLog.setTag(TAG);
        failLog.setClassName(TAG);
        failLog.setFunctionName(method);
        failLog.setUrl(url);
        failLog.setThrowable(throwable);
        return failLog;
    }

    private static <T> Call<T> enqueue(Call<T> call, final String method, final Result<T> result) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A cancelled call is dropped in both callbacks, so a caller that cancels the
                // returned Call gets no callback afterwards.
                if (result == null || call.isCanceled()) {
                    return;
                }
                // A 2xx answer with a null body counts as a failure, so success always receives a
                // non-null result. For example, a 204 reply reaches failed with an IOException
                // reading "HTTP 204" followed by the status message.
                if (response.isSuccessful() && response.body() != null) {
                    result.success(response.body());
                } else {
                    result.failed(createFailLog(call.request().url().toString(), method,
                            new IOException("HTTP " + response.code() + " " + response.message())));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (result == null || call.isCanceled()) {
                    return;
                }
                // Network errors and response conversion errors arrive here with their own
                // throwable, wrapped in the same kind of failure record.
                result.failed(createFailLog(call.request().url().toString(), method, t));
            }
        });
        return call;
    }

    /**
     * Creates the default session-server service on every call. Requests for other hosts use
     * createServiceYun, createServiceGW or createPostDelayTimeService instead.
     */
    private static SessionApi service() {
        return RetrofitClient.createService(SessionApi.class);
    }

    /**
     * Signed over sessionid and userid only.
     */
    public Call doConsumptionByVolume(String sessionid, String userid, final OnConsumptionByVolumeListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        // A null listener passes a null Result, so enqueue still sends the request but drops its
        // outcome.
        return enqueue(service().consumptionByVolume(sign(params)), "doConsumptionByVolume", listener == null ? null : new Result<ConsumptionByVolumeRes>() {
            public void success(ConsumptionByVolumeRes res) { listener.onConsumptionByVolumeSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onConsumptionByVolumeFailed(failLog); }
        });
    }

    /**
     * fullscreen goes out as decimal text, so 1 becomes "1", and that text is covered by the
     * signature.
     */
    public Call doDiscountPeriod(String sessionid, int fullscreen, String userid, final OnDiscountPeriodListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("fullscreen", String.valueOf(fullscreen));
        params.put("userid", userid);
        return enqueue(service().discountPeriod(sign(params)), "doDiscountPeriod", listener == null ? null : new Result<DiscountPeriodRes>() {
            public void success(DiscountPeriodRes res) { listener.onDiscountPeriodSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onDiscountPeriodFailed(failLog); }
        });
    }

    /**
     * Goes to the service built by createServiceYun rather than the default one. Its only
     * parameter is the current time in whole seconds, so 12,345 ms gives "12"; the signature
     * therefore changes from one second to the next.
     */
    public Call doGetMerryGoRound(final OnGetMerryGoRoundListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return enqueue(RetrofitClient.createServiceYun(SessionApi.class).getMerryGoRound(sign(params)), "doGetMerryGoRound", listener == null ? null : new Result<GetMerryGoRoundRes>() {
            public void success(GetMerryGoRoundRes res) { listener.onGetMerryGoRoundSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onGetMerryGoRoundFailed(failLog); }
        });
    }

    /**
     * Signed over sessionid, userid and appkey.
     */
    public Call doGetQuitSessionTip(String sessionid, String userid, String appkey, final OnGetQuitSessionTipListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        params.put("appkey", appkey);
        return enqueue(service().quitSessionTip(sign(params)), "doGetQuitSessionTip", listener == null ? null : new Result<QuitSessionTipRes>() {
            public void success(QuitSessionTipRes res) { listener.onQuitSessionTipSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onQuitSessionTipFailed(failLog); }
        });
    }

    /**
     * Uses the same time-only parameter as doGetMerryGoRound, but goes to the default session
     * service.
     */
    public Call doGetSessionApp(final OnGetSessionAppListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return enqueue(service().getSessionApp(sign(params)), "doGetSessionApp", listener == null ? null : new Result<SessionAppRes>() {
            public void success(SessionAppRes res) { listener.onGetSessionAppSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onGetSessionAppFailed(failLog); }
        });
    }

    /**
     * Signed over sessionid alone.
     */
    public Call doGetSessionInfo(String sessionid, final OnGetSessionInfoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        return enqueue(service().getSessionInfo(sign(params)), "doGetSessionInfo", listener == null ? null : new Result<SessionInfoRes>() {
            public void success(SessionInfoRes res) { listener.onGetSessionInfoSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onGetSessionInfoFailed(failLog); }
        });
    }

    /**
     * versions is sent as given and signed together with the other three values.
     */
    public Call doGetSessionUserInfo(String sessionid, String userid, String appkey, String versions, final OnGetSessionUserInfoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        params.put("appkey", appkey);
        params.put("versions", versions);
        return enqueue(service().getSessionUserInfo(sign(params)), "doGetSessionUserInfo", listener == null ? null : new Result<SessionUserInfoRes>() {
            public void success(SessionUserInfoRes res) { listener.onGetSessionUserInfoSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onGetSessionUserInfoFailed(failLog); }
        });
    }

    /**
     * Delegates with a null userid, so the request carries only sessionid.
     */
    public Call doGetTimeOff(String sessionid, OnGetTimeOffListener listener) {
        return doGetTimeOff(sessionid, null, listener);
    }

    /**
     * userid is added only when non-null, so the signature covers it only when it is sent. An
     * absent userid and a null one give the same request.
     */
    public Call doGetTimeOff(String sessionid, String userid, final OnGetTimeOffListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        if (userid != null) {
            params.put("userid", userid);
        }
        return enqueue(service().getTimeOff(sign(params)), "doGetTimeOff", listener == null ? null : new Result<GetTimeOffRes>() {
            public void success(GetTimeOffRes res) { listener.onGetTimeOffSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onGetTimeOffFailed(failLog); }
        });
    }

    /**
     * Unlike most calls, this map is not passed through sign: no auth parameter is added. The
     * caller's upsign and sign values go out as given to the createServiceGW service, and usetime
     * is sent as decimal text.
     */
    public Call doPartnerConsumeConfirm(String sessionid, String appkey, String upid, String upuserid, String upsign, String sign, int usetime, final OnPartnerConsumeConfirmListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("appkey", appkey);
        params.put("upid", upid);
        params.put("upuserid", upuserid);
        params.put("upsign", upsign);
        params.put("sign", sign);
        params.put("usetime", String.valueOf(usetime));
        return enqueue(RetrofitClient.createServiceGW(SessionApi.class).partnerConsumeConfirm(params), "doPartnerConsumeConfirm", listener == null ? null : new Result<PartnerConsumeConfirmRes>() {
            public void success(PartnerConsumeConfirmRes res) { listener.onPartnerConsumeConfirmSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onPartnerConsumeConfirmFialed(failLog); }
        });
    }

    /**
     * Also sent without an auth parameter. It carries the caller's sign and goes through the
     * service from createPostDelayTimeService.
     */
    public Call doPostDelayTime(String sessionid, String userid, String sign, final OnPostDelayTimeListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        params.put("sign", sign);
        return enqueue(RetrofitClient.createPostDelayTimeService(SessionApi.class).postDelayTime(params), "doPostDelayTime", listener == null ? null : new Result<PostDelayTimeRes>() {
            public void success(PostDelayTimeRes res) { listener.onPostDelayTimeSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onPostDelayTimeFailed(failLog); }
        });
    }

    public Call doQuitSessionApp(String sessionid, String userid, String appkey, final OnQuitSessionAppListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        params.put("appkey", appkey);
        return enqueue(service().quitSession(sign(params)), "doQuitSessionApp", listener == null ? null : new Result<QuitSessionAppRes>() {
            public void success(QuitSessionAppRes res) { listener.onQuitSessionAppSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onQuitSessionAppFailed(failLog); }
        });
    }

    /**
     * The String parameter named sign does not hide the sign method, because Java keeps method and
     * variable names apart. The request therefore carries both the caller's sign and an auth value
     * computed with that sign already in the map.
     */
    public Call doRestartSession(String sessionid, String appid, String sign, final OnRestartSessionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("appid", appid);
        params.put("sign", sign);
        return enqueue(service().restartSession(sign(params)), "doRestartSession", listener == null ? null : new Result<RestartSessionRes>() {
            public void success(RestartSessionRes res) { listener.onRestartSessionSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onRestartSessionFailed(failLog); }
        });
    }

    /**
     * Delegates with a null state, so that parameter is left out of the request.
     */
    public Call doSetTimeOff(String sessionid, String userid, String versions, OnSetTimeOffListener listener) {
        return doSetTimeOff(sessionid, userid, versions, null, listener);
    }

    /**
     * state is added only when non-null, and it is then covered by the auth value.
     */
    public Call doSetTimeOff(String sessionid, String userid, String versions, String state, final OnSetTimeOffListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        params.put("versions", versions);
        if (state != null) {
            params.put("state", state);
        }
        return enqueue(service().setTimeOff(sign(params)), "doSetTimeOff", listener == null ? null : new Result<SetTimeOffRes>() {
            public void success(SetTimeOffRes res) { listener.onSetTimeOffSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onSetTimeOffFaild(failLog); }
        });
    }

    /**
     * Signed over sessionid and userid.
     */
    public Call doSystemResetSession(String sessionid, String userid, final OnSystemResetSessionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("userid", userid);
        return enqueue(service().systemResetSession(sign(params)), "doSystemResetSession", listener == null ? null : new Result<SystemResetSessionRes>() {
            public void success(SystemResetSessionRes res) { listener.onSystemResetSessionSuccess(res); }
            public void failed(DLFailLog failLog) { listener.onSystemResetSessionFailed(failLog); }
        });
    }
}

/*
 * Singleton entry point that starts backend session and logging requests and keeps their Retrofit
 * calls so they can be cancelled later. Each public method builds a fresh SessionAppApi, or a
 * LogApi for network info, passes on its arguments and listener, and gets back a Call. When the
 * listener is non-null, that call is stored in a static map under listener.toString().
 * cancelRequestByTag looks up that same string and cancels the stored call, so a caller who wants
 * to cancel must pass the toString of the listener it used. The methods return nothing, and
 * results come back through the listeners.
 */
package com.lornelia.gamestream.core.api;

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
import com.lornelia.gamestream.core.api.listener.OnPostNetworkInfoListener;
import com.lornelia.gamestream.core.api.listener.OnQuitSessionAppListener;
import com.lornelia.gamestream.core.api.listener.OnRestartSessionListener;
import com.lornelia.gamestream.core.api.listener.OnSetTimeOffListener;
import com.lornelia.gamestream.core.api.listener.OnSystemResetSessionListener;
import com.lornelia.gamestream.core.io.networkinfo.NetworkInfoReq;

import java.util.HashMap;

import retrofit2.Call;

/**
 * <p> 后台接口
 */
public class SiteApi {

    /**
     * Static, so every caller shares it. It maps a tag (a listener's toString) to the latest call
     * made with that listener. A second request with the same listener replaces the earlier entry,
     * and the earlier call can then no longer be cancelled through this map.
     */
    private static HashMap<String, Call> callsHashMap = new HashMap<>();

    /**
     * Private, so the only instance is the one built by SiteApiHolder.
     */
    private SiteApi() {}

    /**
     * put overwrites any call already stored under the same tag.
     */
    private void addTag(String tag, Call call) {
        callsHashMap.put(tag, call);
    }


    /**
     * The holder class is loaded, and INSTANCE is built, on the first call here. The JVM's
     * class-initialization rules make that creation happen once, even with concurrent callers.
     */
    public static SiteApi getInstance() {
        return SiteApiHolder.INSTANCE;
    }

    private static final class SiteApiHolder {
        private static final SiteApi INSTANCE = new SiteApi();
    }

    /**
     * A tag that was never stored, such as the tag of a request made with a null listener, leaves
     * nothing to cancel, and the method returns without effect. The entry stays in the map after
     * it is cancelled.
     */
    public void cancelRequestByTag(String tag) {
        if (callsHashMap.get(tag)!=null){
            callsHashMap.get(tag).cancel();
        }
    }

    /**
     * 按量计费消费, 扣费
     */
    public void consumpionByVolume(final String sessionid, final String userid, final OnConsumptionByVolumeListener listener) {
        // The Call returned by the helper is kept only so it can be cancelled; the outcome goes to
        // the listener.
        Call call = new SessionAppApi().doConsumptionByVolume(sessionid, userid, listener);
        // With a null listener the request is still sent but not tracked, so it cannot be
        // cancelled by tag. With Object's default toString (class name, '@', hash code) each
        // listener instance normally gets its own key.
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

    /**
     * 时间折扣配置
     *
     * @param sessionid 会话id
     * @param userid    用户id
     * @param listener  回调
     */
    public void discountPeriod(final String sessionid, final int fullscreen, final String userid, final OnDiscountPeriodListener listener) {
        // fullscreen is passed through as an int without being checked here.
        Call call = new SessionAppApi().doDiscountPeriod(sessionid, fullscreen, userid, listener);
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

    /**
     * 获取区服活动
     */
    public void getMerryGoRound(final OnGetMerryGoRoundListener listener) {
        // Takes no session arguments; only the listener decides whether the call is tracked.
        Call call = new SessionAppApi().doGetMerryGoRound(listener);
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

    /**
     * 获取退出会话提示
     */
    public void getQuitSessionTip(final String sessionid, final String userid, final String appkey, final OnGetQuitSessionTipListener listener) {
        Call call = new SessionAppApi().doGetQuitSessionTip(sessionid, userid, appkey, listener);
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

    /**
     * 获取app列表
     */
    public void getSessionApp(final OnGetSessionAppListener resultCompletionListener) {
        Call call = new SessionAppApi().doGetSessionApp(resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 获取会话信息
     */
    public void getSessionInfo(final String sessionid, final OnGetSessionInfoListener resultCompletionListener) {
        Call call = new SessionAppApi().doGetSessionInfo(sessionid,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 获取用户信息
     */
    public void getSessionUserInfo(final String sessionid, final String userid, final String appkey, final String versions, final OnGetSessionUserInfoListener resultCompletionListener) {
        // sessionid, userid, appkey and versions are forwarded unchanged; none are checked for
        // null or empty here.
        Call call = new SessionAppApi().doGetSessionUserInfo(sessionid,userid,appkey,versions,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 获取剩余时间
     */
    public void getTimeOff(final String sessionid, final OnGetTimeOffListener resultCompletionListener) {
        // Overload without userid. Both getTimeOff overloads store under the same listener key, so
        // reusing one listener across them keeps only the latest call.
        Call call = new SessionAppApi().doGetTimeOff(sessionid,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 获取剩余时间
     */
    public void getTimeOff(final String sessionid, final String userid, final OnGetTimeOffListener resultCompletionListener) {
        // Same as the overload above but also sends userid to the helper.
        Call call = new SessionAppApi().doGetTimeOff(sessionid,userid,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }
    /**
     * 按量计费消费, 扣费
     */
    public void partnerConsumeConfirm(final String sessionid, final String appkey, final String upid, final String upuserid, final String upsign, final String sign, final int usetime, final OnPartnerConsumeConfirmListener listener) {
        // The signature strings and usetime go straight to the helper; nothing here computes or
        // checks them.
        Call call = new SessionAppApi().doPartnerConsumeConfirm(sessionid,appkey,upid,upuserid,upsign,sign,usetime,listener);
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

    /**
     * 延时
     */
    public void postDelayTime(final String sessionid, final String userid, final String sign, final OnPostDelayTimeListener resultCompletionListener) {
        Call call = new SessionAppApi().doPostDelayTime(sessionid,userid,sign,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    public void postNetworkInfo(final NetworkInfoReq networkInfoReq, final OnPostNetworkInfoListener resultCompletionListener) {
        // This is the only request sent through LogApi rather than SessionAppApi. Its call still
        // lands in the shared map and is cancelled the same way.
        Call call = new LogApi().doPostNetworkInfo(networkInfoReq,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 退出会话接口
     */
    public void quitSessionApp(final String sessionid, final String userid, final String appkey, final OnQuitSessionAppListener resultCompletionListener) {
        Call call = new SessionAppApi().doQuitSessionApp(sessionid,userid,appkey,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 从排队队列中删除重新排队
     */
    public void restartSession(final String sessionid, final String appid, final String sign, final OnRestartSessionListener resultCompletionListener) {
        Call call = new SessionAppApi().doRestartSession(sessionid,appid,sign,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    public void setTimeOff(final String sessionid, final String userid, final String versions, final OnSetTimeOffListener resultCompletionListener) {
        // Variant without state; the overload below adds it and otherwise tracks its call
        // identically.
        Call call = new SessionAppApi().doSetTimeOff(sessionid,userid,versions,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    public void setTimeOff(final String sessionid, final String userid, final String versions, final String state, final OnSetTimeOffListener resultCompletionListener) {
        Call call = new SessionAppApi().doSetTimeOff(sessionid,userid,versions,state,resultCompletionListener);
        if (resultCompletionListener!=null){
            addTag(resultCompletionListener.toString(), call);
        }
    }

    /**
     * 后台提醒创建系统，回收会话
     */
    public void systemResetSession(final String sessionid, final String userid, final OnSystemResetSessionListener listener) {
        // Follows the same pattern: a fresh SessionAppApi per request, and tracking only when the
        // listener is non-null.
        Call call = new SessionAppApi().doSystemResetSession(sessionid,userid,listener);
        if (listener!=null){
            addTag(listener.toString(), call);
        }
    }

}

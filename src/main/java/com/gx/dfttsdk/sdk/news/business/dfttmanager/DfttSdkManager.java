/*
 * Static entry points for the host app to reset SDK config, log out, switch picture mode or night
 * skin, announce a login, and open a news detail page. Setting changes are written to
 * NewsMemoryConfig and then applied through a skin refresh, while login and logout are broadcast
 * on EventBus2. The two detail methods chain together: a URL is first turned into JSON, and both
 * then gate on ServerTimeManager being initialized.
 */
package com.gx.dfttsdk.sdk.news.business.dfttmanager;

import android.content.Context;
import android.webkit.URLUtil;

import com.gx.dfttsdk.components.eventbus.ComponentsCustomerEvent;
import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.common.net.ServerTimeManager;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.skin.SkinManager;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

/**
 * sdk功能接口的统一接口
 */
public class DfttSdkManager {

    // ------------------------------清理SDK------------------------------
    public static void clearMemoryConfig(Context context) {
        // Resets both the global config and the in-memory config, and does so regardless of the
        // context passed in.
        DFTTSdkNewsConfig.getInstance().reset();
        NewsMemoryConfig.getInstance().onReset();
    }

    public static void delLoginInfo(Context context) {
        // An empty context returns at once, so neither the logout nor the event happens.
        if (ObjectUtils.isEmpty(context)) return;
        NewsMemoryConfig.getInstance().logout(context);
        // 通知清除用户信息
        ComponentsCustomerEvent obj = ComponentsCustomerEvent.getInstance();
        // The shared event instance is tagged with the clear-user-info action string before it is
        // posted.
        obj.coreFrameworkEventEnum = "com.gx.dfttsdk.core.components.eventbus.CORE_FRAMEWORK_BRIDGE_CLEAR_USER_INFO";
        EventBus2.getDefault().post(obj);
    }

    // ------------------------------设置------------------------------
    /**
     * 通知切换了图片模式
     */
    public static void notifyPicModeChanged(PicMode picMode) {
        // The new mode is compared against DFTTSdkNewsConfig but stored in NewsMemoryConfig. A
        // skin refresh happens only for a non-null mode that differs from the current one.
        if (DFTTSdkNewsConfig.getInstance().getPicMode() != picMode && picMode != null) {
            NewsMemoryConfig.getInstance().setPicMode(picMode);
            SkinManager.getInstance().refreshSkin();
        }
    }

    /**
     * 切换皮肤
     */
    public static void notifySkinChanged(boolean isNightMode) {
        // Returns early when night mode is unchanged, which avoids a needless skin refresh.
        if (DFTTSdkNewsConfig.getInstance().getNightMode() == isNightMode) return;
        NewsMemoryConfig.getInstance().setNightMode(isNightMode);
        SkinManager.getInstance().refreshSkin();
    }

    // ------------------------------登录------------------------------
    /**
     * 通知用户登录成功，内部需要处理的信息
     */
    public static void notifyUserLoginSuccess() {
        EventHolder holder = EventHolder.getInstance();
        holder.event = EventEnum.RESPONSE_USER_LOGIN_SUCCESS;
        EventBus2.getDefault().post(holder);
        // The user's channel cache is reset after the login event is posted.
        NewsMemoryConfig.getInstance().resetUserChannelCache();
    }

    /**
     * 跳转至新闻详情
     */
    public static boolean toNewsDetail(Context context, String newsUrl) {
        // Returns false until server time is initialized, before any input is checked.
        if (!ServerTimeManager.getInstance().isInitialized()) return false;
        // The URL must be non-blank after trimming and valid according to URLUtil; it is then
        // wrapped as JSON and goes down the same path as toNewsDetailJson.
        if (ObjectUtils.isEmpty(context) || StringUtils2.isEmpty(StringUtils2.trim(newsUrl)) || !URLUtil.isValidUrl(newsUrl))
            return false;
        String json = NewsConverter.buildNewsUrlJson(context, newsUrl);
        return toNewsDetailJson(context, json);
    }

    /**
     * 跳转至新闻详情
     */
    public static boolean toNewsDetailJson(Context context, String json) {
        if (!ServerTimeManager.getInstance().isInitialized()) return false;
        if (ObjectUtils.isEmpty(context) || StringUtils2.isEmpty(StringUtils2.trim(json))) return false;
        News news = NewsConverter.newsFromUrlJson(context, json);
        // If the JSON cannot be turned into a News object, the result is false; otherwise it is
        // whatever openNewsDetail returns.
        if (ObjectUtils.isEmpty(news)) return false;
        return NewsMemoryConfig.getInstance().openNewsDetail(context, news);
    }

}

/*
 * Injects a day/night styling script into a WebView and then switches the page between night and
 * day styles. The script is either the one configured in DFTTSdkNewsConfig or, when none is
 * configured, the bundled asset file, which is read asynchronously and cached in nightModeScript.
 * isScriptLoaded is re-evaluated on every call. It decides whether style changes go through
 * JsStyleChangeListenerManager (configured script) or through the asset script's own
 * applyNightMode and removeNightMode page functions.
 */
package com.gx.dfttsdk.sdk.news.business.helper;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.common.dispatch.JsStyleChangeListenerManager;
import com.gx.dfttsdk.sdk.news.common.util.AssetReader;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * 夜间模式Helper类
 */
public class NightModeHelper {

    public static final String NIGHT_MODE_SCRIPT_FILE = "night_mode.js";

    private static NightModeHelper instance = null;

    /**
     * Cached text of the asset script. It stays null until the first asynchronous read completes.
     */
    private String nightModeScript;

    /**
     * Overwritten by every isScriptLoaded call. It records whether the configured script is
     * non-blank, not whether the asset read has finished.
     */
    private boolean scriptLoaded = false;

    private NightModeHelper() {}

    public static NightModeHelper getInstance() {
        if (null == instance) {

            synchronized (NightModeHelper.class) {

                if (null == instance) {

                    instance = new NightModeHelper();

                }

            }

        }

        return instance;
    }

    /**
     * 应用白天黑夜模式
     */
    public void applyDayNightStyle(final Activity activity, final WebView webView) {
        final DFTTSdkNewsConfig config = DFTTSdkNewsConfig.getInstance();

        final boolean dayNightEnable = config.isNewsInfoPageJSStyleDayNightEnable();

        if (!dayNightEnable) {
            //不可用的话，就不适用
            return;
        }

        //js脚本
        String jsScript = config.getNewsInfoPageJSStyleDayNight();

        if (null == webView) {
            return;
        }

        final long startTime = System.currentTimeMillis();

        //获取夜间模式JS脚本
        String trimmedNightModeScript = StringUtils2.trimToNull(nightModeScript);
        // The asset is read only while no non-blank cached copy exists. Because the read is
        // asynchronous, on the very first call nightModeScript is usually still null here, so the
        // method returns below and the cached script serves later calls.
        if (StringUtils2.isEmpty(trimmedNightModeScript)) {

            AssetReader.readAssetAsync(activity,
                    NIGHT_MODE_SCRIPT_FILE, new AssetReader.Callback2() {
                @Override
                public void onResult(final String script) {
                    nightModeScript = script;

                    Logger.info(nightModeScript + "\nduring>>" + (System.currentTimeMillis() - startTime));
                }
            });
        }

        boolean scriptLoaded = isScriptLoaded();

        // Without a configured script, the cached asset text takes its place. With one, the
        // configured script is used and the asset text is ignored.
        if (!scriptLoaded) {
            jsScript = nightModeScript;
        }

        if (StringUtils2.isEmpty(StringUtils2.trimToNull(jsScript))) {
            return;
        }

        try {
            // The script runs first so that the style functions called next already exist in the
            // page.
            webView.loadUrl("javascript:" + jsScript);

            boolean isNightMode = config.getNightMode();

            if (isNightMode) {
                applyNightModeStyle(activity, webView);
            } else {
                applyDayModeStyle(activity, webView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 应用夜间模式样式
     */
    public void applyNightModeStyle(final Activity activity, final WebView webView) {
        if (null == webView) {
            return;
        }

        //通知浏览器要关灯了
        webView.loadUrl("javascript:maskBlack2345()");

        // With a configured script the style change is handed to listeners. Otherwise the page
        // function from the asset script is called directly.
        boolean scriptLoaded = isScriptLoaded();

        if (scriptLoaded) {
            JsStyleChangeListenerManager.getInstance().notifyNightMode(activity, webView);
        } else {
            webView.loadUrl("javascript:applyNightMode()");
        }

        //webview默认背景色为黑夜模式颜色
        webView.setBackgroundColor(Color.BLACK);
    }

    /**
     * JS相关脚本是否加载成功
     */
    public boolean isScriptLoaded() {
        String js = DFTTSdkNewsConfig.getInstance().getNewsInfoPageJSStyleDayNight();

        js = StringUtils2.trimToNull(js);

        // Blank or whitespace-only configuration counts as not loaded.
        boolean scriptLoaded = !StringUtils2.isEmpty(js);

        this.scriptLoaded = scriptLoaded;

        return this.scriptLoaded;
    }

    /**
     * 应用白天模式样式
     */
    public void applyDayModeStyle(final Activity activity, final WebView webView) {
        if (null == webView) {
            return;
        }

        //通知浏览器
        webView.loadUrl("javascript:maskWhite2345()");

        boolean scriptLoaded = isScriptLoaded();

        if (scriptLoaded) {
            JsStyleChangeListenerManager.getInstance().notifyDayMode(activity, webView);
        } else {
            webView.loadUrl("javascript:removeNightMode()");
        }

        //webview默认背景色为非夜间模式颜色
        webView.setBackgroundColor(Color.WHITE);
    }

}

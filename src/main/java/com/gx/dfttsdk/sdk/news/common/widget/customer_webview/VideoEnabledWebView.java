/*
 * Extends WebView for news detail pages that play HTML5 video. A JsBridge object is exposed to
 * page scripts under jsInterfaceName. It is registered the first time any load method runs, so the
 * name has to be set before the first load. Each bridge call is posted to a Handler and then
 * forwarded to a JsMessageListener, except notifyVideoEnd, which asks the attached
 * VideoWebChromeClient to leave fullscreen. setWebChromeClient passes the current interface name
 * to a VideoWebChromeClient so that its injected script calls the same bridge. The class also
 * applies page settings, switches an activity's orientation and window flags for fullscreen,
 * pauses page videos by script, and detaches and destroys itself on release.
 */
package com.gx.dfttsdk.sdk.news.common.widget.customer_webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * webview 加载视频
 *
 */
public class VideoEnabledWebView extends WebView {

    /**
     * Name used until setupWebView(WebView, String) or setAddJavascriptInterfaceName replaces
     * jsInterfaceName.
     */
    public final String defaultInterfaceName = "NewsDetail";
    private String jsInterfaceName = defaultInterfaceName;

    /**
     * When false, destroy() still hides, detaches and clears the view but skips WebView.destroy();
     * only this initializer assigns it, so it stays true.
     */
    private boolean releaseOnDestroy = true;
    /**
     * Created on the thread that constructs the view, so bridge callbacks are posted to that
     * thread's looper; it becomes null after detach, and from then on bridge calls return without
     * doing anything.
     */
    private Handler handler = new Handler();

    /**
     * Set once the bridge is registered and never cleared, so later loads do not call
     * addJavascriptInterface again, even after destroy removed the interface.
     */
    private boolean jsInterfaceAdded = false;
    private VideoWebChromeClient videoClient;
    private JsMessageListener messageListener;


    public VideoEnabledWebView(Context context) {
        this(context, null);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        this(context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"));
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * Registers under whatever jsInterfaceName holds at the first load; renaming afterwards does
     * not register the bridge under the new name.
     */
    private void addJsInterfaceOnce() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(
                    new JsBridge(),
                    jsInterfaceName);

            jsInterfaceAdded = true;
        }
    }

    /**
     * This removes only this view from its parent.
     */
    private void removeFromParent() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Clears the static sConfigCallback of the platform BrowserFrame through reflection. Below API
     * 16 the class is reached through the field types of mWebViewCore and then mBrowserFrame; on
     * API 16 to 18 it is looked up by class name. On API 19 and later nothing is done. Any
     * reflection failure is printed and ignored.
     */
    private void clearConfigCallback() {
        //4.4 以下版本通过反射把 BrowserFrame 的静态 sConfigCallback 置空
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Field sConfigCallback = null;
            try {
                sConfigCallback = WebView.class.getDeclaredField("mWebViewCore").getType()
                        .getDeclaredField("mBrowserFrame").getType()
                        .getDeclaredField("sConfigCallback");
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Field sConfigCallback = null;
            try {
                sConfigCallback = Class.forName("android.webkit.BrowserFrame")
                        .getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }












    /**
     * Uses the current jsInterfaceName, so the reassignment inside the two-argument form leaves
     * the name unchanged.
     */
    public  void   setupWebView(WebView webView) {
        setupWebView( webView, jsInterfaceName);
    }


    /** Same as {@link #setupWebView(WebView, String)}. */
    public void addJsBridge(WebView webView, String interfaceName) {
        setupWebView(webView, interfaceName);
    }

    /**
     * Most settings go to the webView argument, which need not be this view. The name stored here
     * reaches the bridge only if no load has happened yet, and reaches a chrome client only if
     * setWebChromeClient is called afterwards.
     */
    public  void setupWebView(WebView webView, String interfaceName) {

        jsInterfaceName = interfaceName;

        WebSettings webviewSettings = webView.getSettings();
        // With includeDiskFiles false, only the in-memory cache is cleared and files on disk stay.
        webView.clearCache(false);
        webviewSettings.setJavaScriptEnabled(true);//启用脚本


        webviewSettings.setSupportZoom(false);//不支持缩放
        webviewSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许弹出窗口
        webviewSettings.setPluginState(WebSettings.PluginState.ON);//允许插件
        webviewSettings.setBlockNetworkImage(false);//图片是否显示

        webviewSettings.setUseWideViewPort(true);//启用wide viewport的支持，即支持<meta name="viewport 的width 属性
        webviewSettings.setLoadWithOverviewMode(true);

        webviewSettings.setDefaultTextEncodingName("UTF-8");
        webviewSettings.setDomStorageEnabled(true);
        webviewSettings.setAllowFileAccess(true);// 允许访问文件
        webviewSettings.setPluginState(WebSettings.PluginState.ON);//设置插件
        webviewSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
        webviewSettings.setDisplayZoomControls(false);
        webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//加载内容不使用缓存
        // getSettings() here is this view's own settings, so the render priority applies to this
        // instance even when a different WebView is passed in.
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高网页渲染的优先级

        final int sdkInt = Build.VERSION.SDK_INT;
        String mode = Build.MODEL;
        // Exact Build.MODEL matches against a fixed list of device models; only those get software
        // rendering for the passed WebView.
        if ("HUAWEI C8813".equals(mode) || "MI 1S".equals(mode) || "MI 2A".equals(mode) || "MI-ONE Plus".equals(mode) || "LT18i".equals(mode)|| "MI 2".equals(mode)) {
            (webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            webviewSettings.setMixedContentMode(webviewSettings.getMixedContentMode());
        }

        //允许 Cookie，5.0 及以上同时允许第三方 Cookie
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, third-party cookies are allowed per WebView; below that, only the
            // global accept-cookie switch is set.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

    }




    /** Same as {@link #setFullscreen(FragmentActivity, boolean)}. */
    public boolean setFullScreen(FragmentActivity activity, boolean fullscreen) {
        return setFullscreen(activity, fullscreen);
    }

    //是否处于全屏视频状态
    public boolean isVideoFullscreen() {
        // False when no VideoWebChromeClient has been passed through setWebChromeClient.
        return videoClient != null && videoClient.isFullscreen();
    }
    public boolean setFullscreen(FragmentActivity activity, boolean fullscreen) {
        return setFullscreen(activity, fullscreen, false);
    }
    /**
     * Returns false only for a null activity and true in every other case. Orientation is always
     * locked, to landscape or to portrait. Window flags and system UI change only when
     * hideStatusBar is true, and the flags are set or cleared one by one with OR and AND-NOT, so
     * the window's other flags stay as they were.
     */
    public boolean setFullscreen(FragmentActivity activity, boolean fullscreen, boolean hideStatusBar) {
        if (activity == null) return false;

        if (fullscreen) {
            if (hideStatusBar) {
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);

                if (Build.VERSION.SDK_INT >= 14) {
                    // LOW_PROFILE dims the system bars rather than hiding them; the API 14 check
                    // guards setSystemUiVisibility.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

                }
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            if (hideStatusBar) {
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                if (Build.VERSION.SDK_INT >= 14) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                }
            }
            // Locks the activity to portrait instead of returning to any orientation it requested
            // before.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        return true;
    }


    /** Same as {@link #releaseVideo}. */
    public void stopPlayback() {
        releaseVideo();
    }

    /**
     * Hides the view, removes its children and detaches it from its parent before destroy(), which
     * repeats those steps and then releases the WebView, so the view cannot be used afterwards.
     */
    public void releaseVideo() {
        setVisibility(View.GONE);
        removeAllViewsInLayout();
        removeFromParent();
        clearConfigCallback();
        destroy();
    }

    /**
     * 仅在 GT-N7100 机型上加载一个占位视频并尝试播放
     */

    public void loadPlaceholderVideo() {
        // Does nothing on every model except the single one that isGalaxyNote2 matches.
        if (!VideoWebChromeClient.isGalaxyNote2()) return;
        try {
            getSettings().setJavaScriptEnabled(true);
            // Replaces any WebViewClient set earlier. The play script is sent through this class's
            // loadUrl override as soon as the page starts.
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    loadUrl("javascript:document.getElementsByTagName('video')[0].play();");
                }
            });
            String filePath = "http://www.w3schools.com/html/DFTT_SDK_PLACE_NOT_A_MOVIE.mp4";
            // The markup goes through the loadData override, so the bridge is registered first; a
            // null encoding is passed on to WebView unchanged.
            loadData("<video width=\"320\" height=\"240\" preload=\"none\" controls>"
                    + "<source src=\"" + filePath + "\" type=\"video/mp4\">"
                    + "</video>", "text/html", null);
        } catch (Exception e) {

        }
    }



    /** Same as {@link #pauseVideos}. */
    public void pausePlayback() {
        pauseVideos();
    }

    public void pauseVideos() {
        // An immediately invoked function that pauses each video element not already paused; any
        // exception thrown by loadUrl is swallowed.
        String js = "(function() {var videos = document.getElementsByTagName('video');for(var i=0; i<videos.length; i++){if(!videos[i].paused){videos[i].pause()}}})()";

        try {
            loadUrl("javascript: " + js);
        } catch (Exception e) {

        }
    }





    /**
     * Removes the bridge under the current name and turns JavaScript off before the WebView is
     * torn down, so scripts can no longer reach JsBridge on this view.
     */
    @Override
    public void destroy() {
        setVisibility(View.GONE);
        removeJavascriptInterface(jsInterfaceName);
        getSettings().setJavaScriptEnabled(false);
        removeAllViewsInLayout();//移除所有子视图
        removeFromParent();
        clearConfigCallback();
        if (releaseOnDestroy) {
            super.destroy();
        }
    }


    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Each load override registers the bridge before delegating, so the page being loaded
        // already sees the interface object.
        addJsInterfaceOnce();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterfaceOnce();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {

        addJsInterfaceOnce();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJsInterfaceOnce();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops bridge runnables that are still pending. The handler is then nulled, so every
        // later JsBridge call returns at its null check, including after the view is attached
        // again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//删除所有回调和消息
        }
        handler = null;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Changes registration only before the first load, and reaches the chrome client only if
     * called before setWebChromeClient.
     */
    public void setAddJavascriptInterfaceName(String addJavascriptInterfaceName) {
        this.jsInterfaceName = addJavascriptInterfaceName;
    }



    public void setOnJsMessageListener(JsMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        Logger.debug("addJavascriptInterfaceName>>" + jsInterfaceName);
        // JavaScript is turned on whenever a chrome client is set, whatever setting was applied
        // before.
        getSettings().setJavaScriptEnabled(true);
        //是 VideoWebChromeClient 时记录下来，并把 JS 接口名传给它
        if (client instanceof VideoWebChromeClient) {
            videoClient = ((VideoWebChromeClient) client);
            // Copies the name as it is now; renaming this view later does not update the client,
            // whose injected end-of-video script calls the bridge by this name.
            videoClient.setInterfaceName(jsInterfaceName);
        }
    }



    /**
     * Methods marked with JavascriptInterface are called by the WebView off the UI thread. Each
     * one posts its work to handler, so the listener runs on the handler's looper thread. A call
     * is dropped if handler is already null, and the listener is checked for null only when the
     * posted runnable runs.
     */
    public class JsBridge {

        /***
         * 相关新闻的js调用
         * @param params
         */
        @JavascriptInterface
        public void relateNews(final String params) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.info(" relateNews>>  " + params) ;
                    if(!ObjectUtils.isNull(messageListener)) {
                        messageListener.onRelatedNews(params);
                    }
                }
            });
        }

        @JavascriptInterface
        public void webLoadComplete(final String params) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.info(" webLoadComplete>> " + params) ;
                    if(!ObjectUtils.isNull(messageListener)) {
                        // Both callbacks receive the same params string, with onWebLoaded called
                        // first.
                        messageListener.onWebLoaded(params);
                        messageListener.onLoadFinished(params);
                    }
                }
            });
        }


        @JavascriptInterface
        public void tryToPlay() {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!ObjectUtils.isNull(messageListener)) {
                        messageListener.onTryToPlay();
                    }
                }
            });
        }

        @JavascriptInterface
        public void isVideoPlaying(final String params) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.info(" isVideoPlaying>> " + params) ;
                    if(!ObjectUtils.isNull(messageListener)) {
                        messageListener.onVideoPlaying(params);


                    }
                }
            });
        }

        /**
         * 用户触发播放时由js调用
         * @param params
         */

        @JavascriptInterface
        public void userIsPlay(final String params) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.info(" userIsPlay>> " + params) ;
                    if(!ObjectUtils.isNull(messageListener)) {
                        messageListener.onUserPlay(params);
                    }
                }
            });
        }


        // 视频结束调用
        @JavascriptInterface
        public void notifyVideoEnd() {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Leads to hideCustomViewIfAutoPlay, which leaves fullscreen only if the
                    // client is in fullscreen and auto play is enabled.
                    if (videoClient != null) {
                        videoClient.hideCustomViewIfAutoPlay();
                    }
                }
            });
        }

    }
    /***
     * native与js交互回调
     */
    public interface JsMessageListener {

        /***
         * @param param  相关新闻数据
         */
        void onRelatedNews(String param);


        /***
         * @param param  页面载入完成时js传回的数据
         */
        void onWebLoaded(String param);


        /*****用以提醒页面全部加载完成*****/

        void onLoadFinished(String param);


        /***js请求尝试播放时调用****/
         void onTryToPlay();



        // 用户点击播放时调用
        // @param param
         void onUserPlay(String param);

        /* 供js提醒java，视频正在播放 */
       void onVideoPlaying(String param);


    }



}

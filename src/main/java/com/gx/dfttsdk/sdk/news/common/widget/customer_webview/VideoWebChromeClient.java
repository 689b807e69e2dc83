/*
 * Handles the WebView's custom-view requests for fullscreen HTML5 video. showCustomView hides
 * normalContainer and adds the video view to fullscreenContainer. It then watches layouts until it
 * finds the video SurfaceView, puts a black PlaceSurfaceView behind it, and, when auto play is on,
 * injects a script that calls the bridge's notifyVideoEnd once the first video ends.
 * hideCustomView undoes this: it notifies the callback and the FullscreenListener, restores
 * visibility, and removes both views. The fullscreen flag gates every exit path, so a repeated
 * hide does nothing. interfaceName has to match the name under which VideoEnabledWebView
 * registered its bridge; that view's setWebChromeClient sets it.
 */
package com.gx.dfttsdk.sdk.news.common.widget.customer_webview;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import java.lang.reflect.Field;

/**
 * This class serves as a WebChromeClient to be set to a VideoEnabledWebView.<br>
 *
 */
public class VideoWebChromeClient extends WebChromeClient {


    /**
     * This default differs from VideoEnabledWebView's default name, so the injected script reaches
     * the bridge only after setInterfaceName has been given the registered name.
     */
    public final String jsInterfaceName = "_VideoEnabledWebView";
    private String interfaceName = jsInterfaceName;


    private View customView;
    /**
     * Only decides whether getVideoLoadingProgressView shows or hides loadingView.
     */
    private boolean progressVisible = false;
    /**
     * Needed only to inject the end-of-video script; it stays null with the shorter constructors,
     * and then no script is injected.
     */
    private VideoEnabledWebView webView;
    private boolean autoPlayEnabled = true;//自动播放
    private boolean fullscreen;
    private ViewGroup fullscreenContainer;
    private PlaceSurfaceView placeholderView;
    private CustomViewCallback customViewCallback;

    private FullscreenListener fullscreenListener;
    private ViewGroup normalContainer;
    private View loadingView;



    /**
     * showCustomView sets a background on fullscreenContainer directly, so a client built without
     * a container must not receive custom views.
     */
    public VideoWebChromeClient() {
        this( null, null);
    }

    public VideoWebChromeClient( ViewGroup normalVideoWebView,  ViewGroup videoLayout) {
        this( normalVideoWebView, videoLayout, null);
    }

    public VideoWebChromeClient( ViewGroup normalVideoWebView,  ViewGroup videoLayout,  View loadingView) {
        this( normalVideoWebView, videoLayout, loadingView, null);
    }

    public VideoWebChromeClient( ViewGroup normalVideoWebView,  ViewGroup videoLayout,  View loadingView,  VideoEnabledWebView webView) {
        this.normalContainer = normalVideoWebView;
        this.fullscreenContainer = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
        this.fullscreen = false;
    }



    /**
     * 在全屏容器布局时查找视频的 SurfaceView，找到后在其后面放置黑色占位视图
     */

    private void watchForVideoSurface( final View videoLayout) {
        // With no view or no container, fullscreen is ended at once; showCustomView sets the flag
        // before calling here, so this goes through hideCustomView.
        if (videoLayout == null || fullscreenContainer == null) {
            hideCustomViewIf(true);
            return;
        }
        ViewTreeObserver observer = fullscreenContainer.getViewTreeObserver();
        if (observer != null) {
            // The listener fires on every global layout of the container and removes itself only
            // once a video surface has been handled, so it keeps searching across layouts until
            // then.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                private void removeListener(ViewTreeObserver o) {
                    if (o != null) {//识别SDK版本
                        // removeGlobalOnLayoutListener is the method name used before API 16.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            o.removeGlobalOnLayoutListener(this);
                        } else {
                            o.removeOnGlobalLayoutListener(this);
                        }
                    }
                }

                @Override
                public void onGlobalLayout() {
                    if (fullscreenContainer == null) return;
                    ViewTreeObserver o = fullscreenContainer.getViewTreeObserver();
                    // Only the direct children of a FrameLayout video view are searched; any other
                    // view type is never matched.
                    if (videoLayout instanceof FrameLayout) {
                        FrameLayout  videoSurfaceParent = (FrameLayout) videoLayout;
                        int childCount = videoSurfaceParent.getChildCount();
                        for (int i = 0; i < childCount; i++) {

                            View childView = videoSurfaceParent.getChildAt(i);
                            if (childView != null) {

                                boolean isCompatible = childView instanceof SurfaceView;
                                Logger.verbose("(childView instanceof SurfaceView)>>" + isCompatible);
                                Class<?> aClass = childView.getClass();
                                String fullName = aClass.getName();
                                Logger.verbose("fullName>>" + fullName);

                                // Two layouts are recognised. Either the child is a SurfaceView
                                // whose class name contains HTML5VideoFullScreen, and the search
                                // ends right away. Or the child's class name contains
                                // browser.ContentVideoView, and its private mVideoSurfaceView is
                                // read by reflection; after that the loop still goes on over the
                                // remaining children.
                                if ((StringUtils2.contains(fullName, "android.webkit.HTML5VideoFullScreen") && isCompatible)) {
                                    attachSurfaceOverlay(childView);
                                    removeListener(o);
                                    return;
                                }
                                if (StringUtils2.contains(fullName, "browser.ContentVideoView")) {
                                    try {
                                        Field declaredField = childView.getClass().getDeclaredField("mVideoSurfaceView");
                                        //允许访问私有的属性
                                        declaredField.setAccessible(true);
                                        SurfaceView surfaceView = (SurfaceView) declaredField.get(childView);
                                        if (surfaceView != null) {
                                            attachSurfaceOverlay(surfaceView);
                                            Logger.verbose("childView>>" + childView + "\nchildCount>>" + childCount + "");
                                            removeListener(o);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }



    //在全屏容器底部加入占位视图，并在视频 Surface 变化时把它置于顶层
    private void attachSurfaceOverlay(View view) {
        // Anything other than a SurfaceView is ignored.
        if (view == null) return;
        try {
            if (!(view instanceof SurfaceView)) return;
            final SurfaceView tmpSurfaceView = ((SurfaceView) view);
            if (tmpSurfaceView != null) {
                // Created lazily, once per fullscreen session; hideCustomView nulls it, so the
                // next session builds a fresh one.
                if (placeholderView == null && fullscreenContainer != null) {
                    placeholderView = new PlaceSurfaceView(fullscreenContainer.getContext());
                }

                if (fullscreenContainer != null && placeholderView != null) {
                    // Index 0 puts the placeholder below every existing child, including
                    // customView, which showCustomView added before this layout callback ran.
                    fullscreenContainer.addView(placeholderView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                SurfaceHolder surfaceHolder = tmpSurfaceView.getHolder();
                if (surfaceHolder == null) return;
                surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder surfaceHolder) {
                        Logger.verbose("surfaceCreated");
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                        Logger.verbose("width>>" + i1 + "\nheight>>" + i2);
                        if(tmpSurfaceView != null){
                            // On each size change the video surface is raised above the window and
                            // the media-overlay layer, in front of the placeholder that keeps
                            // itself at the bottom.
                            tmpSurfaceView.setZOrderOnTop(true);
                            tmpSurfaceView.setZOrderMediaOverlay(true); //使surfaceview放到最顶层
                        }
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                        Logger.verbose("surfaceDestroyed");
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only when both this call's flag is true and the client is currently fullscreen.
     */
    private void hideCustomViewIf(boolean hide) {
        if (fullscreen && hide) {
            hideCustomView();
        }

    }

    /**
     * Exact match of Build.MODEL against one model string.
     */
    public static boolean isGalaxyNote2() {
        return (StringUtils2.equals(Build.MODEL, "GT-N7100"));
    }


    /** Same as {@link #showCustomView}. */
    public void showVideoView(View view, CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    public void showCustomView( View view, CustomViewCallback callback) {
        view.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        fullscreenContainer.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        // Set before watchForVideoSurface so that its early exit can reach hideCustomView, which
        // does nothing unless fullscreen is true.
        fullscreen = true;//分辨是不是全屏
        watchForVideoSurface(view);

        if (fullscreenListener != null) {//进入全屏回调
            fullscreenListener.onFullscreenChanged(true);
        }
        customView = view;
        customViewCallback = callback;
        //设置全屏时，容器不显示
        if (normalContainer != null) {
            normalContainer.setVisibility(View.INVISIBLE);
        }
        //设置全屏时，全屏容器显示，并且添加子视图
        if (fullscreenContainer != null && customView != null) {
            fullscreenContainer.setVisibility(View.VISIBLE);
            fullscreenContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Injected only when a VideoEnabledWebView was supplied, its JavaScript is on, and auto
        // play is enabled.
        if (webView != null && webView.getSettings().getJavaScriptEnabled() && autoPlayEnabled) {//Js脚本允许调用并且可以自动播放，则开启监听视频是否结束
            String js = "javascript:";
            // A repeated var declaration without a value keeps the existing global, so the element
            // remembered from an earlier fullscreen entry survives this line.
            js += "var _ytrp_html5_video_last;";
            js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
            // Adds the ended listener only to the first video element, and only when it differs
            // from the one already handled; entering fullscreen twice on the same video therefore
            // adds one listener, not two.
            js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
            {
                js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                js += "function _ytrp_html5_video_ended() {";//设置回调
                {
                    // Resolves to JsBridge.notifyVideoEnd, which posts hideCustomViewIfAutoPlay
                    // back to this client.
                    js += interfaceName + ".notifyVideoEnd();";// 当视频结束时调用关闭全屏
                }
                js += "}";
                js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
            }
            js += "}";
            webView.loadUrl(js);
        }
    }


    /**
     * 设置全屏状态监听
     */
    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    /**
     * 设置 JS 接口名
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * Indicates if the the video loading progress view (spinner) has to be shown while loading.
     * 
     * @param visible Whether it has to be shown
     */
    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
    }

    /** Same as {@link #isFullscreen}. */
    public boolean isVideoFullscreen() {
        return isFullscreen();
    }

    /**
     * Indicates if the video is being displayed using a custom view (typically full-screen)
     * 
     * @return true it the video is being displayed using a custom view (typically full-screen)
     */
    public boolean isFullscreen() {
        return fullscreen;
    }


    /** Same as {@link #hideCustomView}. */
    public void hideVideoView() {
        hideCustomView();
    }

    /**
     * Does nothing unless fullscreen. The flag is cleared first, so any hide request made again
     * from the callback or the listener returns at once. onCustomViewHidden tells the WebView the
     * custom view is gone.
     */
    public void hideCustomView() {
        if (fullscreen) {
            fullscreen = false;

            if (customViewCallback != null) {
                Logger.verbose(customViewCallback.getClass().getName());
                customViewCallback.onCustomViewHidden();

            }
            customViewCallback = null;
            if (fullscreenListener != null) {//退出全屏回调
                fullscreenListener.onFullscreenChanged(false);
            }
            if (normalContainer != null) {
                normalContainer.setVisibility(View.VISIBLE);
            }
            if (customView != null && fullscreenContainer != null) {
                fullscreenContainer.removeView(customView);
            }

            if (placeholderView != null && fullscreenContainer != null) {
                fullscreenContainer.removeView(placeholderView);
            }
            if (fullscreenContainer != null) {
                fullscreenContainer.setVisibility(View.INVISIBLE);
            }
            customView = null;
            // Cleared so the next attachSurfaceOverlay creates and adds a new placeholder.
            placeholderView = null;
        }
    }

    /**
     * 允许自动播放
     */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    /**
     * Called from the bridge when the page reports the video ended; with auto play off, fullscreen
     * stays.
     */
    public void hideCustomViewIfAutoPlay() {
        hideCustomViewIf(autoPlayEnabled);
    }


    /**
     * 全屏时退出全屏并返回 true，否则返回 false。
     */
    public boolean onBackPressed() {
        // True tells the caller the back press was consumed by leaving fullscreen.
        if (fullscreen) {
            hideCustomViewIf(true);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public View getVideoLoadingProgressView() {
        // Returns the same loadingView each time and sets its visibility from progressVisible;
        // without one, the platform default is used.
        if (loadingView != null) {
            loadingView.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }


    /**
     * Is called when the video enters or leaves fullscreen mode.
     */
    public static interface FullscreenListener {
        /**
         * 进入或退出全屏时调用。
         * 
         * @param fullscreen true if video is displayed fullscreen (custom view), false otherwise (normal view)
         */
        void onFullscreenChanged(boolean fullscreen);
    }

}

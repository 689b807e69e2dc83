package com.gx.dfttsdk.sdk.news.listener.info;

import android.app.Activity;
import android.webkit.WebView;

import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.listener.info._enum.ShareOperateEnum;

/**
 * 详情view点击事件监听者接口
 */
public abstract class OnNewsInfoDetailsClickListener {

    /**
     * 用户登录请求事件
     */
    public abstract void onUserLoginRequest(Activity activity);

    /**
     * 顶部切换详情view的"分享"点击事件
     */
    public abstract void onShareClick(Activity activity, ShareOperateEnum operateEvent, String title, String shareUrl, String shareImgUrl);

    /**
     * 顶部切换详情view的"字体设置"点击事件
     */
    public abstract void onFontSizeChanged(Activity activity, int fontSizeId, int fontSizeSpId);

    /**
     * 顶部切换详情view的"样式切换"点击事件
     */
    public abstract void onStyleSkinModeClick(Activity activity, boolean isNightStyle);

    /**
     * 顶部切换详情view的"无图模式"点击事件
     */
    public abstract void onNoImageModeClick(Activity activity, PicMode model);

    /**
     * 顶部切换详情view的"收藏"点击事件
     */
    public void onNewsCollectionClick(Activity activity, String resultPageUrlUtf8, String newsTitle, String newsUrl) {
    }

    /**
     * 顶部切换详情view的"收藏(Json)"点击事件
     */
    public abstract void onNewsCollectionJsonClick(Activity activity, String resultPageUrlUtf8, String newsTitle, String newsJson);

    /**
     * "广告拦截"事件
     */
    public void onAdBlock(Activity activity, WebView webView, String results) {
    }

}

/*
 * Base presenter that takes the shared EventHolder and EventBus2 singletons at construction and
 * installs default avatar and background image options once onCreate runs. It declares four empty
 * sticky event handlers, one per ThreadMode, for subclasses to override. isViewDestroyed reports
 * the attached view as destroyed unless it is a BaseFragment, and the lazy-load and load-data
 * hooks return fixed defaults that subclasses can change.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.gx.dfttsdk.news.core.common.infrastructure.expansion.BasePresenter;
import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.bus.Subscribe;
import com.gx.dfttsdk.news.core_framework.bus.ThreadMode;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;

public class BaseEventPresenter<T> extends BasePresenter<T> {
    private static final String TAG = "d";
    /**
     * Shared EventHolder singleton, fetched in the constructor and returned by getConfig; the
     * event handlers receive their own EventHolder parameter, which is separate from this field.
     */
    protected EventHolder config;

    protected EventBus2 eventBus;

    public EventBus2 getEventBus() {
        return eventBus;
    }

    protected DisplayImageOptions backgroundOptions;
    protected DisplayImageOptions avatarOptions;

    public BaseEventPresenter() {
        this.config = EventHolder.getInstance();
        eventBus = EventBus2.getInstance();
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
    }


    /**
     * 设置用户头像图片选项
     */
    public void setAvatarImages(int diaplayImg, int errorImg) {
        // The placeholder image is used both while loading and for an empty URI, and errorImg only
        // when loading or decoding fails; each call replaces the previous options object.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(diaplayImg) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(diaplayImg)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(errorImg) //设置图片加载/解码过程中错误时候显示的图片
                .build();
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    protected void onCreate(@NonNull T target, Bundle savedInstanceState) {
        super.onCreate(target, savedInstanceState);

        // These run after super.onCreate, so a subclass that wants other images must call the
        // setters after its own super.onCreate call, or the defaults here will overwrite its
        // choice.
        setAvatarImages(R.drawable.shdsn_ic_default_user_avatar, R.drawable.shdsn_ic_default_user_avatar);
        setBackgroundImages(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
    }

    /**
     * 设置默认图片背景选项
     */
    public void setBackgroundImages(int diaplayImg, int errorImg) {
        backgroundOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(diaplayImg) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(diaplayImg)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(errorImg) //设置图片加载/解码过程中错误时候显示的图片
                .build();
    }

    /**
     * 粘性事件，在发送事件的线程中回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventHolder config) {
    }

    /**
     * 粘性事件，在单独的后台线程中回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onEventAsync(EventHolder config) {
    }

    /**
     * 粘性事件，在后台线程中回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventHolder config) {
    }

    /**
     * 粘性事件，在UI主线程中回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHolder config) {
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }


    protected boolean isViewDestroyed() {
        T target = getView();
        // A missing view, or one that is not a BaseFragment such as an activity, makes this return
        // true; only a BaseFragment's own _isDestroyed flag can make it return false.
        if (ObjectUtils.isEmpty(target)) {
            return true;
        }

        if (!(target instanceof BaseFragment)) {
            return true;
        }
        BaseFragment fragment = (BaseFragment) target;


        return fragment._isDestroyed();
    }

    protected boolean canLoadData() {
        return true;
    }

    public EventHolder getConfig() {
        return config;
    }
}

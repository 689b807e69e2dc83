/*
 * Shows a square image popup and loads the short-video task. The popup casts the view to Activity,
 * sizes the image from the screen width and closes through DismissClickListener. The task is
 * emitted from the cache first, then from the network, which also updates the cache.
 */
package com.dorlatra.internetbar.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.ShortVideoTaskBean;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.ScreenUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.ShortVideoView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public ShortVideoPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }


    public void showImageDialog(String imageUrl){
        // Example: a 1080 px wide screen gives 1080 * 240 / 340 = 762 px after integer division,
        // used for both width and height.
        int width = ScreenUtils.getScreenWidth() * 240 / 340;

        // The attached view must be an Activity for these casts to work.
        final Dialog dialog = new Dialog((Activity)view, R.style.ImagePopupDialog);
        View contentView = LayoutInflater.from((Activity)this.view).inflate(R.layout.dialog_popup_image, null);

        ImageView imageView = (ImageView)contentView.findViewById(R.id.popup_image);
        AppHelper.setViewSize(imageView, width, width);

        ImageView closeView = (ImageView)contentView.findViewById(R.id.popup_image_close);
        // The image loads asynchronously and shows the placeholder color until it arrives.
        Glide.with((Activity)this.view).load(imageUrl).placeholder(R.color.engage_popup_placeholder).into(imageView);
        closeView.setOnClickListener(new DismissClickListener(this, dialog));

        // -2 is WRAP_CONTENT for both dimensions.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(-2, -2));
        try {
            // Any exception from show is swallowed, and no dialog appears.
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception ex) {
        }
    }


    public void loadVideoTask(){
        String cacheKey = StringUtils.buildCacheKey("getVideoTask");
        Observable<ShortVideoTaskBean> o = apiService.getVideoTask();

        o = o.compose(CacheUtils.<ShortVideoTaskBean>saveToCache(cacheKey));
        // The cache is read first and the network second, so the observer can be called once for
        // each source.
        Observable<ShortVideoTaskBean> observable = Observable.concat(CacheUtils.loadFromCache(cacheKey, ShortVideoTaskBean.class), o);
        // No subscribeOn is set, so subscription happens on the calling thread unless the sources
        // choose another scheduler.
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = observable.subscribe(new ShortVideoObserver(this));

        addSubscription(subscription);
    }
}

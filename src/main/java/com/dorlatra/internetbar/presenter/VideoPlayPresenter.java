/*
 * Presenter built by Dagger through its @Inject constructor, keeping the injected context and API
 * client in fields.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.VideoView2;

import javax.inject.Inject;

/**
 * Presenter of the video player screen; the video plays from the url the screen is started with,
 * so it makes no requests of its own.
 */
public class VideoPlayPresenter extends BasePresenter<VideoView2> {
    private Context context;
    private ApiClient api;

    /**
     * Both arguments come from the object graph; the Context can be the instance AppModule
     * provides.
     */
    @Inject
    public VideoPlayPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }
}

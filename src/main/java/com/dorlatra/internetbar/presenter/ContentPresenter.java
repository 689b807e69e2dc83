/*
 * Presenter for a ContentView that only stores the injected ApiClient; it defines no requests or
 * view calls of its own.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.ContentView;

import javax.inject.Inject;

public class ContentPresenter extends BasePresenter<ContentView> {

    private ApiClient api;

    @Inject
    public ContentPresenter(ApiClient api) {
        this.api = api;
    }
}

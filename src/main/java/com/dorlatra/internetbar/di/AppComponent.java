/*
 * Application-wide Dagger component built from AppModule and NetModule; it exposes the Context and
 * the ApiClient to dependent components such as ActivityComponent.
 */
package com.dorlatra.internetbar.di;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.module.AppModule;
import com.dorlatra.internetbar.module.NetModule;

import dagger.Component;

@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    Context getContext();
    ApiClient getApi();
}

/*
 * Dagger component built from AppModule and BookApiModule; it exposes an application Context and
 * an ApiClient, which dependent components such as MainComponent draw on.
 */
package com.dorlatra.internetbar.component;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.module.AppModule;
import com.dorlatra.internetbar.module.BookApiModule;

import dagger.Component;

@Component(modules = {AppModule.class, BookApiModule.class})
public interface AppComponent {
    //提供应用程序上下文
    Context getContext();

    ApiClient getReaderApi();
}

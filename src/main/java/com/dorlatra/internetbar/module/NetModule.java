/*
 * Dagger module for the networking stack: provideOkHttpClient creates a new client on every call,
 * and provideApiService wraps a given client with ApiClient.getInstance.
 */
package com.dorlatra.internetbar.module;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.api.support.AppInterceptor;
import com.dorlatra.internetbar.api.support.LoggingInterceptor;
import com.dorlatra.internetbar.api.support.NoopLogger;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

// okHttpClient provides
@Module
public class NetModule {

    @Provides
    protected ApiClient provideApiService(OkHttpClient okHttpClient) {

        return ApiClient.getInstance(okHttpClient);
    }

    @Provides
    public OkHttpClient provideOkHttpClient() {
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(new NoopLogger());
        httpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        // The second connectTimeout call replaces the first, so connects wait 20 s, and reads also
        // wait 20 s. Interceptors run in the order added, so the logging interceptor sees each
        // request after AppInterceptor has handled it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AppInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();

        return client;
    }


}

package com.dorlatra.internetbar.module;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the app API client to the older component graph, over NetModule's HTTP client.
 */
@Module
public class BookApiModule {

    @Provides
    public ApiClient provideReaderApi() {
        return ApiClient.getInstance(new NetModule().provideOkHttpClient());
    }
}

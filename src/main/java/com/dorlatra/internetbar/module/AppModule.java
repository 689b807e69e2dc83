/*
 * Dagger module that keeps the context given at construction and provides that same instance for
 * every Context request.
 */
package com.dorlatra.internetbar.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context to the graph.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}

/*
 * Dagger factory for OkHttpClient: get() and both static helpers delegate to
 * NetModule.provideOkHttpClient, so each call yields a new client. The statics let other
 * factories, such as ApiServiceProvider, build one without an instance.
 */
package com.dorlatra.internetbar.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RetrofitProvider implements Factory<OkHttpClient> {
  private final NetModule module;

  public RetrofitProvider(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClient provideRetrofit(NetModule instance) {
    return provideOkHttpClient(instance);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

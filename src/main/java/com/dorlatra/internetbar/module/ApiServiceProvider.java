/*
 * Supplies ApiClient instances to Dagger: get() builds an OkHttpClient through RetrofitProvider's
 * static helper from the same NetModule, then passes that client to NetModule.provideApiService
 * and rejects a null result.
 */
package com.dorlatra.internetbar.module;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiServiceProvider implements Factory<ApiClient> {
  private final NetModule module;

  public ApiServiceProvider(NetModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideApiService(module, RetrofitProvider.provideOkHttpClient(module));
  }

  public static ApiClient provideApiService(NetModule instance, OkHttpClient okHttpClient) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApiService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

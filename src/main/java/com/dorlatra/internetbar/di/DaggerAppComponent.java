/*
 * AppComponent implementation that stores the two modules and calls the static provider helpers on
 * every request, with no caching in this class. Each getApi call asks RetrofitProvider for a
 * Retrofit from NetModule, then passes it to ApiServiceProvider to get the ApiClient. The Builder
 * requires an AppModule and falls back to a default NetModule.
 */
package com.dorlatra.internetbar.di;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.module.ApiServiceProvider;
import com.dorlatra.internetbar.module.AppModule;
import com.dorlatra.internetbar.module.AppModuleContextProvider;
import com.dorlatra.internetbar.module.NetModule;
import com.dorlatra.internetbar.module.RetrofitProvider;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final NetModule netModule;

  private DaggerAppComponent(AppModule appModuleParam, NetModule netModuleParam) {
    this.appModule = appModuleParam;
    this.netModule = netModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApiClient getApi() {
    // Both providers run again on every call, so any sharing of the Retrofit or ApiClient
    // instances depends on them.
    return ApiServiceProvider.provideApiService(netModule,RetrofitProvider.provideRetrofit(netModule));
  }

  @Override
  public Context getContext() {
    return AppModuleContextProvider.provideContext(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule has no default, so build throws IllegalStateException if appModule was never
      // called.
      if (appModule == null) throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      if (netModule == null) {
        // A missing NetModule is replaced here with a newly constructed default instance.
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(appModule, netModule);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException, so a null module is rejected when it is set
      // rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}

/*
 * Supplies CloudPCActivityPresenter instances for dependency injection. get() asks each provider
 * for its value, builds the presenter with the Context first and the ApiClient second, then
 * injects members into the result. A new presenter is made on every call; the static create method
 * only wraps the three collaborators.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudPCActivityPresenter_Factory implements Factory<CloudPCActivityPresenter> {
  private final MembersInjector<CloudPCActivityPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public CloudPCActivityPresenter_Factory(
      MembersInjector<CloudPCActivityPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // Null checks here depend on assertions being enabled; without them a null provider surfaces
    // as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CloudPCActivityPresenter get() {
    CloudPCActivityPresenter instance = new CloudPCActivityPresenter(mContextProvider.get(), apiProvider.get());
    // Runs after the constructor, so members injected this way are unavailable during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CloudPCActivityPresenter> create(
      MembersInjector<CloudPCActivityPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new CloudPCActivityPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

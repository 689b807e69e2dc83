/*
 * Creates MyUserInfoPresenter objects for Dagger. get builds one from a Context and an ApiClient
 * taken from the Providers, injects its members and returns it, so each call also runs that
 * presenter's constructor with its directory setup on external storage. create wraps the
 * constructor. The non-null asserts take effect only when assertions are enabled.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUserInfoPresenter_Factory implements Factory<MyUserInfoPresenter> {
  private final MembersInjector<MyUserInfoPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public MyUserInfoPresenter_Factory(
      MembersInjector<MyUserInfoPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MyUserInfoPresenter get() {
    MyUserInfoPresenter instance =
        new MyUserInfoPresenter(mContextProvider.get(), apiProvider.get());
    // Members are injected only after the constructor has finished, so the constructor cannot rely
    // on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyUserInfoPresenter> create(
      MembersInjector<MyUserInfoPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new MyUserInfoPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

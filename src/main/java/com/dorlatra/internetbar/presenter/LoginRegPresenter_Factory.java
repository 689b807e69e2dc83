/*
 * Builds LoginRegPresenter instances through Dagger's Factory interface. get asks each Provider
 * for a Context and an ApiClient, calls the @Inject constructor, then runs the MembersInjector on
 * the new object before returning it. The null checks are plain asserts, which run only when the
 * JVM has assertions enabled. create is a static shorthand for the constructor.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRegPresenter_Factory implements Factory<LoginRegPresenter> {
  private final MembersInjector<LoginRegPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public LoginRegPresenter_Factory(
      MembersInjector<LoginRegPresenter> membersInjector,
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
  public LoginRegPresenter get() {
    LoginRegPresenter instance =
        new LoginRegPresenter(mContextProvider.get(), apiProvider.get());
    // Members are injected after construction, so anything set this way is not yet available
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginRegPresenter> create(
      MembersInjector<LoginRegPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new LoginRegPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

/*
 * Creates AccountListPresenter objects for dependency injection. Each get() pulls a Context and an
 * ApiClient from its providers, passes them to the constructor, and then runs the members injector
 * on the new object. Nothing is cached, so every call returns a fresh presenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountListPresenter_Factory implements Factory<AccountListPresenter> {
  private final MembersInjector<AccountListPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public AccountListPresenter_Factory(
      MembersInjector<AccountListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // These asserts only run when assertions are enabled in the JVM; otherwise a null argument is
    // stored and only fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountListPresenter get() {
    AccountListPresenter instance = new AccountListPresenter(mContextProvider.get(), apiProvider.get());
    // Member injection runs after construction, so any injected members are not yet set while the
    // constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountListPresenter> create(
      MembersInjector<AccountListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new AccountListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

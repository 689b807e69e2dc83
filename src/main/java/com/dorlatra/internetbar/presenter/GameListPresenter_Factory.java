/*
 * Produces GameListPresenter instances for dependency injection by calling its two-argument
 * constructor with values from the Context and ApiClient providers. It then applies the members
 * injector before returning the presenter. No instance is reused between calls to get().
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameListPresenter_Factory implements Factory<GameListPresenter> {
  private final MembersInjector<GameListPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public GameListPresenter_Factory(
      MembersInjector<GameListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // Assertions are disabled by default in the JVM, so these checks may not run at all, and a
    // null would only show up once get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GameListPresenter get() {
    GameListPresenter instance = new GameListPresenter(mContextProvider.get(), apiProvider.get());
    // Injection happens on the already-built object, after both constructor arguments have been
    // supplied.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameListPresenter> create(
      MembersInjector<GameListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new GameListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

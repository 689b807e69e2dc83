/*
 * Supplies InformationFragmentPresenter instances for dependency injection. get() obtains a
 * Context and an ApiClient from the providers, passes them to the constructor, then runs the
 * members injector on the new presenter before returning it. Nothing is cached between calls, and
 * create simply forwards its three arguments to the constructor.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationFragmentPresenter_Factory implements Factory<InformationFragmentPresenter> {
  private final MembersInjector<InformationFragmentPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public InformationFragmentPresenter_Factory(
      MembersInjector<InformationFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // Checked only when assertions are enabled; in a normal run a null provider is accepted here
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InformationFragmentPresenter get() {
    InformationFragmentPresenter instance = new InformationFragmentPresenter(mContextProvider.get(), apiProvider.get());
    // Runs after construction, so injected members cannot be relied on inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InformationFragmentPresenter> create(
      MembersInjector<InformationFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new InformationFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

/*
 * Builds InforDetailPresenter objects on request: get() reads the Context and ApiClient providers,
 * constructs the presenter, then applies the members injector. Each call yields a separate
 * presenter; create is a static shortcut for the constructor.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InforDetailPresenter_Factory implements Factory<InforDetailPresenter> {
  private final MembersInjector<InforDetailPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public InforDetailPresenter_Factory(
      MembersInjector<InforDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // These checks only take effect with assertions enabled; otherwise nulls pass through until
    // get() dereferences them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InforDetailPresenter get() {
    InforDetailPresenter instance = new InforDetailPresenter(mContextProvider.get(), apiProvider.get());
    // Member injection follows construction, so injected members are not present while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InforDetailPresenter> create(
      MembersInjector<InforDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new InforDetailPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

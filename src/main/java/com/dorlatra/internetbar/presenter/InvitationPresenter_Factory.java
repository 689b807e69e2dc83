/*
 * Builds InvitationPresenter objects for dependency injection. get() takes a Context and an
 * ApiClient from the providers, passes them to the constructor, then applies the members injector.
 * Every call creates a new presenter; create only wraps the three collaborators.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationPresenter_Factory implements Factory<InvitationPresenter> {
  private final MembersInjector<InvitationPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public InvitationPresenter_Factory(
      MembersInjector<InvitationPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // Effective only with assertions enabled; otherwise a null provider is stored and first fails
    // when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InvitationPresenter get() {
    InvitationPresenter instance = new InvitationPresenter(mContextProvider.get(), apiProvider.get());
    // Runs after construction, so injected members are not yet set inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InvitationPresenter> create(
      MembersInjector<InvitationPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new InvitationPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

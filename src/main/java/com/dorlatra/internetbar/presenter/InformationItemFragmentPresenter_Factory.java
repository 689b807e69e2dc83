/*
 * Creates InformationItemFragmentPresenter objects for dependency injection. get() draws a Context
 * and an ApiClient from their providers, constructs the presenter with them, then injects its
 * members. A new presenter is returned on every call; create is a static wrapper around the
 * constructor that takes the same three collaborators.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationItemFragmentPresenter_Factory implements Factory<InformationItemFragmentPresenter> {
  private final MembersInjector<InformationItemFragmentPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public InformationItemFragmentPresenter_Factory(
      MembersInjector<InformationItemFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // These assertions run only when enabled in the JVM, so they cannot be counted on to reject
    // nulls at construction.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InformationItemFragmentPresenter get() {
    InformationItemFragmentPresenter instance = new InformationItemFragmentPresenter(mContextProvider.get(), apiProvider.get());
    // Member injection is applied to the finished object, after both constructor arguments are in
    // place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InformationItemFragmentPresenter> create(
      MembersInjector<InformationItemFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new InformationItemFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

/*
 * Creates SmsVerifyPresenter objects for Dagger's Factory interface. get() fetches a Context and
 * an ApiClient from the providers and passes them to the @Inject constructor. It then applies the
 * members injector, so field injection happens after construction. Each get() yields a new
 * presenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsVerifyPresenter_Factory implements Factory<SmsVerifyPresenter> {
  private final MembersInjector<SmsVerifyPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<ApiClient> apiProvider;

  public SmsVerifyPresenter_Factory(
      MembersInjector<SmsVerifyPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    // The null checks exist only as Java asserts, active only with assertions enabled. Without
    // them, a null provider surfaces as an exception from get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SmsVerifyPresenter get() {
    SmsVerifyPresenter instance =
        new SmsVerifyPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SmsVerifyPresenter> create(
      MembersInjector<SmsVerifyPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<ApiClient> apiProvider) {
    return new SmsVerifyPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}

/*
 * Supplies UserPresenter instances to Dagger. get() builds one from a Context taken from the
 * provider on each call, then runs the members injector on it before returning. The asserts in the
 * constructor only check for null providers when Java assertions are enabled.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;
  private final Provider<Context> mContextProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> membersInjector, Provider<Context> mContextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public UserPresenter get() {
    UserPresenter instance = new UserPresenter(mContextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector, Provider<Context> mContextProvider) {
    return new UserPresenter_Factory(membersInjector, mContextProvider);
  }
}

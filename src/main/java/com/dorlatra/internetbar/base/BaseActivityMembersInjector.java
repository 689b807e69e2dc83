/*
 * Dagger members injector for BaseActivity: injectMembers asks the presenter provider for a value
 * on each call and hands it to the static injectPresenter, which writes it straight into the
 * activity's presenter field.
 */
package com.dorlatra.internetbar.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseActivityMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivityMembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <T extends MvpPresenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Dagger members injector for BaseActivity: create builds it from the supertype's injector and a
 * presenter provider. injectMembers fills the supertype's fields first, then takes a presenter
 * from the provider and hands it to BaseActivityMembersInjector.injectPresenter.
 */
package com.dorlatra.internetbar.base;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injector of the screens' presenter field: runs the supertype's injector, then sets presenter
 * from the provider (through BaseActivityMembersInjector).
 */
public final class BaseActivity_MembersInjector<T extends MvpPresenter> implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<? super BaseActivity<T>> supertypeInjector;
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity<T>> supertypeInjector, Provider<T> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseActivity<T>> create(
      MembersInjector<? super BaseActivity<T>> supertypeInjector, Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // The supertype's members go first, so the presenter is set last, on an instance whose
    // inherited fields are already filled.
    supertypeInjector.injectMembers(instance);
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

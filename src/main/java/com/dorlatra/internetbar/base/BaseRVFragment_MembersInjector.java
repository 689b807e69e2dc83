/*
 * Dagger members injector for BaseRVFragment, generic over the presenter T and a second type A
 * that it only passes through. injectMembers runs the supertype's injector, then takes one
 * presenter from the provider and passes it to BaseFragmentMembersInjector.injectPresenter.
 */
package com.dorlatra.internetbar.base;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injector of the list fragments' presenter field: runs the supertype's injector, then sets
 * presenter from the provider (through BaseFragmentMembersInjector).
 */
public final class BaseRVFragment_MembersInjector<T extends MvpPresenter, A> implements MembersInjector<BaseRVFragment<T, A>> {
  private final MembersInjector<? super BaseRVFragment<T, A>> supertypeInjector;
  private final Provider<T> presenterProvider;

  public BaseRVFragment_MembersInjector(MembersInjector<? super BaseRVFragment<T, A>> supertypeInjector, Provider<T> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter, A> MembersInjector<BaseRVFragment<T, A>> create(
      MembersInjector<? super BaseRVFragment<T, A>> supertypeInjector, Provider<T> presenterProvider) {
    return new BaseRVFragment_MembersInjector<T, A>(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BaseRVFragment<T, A> instance) {
    supertypeInjector.injectMembers(instance);
    // get() runs again on every injectMembers call, so whether two fragments share a presenter
    // depends only on the provider's scope.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

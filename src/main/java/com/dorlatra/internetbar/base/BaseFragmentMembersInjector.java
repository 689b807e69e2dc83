/*
 * Dagger members injector for BaseFragment2: injectMembers takes a presenter from the provider on
 * each call and passes it to the static injectPresenter, which assigns the fragment's public
 * presenter field directly.
 */
package com.dorlatra.internetbar.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragmentMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseFragment2<T>> {
    private final Provider<T> presenterProvider;

    public BaseFragmentMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment2<T> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <T extends MvpPresenter> void injectPresenter(BaseFragment2<T> instance, T presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Builds Win10Presenter for Dagger. Each get() takes a Context and an ApiClient from the
 * providers, calls the @Inject constructor, and then runs the members injector on the new instance
 * before returning it. create() only wraps the constructor.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Win10Presenter_Factory implements Factory<Win10Presenter> {
    private final MembersInjector<Win10Presenter> membersInjector;

    private final Provider<Context> mContextProvider;

    private final Provider<ApiClient> apiProvider;

    public Win10Presenter_Factory(
            MembersInjector<Win10Presenter> membersInjector,
            Provider<Context> mContextProvider,
            Provider<ApiClient> apiProvider) {
        // These asserts reject null arguments only when assertions are enabled at runtime.
        // Otherwise a null is stored, and the failure shows up on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public Win10Presenter get() {
        Win10Presenter instance =
                new Win10Presenter(mContextProvider.get(), apiProvider.get());
        // Member injection runs after construction, so injected members are set before the caller
        // receives the instance. Every call returns a new presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<Win10Presenter> create(
            MembersInjector<Win10Presenter> membersInjector,
            Provider<Context> mContextProvider,
            Provider<ApiClient> apiProvider) {
        return new Win10Presenter_Factory(membersInjector, mContextProvider, apiProvider);
    }
}

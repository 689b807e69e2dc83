/*
 * Dagger members injector for CloudComputerActivity. injectMembers first lets the supertype's
 * injector fill the inherited members, then sets mPresenter from the presenter provider. create
 * only wraps the two collaborators. injectMPresenter sets the field directly and does not touch
 * the inherited members.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.presenter.CloudPCActivityPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects CloudComputerActivity: the base-activity members first, then its own mPresenter field.
 */
public final class CloudComputerActivity_MembersInjector implements MembersInjector<CloudComputerActivity> {
    private final MembersInjector<CloudComputerActivity> supMembersInjector;
    private final Provider<CloudPCActivityPresenter> mPresenterProvider;

    public CloudComputerActivity_MembersInjector(MembersInjector<CloudComputerActivity> supMembersInjector,
                                                 Provider<CloudPCActivityPresenter> mPresenterProvider) {
        this.supMembersInjector = supMembersInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CloudComputerActivity> create(MembersInjector<CloudComputerActivity> supMembersInjector,
                                                                Provider<CloudPCActivityPresenter> mPresenterProvider) {
        return new CloudComputerActivity_MembersInjector(supMembersInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(CloudComputerActivity instance) {
        // A null instance fails fast with a NullPointerException before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members go first, so whatever the base activity receives is already set when
        // mPresenter is assigned.
        supMembersInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(CloudComputerActivity instance, CloudPCActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

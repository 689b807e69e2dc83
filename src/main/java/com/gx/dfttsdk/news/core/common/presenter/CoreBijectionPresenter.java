/*
 * Bijection helper subclass that only forwards its activity to the parent constructor and adds no
 * behaviour.
 */
package com.gx.dfttsdk.news.core.common.presenter;

import android.app.Activity;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BijectionActivityPresenter;

/**
 * The core framework's bijection helper of an activity.
 */
public class CoreBijectionPresenter extends BijectionActivityPresenter {

    public CoreBijectionPresenter(Activity activity) {
        super(activity);
    }
}

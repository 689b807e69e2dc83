/*
 * Abstract factory for the per-activity bijection helper; a subclass decides which helper class
 * each activity gets.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import android.app.Activity;

/**
 * Makes the {@link BijectionActivityPresenter} of an activity; registered in
 * {@link com.gx.dfttsdk.news.core.common.infrastructure.BeamRegistry}.
 */
public abstract class BijectionActivityFactory {
    public abstract BijectionActivityPresenter createPresenter(Activity activity);
}

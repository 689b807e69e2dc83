/*
 * Abstract factory for the per-activity state helper; a subclass decides which
 * BeamActivityPresenter subclass each activity receives.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity;

/**
 * Makes the state helper ({@link BeamActivityPresenter}) of an activity; registered in
 * {@link com.gx.dfttsdk.news.core.common.infrastructure.BeamRegistry}.
 */
public abstract class BeamActivityFactory {
    public abstract BeamActivityPresenter createPresenter(BeamAppCompatActivity activity);
}

/*
 * Base activity that gets its state helper and bijection helper from the factories registered in
 * BeamRegistry and offers typed view lookups. Both helpers are made in onCreate before the
 * superclass's onCreate runs. The getters also make them on demand if they are asked for before
 * onCreate.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.expansion;

import android.os.Bundle;
import android.view.View;

import com.gx.dfttsdk.news.core.common.infrastructure.BeamRegistry;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BeamAppCompatActivity;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.BijectionActivityPresenter;
import com.gx.dfttsdk.news.core.common.infrastructure.bijection.Presenter;
import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;

/**
 * Activity with the two helpers made by the factories in {@link BeamRegistry}: the state helper
 * (loading and error hints) and the bijection helper.
 */
public abstract class _BeamBaseActivity<T extends Presenter> extends BeamAppCompatActivity<T> {

    private BeamActivityPresenter stateHelper;
    private BijectionActivityPresenter bijectionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate so both helpers are already in place for anything the
        // superclass's onCreate triggers.
        stateHelper = BeamRegistry.createActivityPresenter(this);
        bijectionHelper = BeamRegistry.createBijectionPresenter(this);
        super.onCreate(savedInstanceState);
    }

    public BeamActivityPresenter getStateHelper() {
        // Covers calls that arrive before onCreate; all three state-helper getters return this one
        // instance.
        if (stateHelper == null) {
            stateHelper = BeamRegistry.createActivityPresenter(this);
        }
        return stateHelper;
    }

    /** The state helper under the name the detail page uses. */
    public BeamActivityPresenter getPresenterHelper() {
        return getStateHelper();
    }

    /** The state helper under the name the detail presenter uses. */
    public BeamActivityPresenter getExpansionDelegate() {
        return getStateHelper();
    }

    public BijectionActivityPresenter getBijectionHelper() {
        if (bijectionHelper == null) {
            bijectionHelper = BeamRegistry.createBijectionPresenter(this);
        }
        return bijectionHelper;
    }

    /** The view with the id in this activity's layout. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked: the caller's target type decides the view type, and a mismatch
        // fails with ClassCastException at the assignment.
        return (V) findViewById(id);
    }

    /** The view with the id under the root. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View root, int id) {
        return root == null ? null : (V) root.findViewById(id);
    }
}

/*
 * Creates its presenter with Presenter.create before the super call of onCreate and forwards each
 * later life-cycle callback to it after the matching super call. Every forward is skipped when
 * create returned null, so an activity without a presenter still runs normally. On destroy, the
 * presenter first tears down its view and then itself.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity bound to the presenter its {@link RequiresPresenter} names; the presenter follows
 * the activity's life cycle.
 */
public class BeamAppCompatActivity<P extends Presenter> extends AppCompatActivity {

    /**
     * Stays null when Presenter.create returns null; every forward checks for that.
     */
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists while the framework does
        // its own create work.
        presenter = Presenter.create(this);
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            // Receives the saved state, which is null on a fresh start.
            presenter.create(this, savedInstanceState);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null) {
            // onPostCreate runs after onStart and after the subclass's onCreate has set up the
            // content, so the presenter's view work sees the finished layout.
            presenter.dispatchCreateView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.dispatchStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.dispatchResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dispatchPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.dispatchStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.dispatchSave(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The view is torn down before the presenter's own destroy, so the presenter no longer
            // holds its view when it finishes.
            presenter.dispatchDestroyView();
            presenter.dispatchDestroy();
        }
    }
}

/*
 * Fragment that owns a presenter chosen by the RequiresPresenter annotation on its class and
 * forwards each of its own life-cycle callbacks to it, in the order the fragment receives them.
 * The presenter is made and bound in onCreate. A fragment class without the annotation has no
 * presenter, which is why every forward checks for null.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A fragment bound to the presenter its {@link RequiresPresenter} names; the presenter follows
 * the fragment's life cycle.
 */
public class BeamFragment<P extends Presenter> extends Fragment {

    /**
     * Null until onCreate, and stays null for a class that names no presenter; getPresenter
     * returns null in both cases.
     */
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException here if the named presenter class has no reachable
        // no-argument constructor.
        presenter = Presenter.create(this);
        if (presenter != null) {
            presenter.create(this, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // Runs after the fragment's layout is built, so the presenter can reach the fragment's
            // views from this point on.
            presenter.dispatchCreateView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.dispatchStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dispatchPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.dispatchStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.dispatchSave(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.dispatchDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // After this the presenter's getView returns null, because dispatchDestroy clears the
            // bound view once onDestroy returns.
            presenter.dispatchDestroy();
        }
    }

    /** The view with the id under the root. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View root, int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned; a null root gives null rather than an exception.
        return root == null ? null : (V) root.findViewById(id);
    }

    /** Same as {@link #findView(View, int)}. */
    public <V extends View> V $(View root, int id) {
        return findView(root, id);
    }
}

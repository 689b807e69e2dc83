/*
 * Base presenter bound to one view object. A view gets its instance from the static factory, binds
 * itself with create, and then drives the other life-cycle hooks through the public dispatch
 * methods. Each dispatch method calls the matching protected hook that subclasses override. The
 * bound view is held from create until dispatchDestroy.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * A presenter bound to one view (activity or fragment): the view calls its life-cycle methods.
 */
public class Presenter<V> {

    private V view;

    /** Makes the presenter a view's {@link RequiresPresenter} names, or null when it names none. */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> P create(Object view) {
        // RequiresPresenter is inherited, so a subclass of an annotated view finds its parent's
        // annotation here.
        RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            // Class.newInstance needs a no-argument constructor the caller can reach;
            // InstantiationException or IllegalAccessException is rethrown as
            // IllegalStateException naming the class.
            return (P) annotation.value().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Presenter " + annotation.value() + " cannot be created", e);
        }
    }

    public V getView() {
        return view;
    }

    /** Binds the view; called from the view's onCreate. */
    public void create(V view, Bundle savedState) {
        // Set before onCreate runs, so getView already works inside it.
        this.view = view;
        onCreate(view, savedState);
    }

    protected void onCreate(@NonNull V view, Bundle savedState) {
    }

    /** The view's layout is ready. */
    protected void onCreateView() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onDestroyView() {
    }

    /** The view is gone: the presenter lets go of it. */
    protected void onDestroy() {
    }

    // ---- called by the bound views ----

    public void dispatchCreateView() {
        onCreateView();
    }

    public void dispatchStart() {
        onStart();
    }

    public void dispatchResume() {
        onResume();
    }

    public void dispatchPause() {
        onPause();
    }

    public void dispatchStop() {
        onStop();
    }

    public void dispatchSave(Bundle state) {
        onSave(state);
    }

    public void dispatchDestroyView() {
        onDestroyView();
    }

    public void dispatchDestroy() {
        onDestroy();
        // Cleared after onDestroy, so onDestroy can still use getView; after this it returns null.
        view = null;
    }
}

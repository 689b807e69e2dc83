/*
 * Presenter base for activities and fragments that finds the hosting activity from whatever view
 * is bound, covering both support and platform fragments, and starts activities through it.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.expansion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.Presenter;

/**
 * Presenter of an activity or a fragment, with access to the view's activity.
 */
public class BasePresenter<T> extends Presenter<T> {

    /** The view's activity: the view itself, or the fragment's activity (null once detached). */
    public Activity getActivity() {
        // The activity case is checked first; a view of any other type, or no view at all after
        // dispatchDestroy, gives null.
        T view = getView();
        if (view instanceof Activity) {
            return (Activity) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        if (view instanceof android.app.Fragment) {
            return ((android.app.Fragment) view).getActivity();
        }
        return null;
    }

    public Context getContext() {
        return getActivity();
    }

    /** Starts an activity from the view; nothing happens once the view is gone. */
    public void startActivity(Intent intent) {
        T view = getView();
        // An attached support fragment starts the activity itself. A detached fragment, a platform
        // fragment or an activity goes through getActivity, and the call is dropped when that
        // returns null.
        if (view instanceof Fragment && ((Fragment) view).isAdded()) {
            ((Fragment) view).startActivity(intent);
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /** Same as {@link #startActivity(Intent)}. */
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }
}

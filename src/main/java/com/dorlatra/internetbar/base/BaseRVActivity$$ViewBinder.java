/*
 * ButterKnife binder for BaseRVActivity: bind looks up the required R.id.recycler_view view, casts
 * it and stores it in mRecyclerView, and unbind clears that field again.
 */
package com.dorlatra.internetbar.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class BaseRVActivity$$ViewBinder<T extends BaseRVActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing; the string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}

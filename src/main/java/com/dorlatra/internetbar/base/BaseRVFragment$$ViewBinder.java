/*
 * ButterKnife binder for BaseRVFragment: bind finds the required R.id.recycler_view view and
 * assigns it to mRecyclerView, and unbind sets that field back to null.
 */
package com.dorlatra.internetbar.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;

public class BaseRVFragment$$ViewBinder<T extends BaseRVFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the fragment's view; the string names
        // the field in the error.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}

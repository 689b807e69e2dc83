/*
 * Binds CoinsDetailActivity's empty-state views after the base list bindings, and sends taps on
 * the empty area through CoinsDetailEmptyClickListener; unbind clears those two fields after the
 * base unbind.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseRVActivity$$ViewBinder;

public class CoinsDetailActivity$$ViewBinder<T extends CoinsDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        super.bind(finder, t, obj);
        // A required lookup fails the bind when the id is absent, and the quoted text names the
        // field in that error, so both ids must exist in the inflated layout.
        View view = (View) finder.findRequiredView(obj, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
        t.rl_empty_view = (RelativeLayout) finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
        view.setOnClickListener(new CoinsDetailEmptyClickListener(this, t));
        t.tvEmptyView = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_empty_view, "field 'tvEmptyView'"), R.id.tv_empty_view, "field 'tvEmptyView'");
    }

    @Override
    public void unbind(T t) {
        super.unbind(t);
        t.rl_empty_view = null;
        t.tvEmptyView = null;
    }
}

/*
 * Extends the base recycler-fragment binder so it also binds the empty-state view of a
 * GameListFragment and routes its clicks to a listener. The superclass binds its own views first
 * and unbinds them first.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.base.BaseRVFragment$$ViewBinder;

public class GameListFragment$$ViewBinder<T extends GameListFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // The description names clickEmptyView as the method for clicks on the empty-state view.
    view.setOnClickListener(new GameListEmptyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.rl_empty_view = null;
  }
}

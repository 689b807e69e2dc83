/*
 * Abstract fragment base that inflates a layout supplied by the subclass, binds views with
 * ButterKnife, wires an injected presenter and reports page start and end to Umeng analytics.
 * onViewCreated fixes the setup order: bind the views, detach any view still attached to an
 * earlier presenter, let the subclass inject through the application's AppComponent, attach this
 * fragment, then call attachPresenter, initViews and initListeners. The analytics title is read
 * once in onCreate. The presenter lets go of its view in onDestroy.
 */
package com.dorlatra.internetbar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.di.AppComponent;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public abstract class BaseFragment2<T extends MvpPresenter> extends Fragment {

    @Inject
    public T presenter;
    protected FragmentActivity activity;
    public Context context;
    protected View rootView;
    protected LayoutInflater inflater;
    private String title;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only once, so a title that changes after creation is not seen by the onResume and
        // onPause analytics calls.
        title = getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Overwrites the value set in onAttach with getHostActivity(), which subclasses may
        // override; context is taken from the same value.
        activity = getHostActivity();
        this.context = activity;
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated; the presenter is detached later, in
        // onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no activity reference is held while detached; context is left as it is.
        this.activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume and uses the same title captured in onCreate.
        MobclickAgent.onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getTitle();

    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Drops a view left from an earlier onViewCreated before setupComponent may put a new
        // presenter into the field.
        if (presenter != null)
            presenter.detachView();
        setupComponent(BaseApplication.getInstance().getAppComponent());
        // Attaches only if injection has left a presenter in place; attachPresenter runs next and
        // may attach the same view again.
        if (presenter != null)
            presenter.attachView(this);
        attachPresenter();
        initViews();
        initListeners();
    }

    public abstract void attachPresenter();

    protected abstract void setupComponent(AppComponent appComponent);
}

/*
 * Fragment counterpart of the base activity. In onCreate it instantiates the presenter from the
 * second type argument and attaches itself as its view, and getContext returns the context saved
 * in onAttach.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment implements MvpView {
    private Context context;
    public P presenter;

    private P createPresenter() {
        try {
            // Same reflection rule as the activity: the direct superclass must be parameterised
            // and P must have an accessible no-argument constructor; otherwise the failure is
            // logged and the result is null.
            Class<?> clz = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return (P) (clz.newInstance());
        } catch (Exception e) {
            Log.e("dev", "BaseFragment获取presenter的实例失败！！！");
        }
        return null;
    }

    @Override
    public Context getContext() {
        // Null until onAttach runs. Since onAttach precedes onCreate, the presenter's onCreate
        // already sees a context.
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }
    }
}

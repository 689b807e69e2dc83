/*
 * Base activity for the MVP screens. In onCreate it builds the presenter by reflection from its
 * second type argument, attaches itself as the view and registers in ActivityStack, and onDestroy
 * removes it again. Every content view it is given is wrapped in a FitStatusBarLayout, with the
 * status bar made transparent.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityStack;
import com.lornelia.cloudpcsdk.sunmoonlib.util.StatusBarUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.view.FitStatusBarLayout;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<V extends MvpView, P extends
        BasePresenter<V>> extends FragmentActivity implements MvpView {

    /**
     * presenter and mPresenter are assigned the same instance in onCreate.
     */
    public P presenter;
    public P mPresenter;
    public final String tag = getClass().getSimpleName();

    private P createPresenter() {
        try {
            // Argument index 1 is P. This works only when the direct superclass is a parameterised
            // BaseActivity and P has an accessible no-argument constructor; any failure is logged
            // and gives null.
            Class<?> clz = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return (P) (clz.newInstance());
        } catch (Exception e) {
            Log.e("dev", "BaseActivity获取presenter的实例失败！！！");
        }
        return null;
    }

    private boolean useFitStatusBar = true;

    public String loadString(int id) {
        return getResources().getString(id);
    }

    public String getstring(int id) {
        return loadString(id);
    }

    public String getResString(int id) {
        return loadString(id);
    }

    @Override
    public void showToast(String text) {
        // Null or empty text is ignored rather than shown as a blank toast.
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        presenter = createPresenter();
        mPresenter = presenter;
        if (null != presenter) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates with no parent and hands off to the View overload, so layouts given by ID are
        // wrapped in the same way.
        View root = getLayoutInflater().inflate(layoutResID, null);
        setContentView(root);
    }

    @Override
    public void setContentView(View view) {
        if (useFitStatusBar) {
            super.setContentView(new FitStatusBarLayout(this, view));
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        } else super.setContentView(view);
    }
}

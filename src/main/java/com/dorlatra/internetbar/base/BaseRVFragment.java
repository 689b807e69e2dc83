/*
 * Fragment counterpart of the list base: it adds reflective adapter creation and
 * PullLoadMoreRecyclerView setup on top of BaseFragment2's lifecycle. A variant of the setup adds
 * no divider decoration. It overrides attachPresenter to attach this fragment as the view, and
 * detaches the presenter in onDestroyView as well as in BaseFragment2.onDestroy. Paging starts at
 * pageIndex 0, with pageSize 21 here against 20 in the activity base.
 */
package com.dorlatra.internetbar.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Constructor;

public abstract class BaseRVFragment<P extends MvpPresenter, T> extends BaseFragment2<P>
        implements PullLoadMoreRecyclerView.a_2 {
    @Bind(R.id.recycler_view)
    protected PullLoadMoreRecyclerView mRecyclerView;
    protected T adapter;
    protected int pageIndex = 0,pageSize=21;

    // 通过带 Context 参数的构造方法反射创建实例，失败时返回 null
    public Object instantiate(Class<?> cls){
        Object obj = null;
        try {
            Constructor<?> cs = cls.getDeclaredConstructor(Context.class);
            cs.setAccessible(true);
            // context is set in BaseFragment2.onCreateView, so calling this before then passes
            // null to the constructor.
            obj = cs.newInstance(context);
        } catch (Exception e) {}
        return obj;
    }

    @Override
    public void onRefresh() {
        mRecyclerView.e(true);
    }

    @Override
    public void N() {}

    protected void setupAdapter(Class<? extends RecyclerView.Adapter> cls,boolean flushAble,boolean loadAble,int divider){
        // Unchecked cast; when instantiate returns null, setupRecycler skips the adapter block.
        adapter = (T) instantiate(cls);
        setupRecycler(flushAble,loadAble,divider);
    }

    protected void setupRecycler(boolean flushAble,boolean loadAble,int divider){
        if(mRecyclerView!=null)
            mRecyclerView.a(divider);
        if(adapter!=null){
            mRecyclerView.a((RecyclerView.Adapter) adapter);
            mRecyclerView.a(this);
            mRecyclerView.c(flushAble);
            mRecyclerView.d(loadAble);
            // ContextCompat.getColor needs activity to be non-null; onAttach and onCreateView set
            // it while the fragment is attached.
            com.wuxiaolong.pullloadmorerecyclerview.a_2 decoration = new com.wuxiaolong.pullloadmorerecyclerview.a_2(ContextCompat.getColor(activity,R.color.color_divider),1,0,0);
            decoration.a(false);
            mRecyclerView.a(decoration);
        }
    }

    /**
     * Same steps as setupAdapter except that no decoration is added; the divider argument still
     * goes to a(int).
     */
    protected void setupAdapterWithoutDivider(Class<? extends RecyclerView.Adapter> cls,boolean flushAble,boolean loadAble,int divider){
        adapter = (T) instantiate(cls);
        setupRecyclerWithoutDivider(flushAble,loadAble,divider);
    }

    protected void setupRecyclerWithoutDivider(boolean flushAble,boolean loadAble,int divider){
        if(mRecyclerView!=null)
            mRecyclerView.a(divider);
        if(adapter!=null) {
            mRecyclerView.a((RecyclerView.Adapter) adapter);
            mRecyclerView.a(this);
            mRecyclerView.c(flushAble);
            mRecyclerView.d(loadAble);
        }
    }

    public void stopLoadMore(){
        // No null check; mRecyclerView must be bound, which holds between onViewCreated and
        // onDestroyView.
        mRecyclerView.h();
    }

    @Override
    public void attachPresenter() {
        // BaseFragment2.onViewCreated has already attached this fragment; for BasePresenter a
        // second attachView only stores the same reference again.
        if(presenter!=null)
            presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter subscriptions as soon as the views go away; onDestroy calls detachView
        // once more, and for BasePresenter that just clears the view again and unsubscribes an
        // already unsubscribed composite.
        if(presenter!=null)
            presenter.detachView();
    }
}

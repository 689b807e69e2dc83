/*
 * Abstract list activity base that builds a RecyclerView adapter by reflection and configures the
 * ButterKnife-bound PullLoadMoreRecyclerView with it. It also keeps paging fields for subclasses.
 * setupAdapter instantiates the adapter class through its Context constructor, then setupRecycler
 * applies the divider argument, the adapter, this activity as listener, the refresh and load-more
 * flags and a divider decoration. The refresh and N callbacks are empty so subclasses can override
 * them.
 */
package com.dorlatra.internetbar.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Constructor;

/**
 * 描述: .列表
 */
public abstract class BaseRVActivity<P extends MvpPresenter, T> extends BaseActivity<P> implements PullLoadMoreRecyclerView.a_2 {
    protected int pageIndex=0;
    protected int pageSize = 20;
    @Bind(R.id.recycler_view)
    protected PullLoadMoreRecyclerView mRecyclerView;
    protected T adapter;

    // 通过带 Context 参数的构造方法反射创建实例，失败时返回 null
    public Object instantiate(Class<?> cls){
        Object obj = null;
        try {
            Constructor<?> cs = cls.getDeclaredConstructor(Context.class);
            cs.setAccessible(true);
            // A class with no (Context) constructor, or one whose constructor throws, ends up here
            // with obj still null.
            obj = cs.newInstance(context);
        } catch (Exception e) {}
        return obj;
    }

    @Override
    public void onRefresh() {}

    @Override
    public void N() {}
    protected void setupAdapter(Class<? extends RecyclerView.Adapter> cls,boolean flushAble,boolean loadAble,int divider){
        // Unchecked cast; a null result leaves adapter null, and setupRecycler then only makes the
        // first a(divider) call.
        adapter = (T) instantiate(cls);
        setupRecycler(flushAble,loadAble,divider);
    }

    protected void setupRecycler(boolean flushAble,boolean loadAble,int divider){
        // Only this call checks for null; the block below assumes mRecyclerView is bound whenever
        // adapter is non-null.
        if(mRecyclerView!=null)
            mRecyclerView.a(divider);
        if(adapter!=null){
            mRecyclerView.a((RecyclerView.Adapter) adapter);
            mRecyclerView.a(this);
            mRecyclerView.c(flushAble);
            mRecyclerView.d(loadAble);
            com.wuxiaolong.pullloadmorerecyclerview.a_2 decoration = new com.wuxiaolong.pullloadmorerecyclerview.a_2(ContextCompat.getColor(this,R.color.color_divider),1,0,0);
            decoration.a(false);
            mRecyclerView.a(decoration);
        }
    }

    protected void disableRefresh(){
        // No null check, so this needs mRecyclerView to be bound already.
        mRecyclerView.e(false);
    }
}

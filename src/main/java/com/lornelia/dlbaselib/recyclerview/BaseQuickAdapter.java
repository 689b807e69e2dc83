/*
 * Positions 0 to size-1 are data rows bound through the subclass's convert; while load-more is
 * active, one footer row sits at position size. The footer state is held in three flags here plus
 * the LoadMoreView status. Binding a footer in the default status marks it loading and asks the
 * listener for a page; the caller then answers with loadMoreComplete, loadMoreEnd or loadMoreFail.
 * Holders are built by reflection as the K class named in the subclass's type arguments.
 */
package com.lornelia.dlbaselib.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.dlbaselib.recyclerview.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one item layout and a data list, with item and item-child click
 * listeners and an optional load-more footer (shown after the data once a load-more listener is
 * set; binding it asks the listener for the next page).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the footer row. A subclass overriding getDefItemViewType must not return this
     * value, or a data row would be created and bound as the footer.
     */
    public static final int LOADING_VIEW = 0x00000222;

    /**
     * The list passed in is kept as the backing list, not copied. Changes the caller makes to it
     * directly need a notify call from the caller.
     */
    protected List<T> mData;
    protected int mLayoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private LoadMoreView loadMoreView;
    private int pageSize;
    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    /**
     * loadMoreEnable decides whether the footer row exists. nextLoadEnable turns false after
     * loadMoreEnd, so the end footer never requests. loading stays true from a request until one
     * of the three loadMore answers, so rebinds in the meantime request nothing.
     */
    private boolean loadMoreEnable = false;
    private boolean nextLoadEnable = false;
    private boolean loading = false;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Views the list as a list of another item type; it is the same list, not a copy. */
    @SuppressWarnings("unchecked")
    public static <E> List<E> cast(List<?> list) {
        return (List<E>) list;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Only when load-more is wired up: a new first page restarts paging. An earlier end or
        // fail status is cleared, so the footer will request again.
        if (requestLoadMoreListener != null && loadMoreView != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(@Nullable Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        mData.addAll(newData);
        // The inserted range starts at the old size. For example, 20 rows plus 10 new ones give
        // notifyItemRangeInserted(20, 10), and the footer just moves down behind them.
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** pageSize is the number of items a full page brings; see {@link #disableLoadMoreIfNotFullPage()}. */
    public void setLoadMoreView(LoadMoreView loadMoreView, int pageSize) {
        this.loadMoreView = loadMoreView;
        this.pageSize = pageSize;
    }

    /**
     * Resets all three flags to start paging, which overrides an earlier setEnableLoadMore(false),
     * and sends no notification. The footer still appears only once setLoadMoreView has given it a
     * view.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.nextLoadEnable = true;
        this.loading = false;
    }

    public int getLoadMoreViewCount() {
        // The footer needs a listener, a view, enabled load-more and at least one data row. An
        // empty list never shows the footer or triggers a request, so the first page must come in
        // through setNewData or addData.
        if (requestLoadMoreListener == null || loadMoreView == null || !loadMoreEnable || mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        return mData.size();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Compares the footer count before and after the flag change, so the RecyclerView gets exactly
     * the matching remove or insert. When nothing is wired up, both counts are 0 and nothing is
     * notified. A re-inserted footer starts in the default status, so binding it loads again.
     */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** A first page shorter than the page size is the whole list: no footer, no further loads. */
    public void disableLoadMoreIfNotFullPage() {
        // Before setLoadMoreView, pageSize is 0 and nothing is disabled. With pageSize 20 and 12
        // rows, the footer is removed.
        if (mData.size() < pageSize) {
            setEnableLoadMore(false);
        }
    }

    /** The page came in; the footer waits for the next one. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        // Rebinding the footer in the default status can immediately request the next page, for
        // example when the new rows still leave the footer on screen.
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the footer shows the end view and asks for nothing more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page failed: the footer shows the failed view, a tap on which loads again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // nextLoadEnable stays true here. Once a tap puts the status back to default, the rebind
        // requests the page again.
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            final K holder = createBaseViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a failed footer reacts to a tap. The tap returns it to default and
                    // rebinds it, and that bind issues the retry through autoLoadMore.
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                }
            });
            return holder;
        }
        final K holder = createBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so an item moved since binding reports where
                // it is now. A holder that is leaving the list has NO_POSITION and reports
                // nothing.
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            // Binding the footer is what triggers the next page request. This happens each time
            // the footer row is bound, including after notifyItemChanged.
            autoLoadMore();
            loadMoreView.convert(holder);
            return;
        }
        convert(holder, getItem(position));
    }

    private void autoLoadMore() {
        // Requests only when the footer exists, no request is in flight, more pages are allowed
        // and the status is default. A failed or ended footer never requests from a bind.
        if (getLoadMoreViewCount() == 0 || loading || !nextLoadEnable
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loading = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                requestLoadMoreListener.onLoadMoreRequested();
            }
        };
        // Posting moves the listener call past the current bind and layout pass, so the listener
        // can change data and notify the adapter, which RecyclerView rejects during layout.
        // Without a RecyclerView, the listener runs inline during the bind.
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    /** Makes a holder of the class K this adapter is declared with (BaseViewHolder if none). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = getHolderClass(getClass());
        if (holderClass == null) {
            holderClass = getDefaultHolderClass();
        }
        if (holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                // A non-static inner holder class takes its enclosing instance as the first
                // constructor argument. This adapter is passed for it, which works only if the
                // adapter is an instance of the holder's declaring class.
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass, e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    /** The holder class of an adapter declared without type arguments. */
    protected Class<? extends BaseViewHolder> getDefaultHolderClass() {
        return BaseViewHolder.class;
    }

    private static Class<?> getHolderClass(Class<?> clazz) {
        // Walks from the concrete class up to BaseQuickAdapter, reading each level's generic
        // superclass. It returns the first type argument that is a BaseViewHolder class. Type
        // variables and parameterized arguments are not Class objects and are skipped; null means
        // none was found.
        for (Class<?> c = clazz; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

/*
 * getView looks each id up with findViewById and caches the view in a SparseArray. A missing id is
 * stored as null, which get treats like an absent key, so that lookup repeats on every call. The
 * adapter reference is set only on holders that BaseQuickAdapter creates for data rows, so child
 * clicks are reported only from those holders.
 */
package com.lornelia.dlbaselib.recyclerview;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * View holder of {@link BaseQuickAdapter}: caches the views looked up by id and routes clicks on
 * the child views given to {@link #addOnClickListener} to the adapter's item-child listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the layout has no such view.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Makes the child clickable and installs a handler that reads the listener and the layout
     * position at click time. A listener set later therefore still applies, and a holder that is
     * leaving (NO_POSITION) reports nothing. Ids missing from the layout are skipped.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null
                            && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getLayoutPosition());
                    }
                }
            });
        }
        return this;
    }
}

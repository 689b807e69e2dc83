/*
 * Adapts an in-memory list to rows of one layout for list-style widgets, leaving per-row binding
 * to subclasses through bindView. getView inflates the layout only when no recycled view is passed
 * in and stores a ViewHolder as the row's tag. On reuse it takes that holder back, so a holder
 * lives as long as its row view. The holder caches child lookups by id and sends clicks on bound
 * children to an OnItemClickListener, along with the row position recorded at bind time.
 * replaceItems swaps the backing list and asks the widget to redraw.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {

    private int layoutId;
    private LayoutInflater inflater;
    private ArrayList<T> items;
    private Context context;

    public BaseViewHolderAdapter(Context context, int layoutId) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.layoutId = layoutId;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The names the row binders of inner adapters use, so they do not reach the outer class's
     * getString/getContext by mistake.
     */
    public String getString2(int resId) {
        return getString(resId);
    }

    public Context getContext2() {
        return context;
    }

    public abstract void bindView(ViewHolder holder, T obj,int position);

    public ArrayList<T> getItems(){
        return items;
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list, so
     * later changes to listData do not show until replaceItems is called again. A null listData
     * makes addAll throw after the list has already been cleared.
     */
    public void replaceItems(List<T> listData){
        this.items.clear();
        this.items.addAll(listData);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items across replaceItems.
        return position;
    }

    private ViewGroup parent;
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with attachToRoot false, so the parent's layout params apply but the list
            // widget adds the view itself.
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Passes null as the item when position is past the end of the list, so bindView must
        // accept a null obj.
        final T item  = position<items.size()? items.get(position) : null;
        // The position is stored before binding so that bindClick, called from bindView, captures
        // the current row.
        holder.position = position;
        this.parent = parent;
        bindView(holder,item,position);
        return convertView;
    }

    public static class ViewHolder implements View.OnClickListener {
        private View rootView;
        private SparseArray<View> viewCache;

        int position;
        public ViewHolder(View itemView) {
            viewCache = new SparseArray<View>();
            rootView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <U extends View> U findView(int resId) {
            // A miss stores null in the cache, so a later call runs the findViewById lookup again.
            U view = (U) viewCache.get(resId);
            if (view == null) {
                view = (U) rootView.findViewById(resId);
                viewCache.put(resId, view);
            }
            return view;
        }

        public void bindClick(int resId, OnItemClickListener listener) {
            // The ClickTag is replaced on every bind, so a recycled row reports its new position.
            // The holder itself is the click listener for every view bound this way.
            findView(resId).setTag(R.id.dl_tag_first, new ClickTag(position, listener));
            findView(resId).setOnClickListener(this);
        }

        public TextView getTextView(int resId) {
            return this.findView(resId);
        }

        public ImageView getImageView(int resId) {
            return this.findView(resId);
        }

        public CompoundButton getCompoundButton(int resId) {
            return this.findView(resId);
        }

        @Override
        public void onClick(View v) {
            // Clicks on views that carry no tag, or a tag without a listener, are ignored.
            final ClickTag tag = (ClickTag)v.getTag(R.id.dl_tag_first);
            if (tag!=null && tag.listener!=null)
                tag.listener.onItemClick(v, tag.position);
        }
    }

    private static class ClickTag {
        int position;
        OnItemClickListener listener;
        public ClickTag(int position, OnItemClickListener listener) {
            this.position = position;
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}

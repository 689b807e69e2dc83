/*
 * Backs a ListView-style BaseAdapter with an ArrayList of items and one row layout, and leaves
 * only row binding to subclasses through convert. getView inflates the layout once per recycled
 * row and tags the row with a ViewHolder that caches child lookups. It then records the position
 * and parent and calls convert. Each data mutator calls notifyDataSetChanged after changing the
 * list. Click handlers registered through ViewHolder.setOnClickListener store the row position in
 * a view tag and route clicks back with it, while helper methods resolve colors, dimensions,
 * strings and drawables against the construction context.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<T> datas;
    /**
     * Holds the parent passed to the most recent getView call; it is null until the first row is
     * built.
     */
    private ViewGroup parent;
    private int layoutId;
    private Context context;

    public BaseListAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
        this.layoutId = layoutId;
        this.context = context;
    }

    public void addData(T data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Called from getView for every row after the holder's position is set, so handlers registered
     * here capture the current position; item is null when position is not below the list size.
     */
    public abstract void convert(ViewHolder helper, T item, int position);

    public void addDatas(List<T> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    public int dimen(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Converts dp to pixels, rounded to the nearest: dp 10 at density 1.5 gives 15 + 0.5 = 15.5,
     * truncated to 15; dp 3 at density 2.625 gives 7.875 + 0.5 = 8.375, so 8.
     */
    public int dp(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Bounds are set to the intrinsic size because views such as TextView.setCompoundDrawables
     * draw the drawable within its own bounds.
     */
    public Drawable drawable(int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public Drawable drawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public T getData(int index) {
        return datas.get(index);
    }

    /**
     * Returns the live backing list, not a copy; changes made through it skip
     * notifyDataSetChanged, so the list refreshes only when one of the mutators here runs.
     */
    public ArrayList<T> getDatas() {
        return datas;
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row: inflate without attaching, because the list
        // adds the row itself, and keep the new holder in the view's tag, which the else branch
        // reads back when the row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        T data = null;
        // The bound check lets convert run with a null item instead of throwing when position is
        // past the end of the list.
        if (position < datas.size()) {
            data = datas.get(position);
        }
        viewHolder.position = position;
        this.parent = parent;
        convert(viewHolder, data, position);
        return convertView;
    }

    public int px(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public void removeData(int index) {
        datas.remove(index);
        notifyDataSetChanged();
    }

    public void setDatas(List<T> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one row by id, and acts as the single click listener for every
     * view registered through setOnClickListener.
     */
    public static class ViewHolder implements View.OnClickListener {
        int position;
        private SparseArray<View> views;
        private View convertView;

        public ViewHolder(View convertView) {
            this.views = new SparseArray<>();
            this.convertView = convertView;
        }

        public Button getButton(int id) {
            return getView(id);
        }

        public CompoundButton getCheckBox(int id) {
            return getView(id);
        }

        public View getConvertView() {
            return convertView;
        }

        public ImageView getImageView(int id) {
            return getView(id);
        }

        public TextView getTextView(int id) {
            return getView(id);
        }

        /**
         * Looks the child up once and caches it in the SparseArray; a lookup that found nothing
         * stores null, which fails the check, so the lookup is retried on the next call. The
         * return type is inferred from the caller, so asking for the wrong type fails with a
         * ClassCastException at the caller's assignment.
         */
        public <U extends View> U getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (U) view;
        }

        @Override
        public void onClick(View v) {
            // Reads the ClickTag stored by setOnClickListener; a view without that tag, or with a
            // null listener, ignores the click.
            ClickTag tag = (ClickTag) v.getTag(R.id.dl_tag_first);
            if (tag != null && tag.listener != null)
                tag.listener.onClick(v, tag.position);
        }

        /**
         * Stores the holder's current position with the listener on the view and routes the click
         * to onClick above; a rebind replaces the tag, so the position reported is the one from
         * the latest convert.
         */
        public void setOnClickListener(int id, OnItemClickListener onClickListener) {
            getView(id).setTag(R.id.dl_tag_first, new ClickTag(position, onClickListener));
            getView(id).setOnClickListener(this);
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
        void onClick(View parent, int position);
    }

}

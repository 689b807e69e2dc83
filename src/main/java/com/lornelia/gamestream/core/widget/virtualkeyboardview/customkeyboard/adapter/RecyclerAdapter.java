/*
 * A generic RecyclerView adapter that orders adapter positions as headers, then an optional empty
 * placeholder, then data items, then footers. It converts between adapter positions and data
 * positions for binding, change notifications and clicks. Subclasses supply convert and may
 * override getViewType. Negative view types stand for the empty, header and footer slots, so
 * onCreateViewHolder can return the stored views as they are. A registered data observer and a
 * layout-change listener both call updateEmptyView, which collapses or restores header and footer
 * heights according to their tags and stretches the empty view over the remaining height.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * T is the item type held in datas. Adapter positions run headers, empty slot, data, footers, and
 * every position helper below assumes that order.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * Fixed view types for the non-data slots. The empty slot is -100, a header at position p is
     * -1000 - p, and the footer at index i is -10000 - i. For example, header 2 becomes -1002 and
     * footer 1 becomes -10001.
     */
    private final int emptyViewType;
    private final int headerViewTypeBase;
    private final int footerViewTypeBase;
    /**
     * True while updateEmptyView has collapsed the fixed views and expanded the empty view. It
     * stops heights from being saved twice.
     */
    private boolean emptyShown = false;
    /**
     * Set by LayoutChangeListener so updateEmptyView resizes the empty view even when it is
     * already shown.
     */
    private boolean layoutHeightChanged = false;
    private Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    /**
     * Backing list for all data items. getDatas hands out this same list, so edits made through it
     * send no notifications.
     */
    private ArrayList<T> datas;
    /**
     * Indexed by the view type that getViewType returns, so data view types must lie between 0 and
     * length - 1.
     */
    private int[] itemLayoutIds;
    private OnItemClickListener itemClickListener;
    private View emptyView;
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;
    private RecyclerAdapter.Divider divider;

    public RecyclerAdapter(RecyclerView recycler, int layoutId) {
        this(recycler, new int[]{layoutId});
    }

    /**
     * Does not attach the adapter to the recycler; the setUse*LayoutManager methods do that. The
     * observer is registered here so that every later notify call runs updateEmptyView.
     */
    public RecyclerAdapter(RecyclerView recycler, int[] layoutIds) {
        emptyViewType = -100;
        headerViewTypeBase = -1000;
        footerViewTypeBase = -10000;
        this.recyclerView = recycler;
        this.context = recycler.getContext();
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutIds = layoutIds;

        datas = new ArrayList<>();
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        registerAdapterDataObserver(new DataObserver());

        recycler.addOnLayoutChangeListener(new LayoutChangeListener());
    }

    /**
     * The empty slot takes one position whenever an empty view is set, even while data is present;
     * in that case it only has zero height.
     */
    private int getEmptyViewCount() {
        return emptyView != null ? 1 : 0;
    }

    // 返回不包括header、empty在内的datas的position
    private int toDataPosition(int position) {
        // Example: with 2 headers and an empty view set, adapter position 5 becomes data position
        // 2. The result is negative for header and empty positions.
        return position - (headerViews.size() + getEmptyViewCount());
    }


    //转换下标，返回包含header、empty在内的Position
    private int toAdapterPosition(int dataPosition) {
        // Inverse of toDataPosition. With 2 headers and an empty view, data index 0 becomes
        // adapter position 3.
        return dataPosition + (headerViews.size() + getEmptyViewCount());
    }

    /**
     * Handles the switch between the empty and non-empty states. It saves each collapsible header
     * or footer height in its tag as "empty_<height>", sets those views to 0, and restores them
     * once data returns.
     */
    private void updateEmptyView() {
        if (emptyView != null) { // 空布局不为null时
            if (datas.size() == 0){ // 当前数据为空时
                // Does nothing while the view is already shown, unless the recycler's height has
                // changed, so repeated notifications cost nothing.
                if (!emptyShown || layoutHeightChanged) {// 由非空到空，或者RecyclerView布局改变时
                    int recyclerHeight = recyclerView.getHeight();
                    int fixedHeight = 0;

                    ArrayList<View> fixedViews = new ArrayList<>();
                    fixedViews.addAll(headerViews);
                    fixedViews.addAll(footerViews);

                    // Tag rules: with no tag the view is hidden. "empty_show" stays visible and
                    // its height is subtracted. "empty_not" stays visible but is not counted. A
                    // tag holding an earlier saved "empty_" height stays hidden. Any other tag
                    // throws.
                    for (View v : fixedViews) {
                        boolean hide = true;
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (tag.toString().contains("empty_show")) {
                                //header或footer显示占位
                                hide = false;
                                // getHeight is the measured height, which is 0 if the view has not
                                // been laid out yet.
                                fixedHeight += v.getHeight();
                            } else if (tag.toString().contains("empty_not")) {
                                //header或footer不显示
                                hide = false;
                            } else if (tag.toString().contains("empty_")) {

                            } else {
                                throw new IllegalStateException("Header and footer tag must be start with 'empty_not' or 'empty_show'");
                            }
                        }
                        //隐藏header和footer
                        if (hide && !emptyShown) {
                            v.setTag("empty_" + v.getLayoutParams().height);
                            setHeight(v, 0);
                        }
                    }

                    emptyShown = true;
                    layoutHeightChanged = false;

                    //占位布局铺满剩余高度
                    setHeight(emptyView, recyclerHeight - fixedHeight);
                }
            }else {
                // Restoring only runs after an earlier switch to empty. Otherwise adding data to a
                // non-empty list leaves heights alone.
                if (emptyShown) {
                    emptyShown = false;
                    ArrayList<View> fixedViews = new ArrayList<>();
                    fixedViews.addAll(headerViews);
                    fixedViews.addAll(footerViews);

                    for (View v : fixedViews) {
                        Object tag = v.getTag();
                        // The pattern matches only saved-height tags such as "empty_-2" or
                        // "empty_120", so "empty_show" and "empty_not" views are never resized
                        // here.
                        if (tag != null && tag.toString().matches("empty_-?\\d*")) {
                            // substring(6) removes the six-character "empty_" prefix. The pattern
                            // allows zero digits, so a bare "empty_" falls back to WRAP_CONTENT
                            // through toInt.
                            int height = toInt(tag.toString().substring(6, tag.toString().length()), ViewGroup.LayoutParams.WRAP_CONTENT);
                            setHeight(v, height);
                        }
                    }
                    // The empty view keeps its adapter position and only collapses to zero height.
                    setHeight(emptyView, 0);
                }

            }
        }
    }

    // 返回在footer中的下标，不属于footer时小于0或超出footer数量
    private int toFooterIndex(int position) {
        // Example: 1 header, an empty view and 3 data items put position 5 at footer index 0.
        // Earlier positions give negative values.
        return position - (headerViews.size() + getEmptyViewCount() + datas.size());
    }

    /**
     * Unchecked cast with no per-element check, so an element of the wrong type fails only when it
     * is read.
     */
    public static <T> List<T> cast(List<?> list) {
        return (List<T>) list;
    }

    private int toFooterPosition(int footerIndex) {
        return footerIndex + (headerViews.size() + getEmptyViewCount() + datas.size());
    }

    /**
     * True only at the single position right after the headers, and only while an empty view is
     * set, whether or not data exists.
     */
    private boolean isEmptyPosition(int position) {
        int headerCount = position - headerViews.size();
        return emptyView != null && headerCount == 0;
    }

    private boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    private boolean isFooterPosition(int position) {
        int footerIndex = toFooterIndex(position);
        return footerIndex >= 0 && footerIndex < footerViews.size();
    }

    private boolean isDataPosition(int position) {
        int dataPosition = toDataPosition(position);
        return dataPosition >= 0 && dataPosition < datas.size();
    }

    /**
     * The view must already have layout params. add*View and setEmptyView assign default params
     * partly for this reason.
     */
    public static void setHeight(android.view.View v, int h) {
        android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = h;
        v.setLayoutParams(params);
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null or empty input, so those cases
     * return defValue as well.
     */
    public static int toInt(String s, int defValue) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
        }

        return defValue;
    }

    public void addData(T data) {
        datas.add(data);
        // Notifies at the new last data slot. Example: with 1 header and an empty view, adding a
        // third item notifies position 4. The observer then updates the empty state.
        notifyItemInserted(toAdapterPosition(datas.size() - 1));
    }

    public void addData(T data, int index) {
        // index must be between 0 and the current size, or ArrayList throws before any
        // notification is sent.
        datas.add(index, data);
        notifyItemInserted(toAdapterPosition(index));
    }

    public void addDatas(int index, List<T> datas) {
        if (datas != null) {
            this.datas.addAll(index, datas);
            // Sends a full refresh instead of a range insert. The observer's onChanged then
            // re-checks the empty state.
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Sends no notification, so the footer appears after the next data notification. Views that
     * already have layout params keep them.
     */
    public void addFooterView(View v) {
        footerViews.add(v);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * width and height are used only when the view has no layout params of its own.
     */
    public void addFooterView(View v, int width, int height) {
        footerViews.add(v);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
    }

    /**
     * Header positions equal their list index. Adding one shifts every later position, and nothing
     * here notifies the recycler.
     */
    public void addHeaderView(View v) {
        headerViews.add(v);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addHeaderView(View v, int width, int height) {
        headerViews.add(v);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
    }

    /**
     * Removes the whole data range starting at the first data slot. The observer's
     * onItemRangeRemoved then shows the empty view.
     */
    public void clearData() {
        int count = datas.size();
        datas.clear();
        notifyItemRangeRemoved(toAdapterPosition(0), count);
    }

    public int color(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Called only for data positions. position is the index in datas, not the adapter position.
     */
    public abstract void convert(ViewHolder holder, T item, int position);

    public int dimen(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Rounds to the nearest pixel. Example: density 2.75 and 10 dp give 27.5 + 0.5, which
     * truncates to 28.
     */
    public int dp(int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bounds are set to the intrinsic size so the drawable can be drawn or put into compound
     * drawables without another setBounds call.
     */
    public Drawable drawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public Drawable drawable(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public Context getContext() {
        return context;
    }

    public T getData(int index) {
        return datas.get(index);
    }

    /** 数据总数 */
    public final int getDataCount() {
        return datas.size();
    }

    /**
     * Returns the live list, not a copy; use getDatasClone for a snapshot.
     */
    public ArrayList<T> getDatas() {
        return datas;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> getDatasClone() {
        // Shallow copy: the items themselves are shared with the adapter.
        return (ArrayList<T>) datas.clone();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    @Override
    public final int getItemCount() {
        // Includes the empty slot whenever an empty view is set, so an adapter with no data still
        // reports headers + 1 + footers.
        return headerViews.size() + getEmptyViewCount() + datas.size() + footerViews.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (isEmptyPosition(position)) {
            return -100;
        }
        if (isHeaderPosition(position)) {
            // Example: the header at position 1 gets type -1001, which onCreateViewHolder maps
            // back to headerViews index 1.
            return -1000 - position;
        }
        if (isFooterPosition(position)) {
            // Example: footer index 2 gets type -10002.
            return -10000 - toFooterIndex(position);
        }

        return getViewType(toDataPosition(position));
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Override this to choose a layout. The returned value indexes itemLayoutIds, and the default
     * of 0 uses the first layout.
     */
    public int getViewType(int position) {
        return 0;
    }

    public int indexOfData(T data) {
        return datas.indexOf(data);
    }

    public View inflate(int layoutId, ViewGroup root) {
        return inflater.inflate(layoutId, root, false);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Fixed views are never bound. Their content is managed by whoever added them.
        if (isEmptyPosition(position) || isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        // The item listener is attached at bind time, so a listener set later reaches only holders
        // bound after that. The holder's onClick handles the click.
        if (itemClickListener != null) {
            holder.getItemView().setOnClickListener(holder);
        }
        // Converts back to a data index, so convert and the click callbacks see the same
        // numbering.
        int dataPosition = toDataPosition(position);
        convert(holder, datas.get(dataPosition), dataPosition);
    }

    @Override
    public final RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Decodes the types from getItemViewType. -100 is the empty view, a type at or below
        // -10000 is footer index -10000 - type, and a type above -1000 is a data layout index.
        // Anything else is header index -1000 - type; for example, -1002 gives header 2. -100 is
        // tested first because it also lies above -1000.
        if (viewType == emptyViewType) {
            itemView = emptyView;
        } else if (viewType <= footerViewTypeBase) {
            itemView = footerViews.get(footerViewTypeBase - viewType);
        } else if (viewType > headerViewTypeBase) {
            itemView = inflater.inflate(itemLayoutIds[viewType], parent, false);
        } else {
            itemView = headerViews.get(headerViewTypeBase - viewType);
        }

        // Fixed views are passed in as they are, so each header, footer or empty view becomes the
        // itemView of its own holder.
        return new ViewHolder(itemView, this);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts any animations registered with setAnimation each time a holder scrolls back
        // onto the screen.
        holder.startAnimations();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops running animations on detach but keeps their tags, so the next attach restarts
        // them.
        holder.cancelAnimations();
    }

    /**
     * Treats its argument as a dimension resource id and behaves the same as dimen.
     */
    public int px(int dpValue) {
        return context.getResources().getDimensionPixelSize(dpValue);
    }

    public void removeData(int index) {
        datas.remove(index);
        notifyItemRemoved(toAdapterPosition(index));
    }

    /**
     * Removes at the same index count times, since each removal shifts the rest down. index +
     * count must not exceed the size.
     */
    public void removeData(int index, int count) {
        for (int i = 0; i < count; i++) {
            datas.remove(index);
        }
        notifyItemRangeRemoved(toAdapterPosition(index), count);
    }

    /**
     * Uses equals and removes only the first match. Does nothing if the item is absent.
     */
    public void removeData(T data) {
        int index = datas.indexOf(data);
        if (index != -1) {
            removeData(index);
        }
    }

    public void removeFooterView(View v) {
        // The index is looked up while the view is still in the list. The footer position depends
        // only on header, empty and data counts, not on the footer count.
        int index = footerViews.indexOf(v);
        index = toFooterPosition(index);
        footerViews.remove(v);
        notifyItemRemoved(index);
    }

    public void removeHeaderView(View v) {
        // A header's adapter position equals its list index, so no conversion is needed.
        int index = headerViews.indexOf(v);
        headerViews.remove(v);
        notifyItemRemoved(index);
    }

    /**
     * A null list just clears the data. Either way a full refresh follows, and the observer then
     * shows or hides the empty view.
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the previous decoration first so only one Divider is installed. Without a color,
     * only spacing is applied.
     */
    public void setDivider(int dividerSize) {
        if (divider != null) recyclerView.removeItemDecoration(divider);

        divider = new RecyclerAdapter.Divider(dividerSize);

        recyclerView.addItemDecoration(divider);
    }

    /**
     * The color fills the region between headers and footers behind the items, so it shows through
     * the spacing gaps.
     */
    public void setDivider(int dividerSize, int dividerColor) {
        if (divider != null) recyclerView.removeItemDecoration(divider);

        divider = new RecyclerAdapter.Divider(dividerSize, dividerColor);

        recyclerView.addItemDecoration(divider);
    }

    /**
     * Sends no notification. Setting a view adds one to getItemCount and shifts every data and
     * footer position by one.
     */
    public void setEmptyView(View v) {
        emptyView = v;
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The span lookup gives header, empty and footer slots a full row. The adapter is attached
     * here after the layout manager is set.
     */
    public GridLayoutManager setUseGridLayoutManager(boolean vertical, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, vertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new SpanSizeLookup(spanCount));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        return layoutManager;
    }

    /**
     * The layout manager is set before the adapter, as in the grid variant.
     */
    public LinearLayoutManager setUseLinearLayoutManager(boolean vertical) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(this);
        return layoutManager;
    }

    /**
     * No span lookup here, so fixed views take a single column unless their own layout params say
     * otherwise.
     */
    public StaggeredGridLayoutManager setUseStaggeredGridLayoutManager(boolean vertical, int spanCount) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, vertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
        return layoutManager;
    }

    /**
     * index is a data index, and it is converted before notifying.
     */
    public void updateData(int index) {
        notifyItemChanged(toAdapterPosition(index));
    }

    public void updateData(T data) {
        int index = datas.indexOf(data);
        if (index != -1) {
            notifyItemChanged(toAdapterPosition(index));
        }
    }

    /**
     * Per-view state used in two ways. As a view's plain tag it holds animation data for
     * setAnimation, and under the key R.id.dl_tag_first it holds the child click listener. One
     * view can carry both instances.
     */
    private static class ItemAnimationTag {
        boolean animationCancelled;
        Animation animation;
        int animationId;
        OnItemChildClickListener clickListener;
    }

    /**
     * Only changes that can alter the data count re-check the empty state. Range changes and moves
     * leave the count unchanged, so they do nothing.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    }

    /**
     * Reacts only to height changes; width changes do not trigger updateEmptyView. lastHeight
     * starts at -1 so the first layout always triggers it.
     */
    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        int lastHeight = -1;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int currentHeight = recyclerView.getHeight();
            if (lastHeight != currentHeight) {
                lastHeight = currentHeight;
                layoutHeightChanged = true;
                updateEmptyView();
            }
        }
    }

    /**
     * position is a data index, already converted from the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recycler, View itemView, int position);
    }

    public interface OnItemChildClickListener {
        void onClick(View v, int index);
    }

    /**
     * Binds one nested child inside setViewGroup; index is the child's position in the passed
     * list.
     */
    public interface ConvertCallback<T> {
        void convert(ViewHolder holder, T data, int index);
    }

    /**
     * Holds a view-lookup cache and the ids of animated children. It is also the click listener
     * for the item view and for child views registered with setOnClickListener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerAdapter adapter;
        /**
         * Cache of findViewById results keyed by id. A null result is cached as null, so the next
         * call looks it up again.
         */
        private SparseArray<View> views;
        private View rootView;
        private Set<Integer> animatedViewIds;

        public ViewHolder(View itemView, RecyclerAdapter adapter) {
            super(itemView);
            this.views = new SparseArray<>();
            this.rootView = itemView;
            this.adapter = adapter;
            this.animatedViewIds = new HashSet<>();
        }

        /**
         * Views whose tag is not an ItemAnimationTag throw inside the try and are skipped. Views
         * that are not visible, or were cancelled with clearAnimation, are not started.
         */
        void startAnimations() {
            for (int id : animatedViewIds) {
                View v = getView(id);
                try {
                    ItemAnimationTag tag = (ItemAnimationTag) v.getTag();
                    if (!tag.animationCancelled &&
                            v.getVisibility() == View.VISIBLE) {
                        v.startAnimation(tag.animation);
                    }
                } catch (Exception e) { /* ignore */ }
            }
        }

        void cancelAnimations() {
            for (int id : animatedViewIds) {
                View v = getView(id);
                if (v != null) {
                    v.clearAnimation();
                }
            }
        }

        /**
         * Marks the animation cancelled and stops tracking the id. An animation that is already
         * running is not stopped here.
         */
        public void clearAnimation(int id) {
            View v = getView(id);
            try {
                ItemAnimationTag tag = (ItemAnimationTag) v.getTag();
                tag.animationCancelled = true;
            } catch (Exception e) { /* ignore */ }
            animatedViewIds.remove(id);
        }

        public Button getButton(int id) {
            return getView(id);
        }

        public CompoundButton getCheckBox(int id) {
            return getView(id);
        }

        public ImageView getImageView(int id) {
            return getView(id);
        }

        public View getItemView() {
            return itemView;
        }

        public TextView getTextView(int id) {
            return getView(id);
        }

        @SuppressWarnings("unchecked")
        public <U extends View> U getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = rootView.findViewById(id);
                views.put(id, v);
            }
            return (U) v;
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();

            // -1 is RecyclerView.NO_POSITION, returned while the holder is unbound or its position
            // is pending, so such clicks are dropped.
            if (adapterPosition != -1) {
                int position = adapter.toDataPosition(adapterPosition);
                // A click on the item view goes to the adapter listener. Any other view must be a
                // child registered through setOnClickListener.
                if (v == itemView) {
                    if (adapter.itemClickListener != null) {
                        adapter.itemClickListener.onItemClick(adapter.recyclerView, v, position);
                    }
                } else {
                    try {
                        // Reads the keyed tag, not the plain tag, so it finds the listener stored
                        // by setOnClickListener. A missing tag is ignored.
                        ItemAnimationTag tag = (ItemAnimationTag) v.getTag(R.id.dl_tag_first);
                        tag.clickListener.onClick(v, position);
                    } catch (Exception e) { /* ignore */ }
                }
            }
        }

        /**
         * Uses the view's plain tag, replacing any tag of another type. The animation is reloaded
         * only when the id differs from the cached one.
         */
        public void setAnimation(int id, int animationId) {
            View v = getView(id);
            ItemAnimationTag tag = null;
            Object V = v.getTag();
            if (V == null || !(V instanceof ItemAnimationTag)) {
                tag = new ItemAnimationTag();
                v.setTag(tag);
            } else {
                tag = (ItemAnimationTag) V;
            }
            tag.animationCancelled = false;
            if (tag.animation == null || tag.animationId != animationId) {
                tag.animationId = animationId;
                tag.animation = AnimationUtils.loadAnimation(v.getContext(), animationId);
            }
            animatedViewIds.add(id);
        }

        /**
         * Stores the listener under a keyed tag so it does not clash with the plain animation tag.
         * The holder itself receives the click.
         */
        public void setOnClickListener(int id, OnItemChildClickListener l) {
            View v = getView(id);
            ItemAnimationTag tag = null;
            Object V = v.getTag(R.id.dl_tag_first);
            if (V == null || !(V instanceof ItemAnimationTag)) {
                tag = new ItemAnimationTag();
                v.setTag(R.id.dl_tag_first, tag);
            } else {
                tag = (ItemAnimationTag) V;
            }
            tag.clickListener = l;
            v.setOnClickListener(this);
        }

        /**
         * Reuses existing children and inflates more only when needed. Example: with 5 children
         * and 3 items, children 0 to 2 are bound and shown, and 3 and 4 are set to GONE. A null
         * list hides every child.
         */
        public <T> void setViewGroup(int id, int layoutId, List<T> datas, ConvertCallback<T> callback) {
            ViewGroup viewGroup = getView(id);
            int count = datas == null ? 0 : datas.size();
            for (int i = 0; i < count; i++) {
                if (viewGroup.getChildCount() <= i) {
                    View v = adapter.inflate(layoutId, viewGroup);
                    ViewHolder holder = new ViewHolder(v, adapter);
                    // Each child's plain tag must hold its ViewHolder, because the binding step
                    // below reads it back. Children added by other code need the same tag.
                    v.setTag(holder);
                    viewGroup.addView(v);
                }
                ViewHolder holder = (ViewHolder) viewGroup.getChildAt(i).getTag();
                callback.convert(holder, datas.get(i), i);
                viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            }
            for (int i = viewGroup.getChildCount() - 1; i >= count; i--) {
                viewGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Spacing and optional background color for the items. Grid and staggered layouts get left and
     * top offsets plus padding on the recycler; linear layouts get a trailing gap between data
     * items.
     */
    public class Divider extends RecyclerView.ItemDecoration {
        int dividerSize;
        Paint dividerPaint;
        /**
         * A zero-size footer added to grids when no footer exists, so footer index 0 always exists
         * to carry the spacing below the last row.
         */
        View footerPaddingView;

        public Divider(int dividerSize) {
            this.dividerSize = dividerSize;
        }

        public Divider(int dividerSize, int dividerColor) {
            this.dividerSize = dividerSize;
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) view.getLayoutParams();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            RecyclerView.Adapter adapter = parent.getAdapter();

            int position = params1.getViewLayoutPosition();

            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                boolean vertical = true;
                if(layoutManager instanceof GridLayoutManager){
                    vertical = ((GridLayoutManager) layoutManager).getOrientation()
                            == GridLayoutManager.VERTICAL;
                }else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    vertical = ((StaggeredGridLayoutManager) layoutManager).getOrientation() ==
                            StaggeredGridLayoutManager.VERTICAL;
                }

                // Makes sure at least one footer exists. Once a real footer sits beside the
                // padding view, the padding view is removed.
                if (footerViews.size() == 0) {
                    if (footerPaddingView == null) {
                        footerPaddingView = new View(getContext());
                        footerPaddingView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }

                    addFooterView(footerPaddingView);
                } else if (footerViews.size() > 1 && footerViews.contains(footerPaddingView)) {
                    removeFooterView(footerPaddingView);
                }

                if (vertical) {
                    // Each cell gets only a left and top offset, so the recycler's right padding
                    // supplies the right edge. Example: with dividerSize 8, every data cell gets 8
                    // left and 8 top, and the recycler gets 8 right padding.
                    parent.setPadding(0, 0, dividerSize, 0);
                    outRect.set(dividerSize, dividerSize, 0, 0);
                    if (isDataPosition(position)) return;

                    // Non-data slots get only the left offset, except footer index 0, which falls
                    // through to get the top offset below the last row.
                    outRect.set(dividerSize, 0, 0, 0);
                    if (toFooterIndex(position) != 0) return;
                } else {
                    // Horizontal grids get bottom padding on the recycler and a left and top
                    // offset on every position.
                    parent.setPadding(0, 0, 0, dividerSize);
                }

                outRect.set(dividerSize, dividerSize, 0, 0);
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // The last adapter position gets no trailing gap. Example: with 5 items and
                // dividerSize 4, positions 0 to 3 get 4 px after them and position 4 gets 0.
                int offset = position == adapter.getItemCount() - 1 ? 0 : dividerSize;

                // Header, empty and footer slots get no spacing in linear layouts.
                if (!isDataPosition(position)) {
                    outRect.set(0, 0, 0, 0);
                } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    outRect.set(0, 0, 0, offset);
                } else {
                    outRect.set(0, 0, offset, 0);
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (dividerPaint != null) {
                View headerView = null;
                View footerView = null;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int position = params.getViewLayoutPosition();

                    if (isHeaderPosition(position)) {
                        headerView = child;
                    }
                    if (isFooterPosition(position)) {
                        footerView = child;
                        break;
                    }
                }

                int left = 0;
                int top = headerView == null ? 0 : headerView.getBottom();
                int right = parent.getWidth();
                int bottom = footerView == null ? parent.getHeight() : footerView.getTop();

                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Gives header, empty and footer slots the full span count so they take a whole row, and gives
     * each data item one span.
     */
    public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        int spanCount;

        public SpanSizeLookup(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            return isEmptyPosition(position) || isHeaderPosition(position) || isFooterPosition(position) ? spanCount : 1;
        }
    }
}

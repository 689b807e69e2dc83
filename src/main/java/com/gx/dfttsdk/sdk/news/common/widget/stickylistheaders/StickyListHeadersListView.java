/*
 * Stacks a ListView and, over its top edge, a frame that shows the header of the current section.
 * The scroll listener and a data observer turn the first visible row into an adapter position and
 * pass it to updateSticky. updateSticky asks for a new header view only when the section id
 * changes. SectionAdapter wraps the adapter for the list and puts a header above each row that
 * starts a section. stickyHeaderId is shared by both paths, and Long.MIN_VALUE means that no
 * header is shown.
 */
package com.gx.dfttsdk.sdk.news.common.widget.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose rows fall into sections: each section starts with its header, and the header of
 * the section at the top stays pinned there while the list scrolls.
 */
public class StickyListHeadersListView extends FrameLayout {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                           boolean currentlySticky);
    }

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    private final ListView list;
    /**
     * Added after the list, so the FrameLayout draws it above the list's top.
     */
    private final FrameLayout stickyContainer;
    private StickyHeaderAdapter adapter;
    private View stickyHeader;
    /**
     * Long.MIN_VALUE means no sticky header is shown.
     */
    private long stickyHeaderId = Long.MIN_VALUE;
    private OnHeaderClickListener headerClickListener;
    private OnStickyHeaderChangedListener stickyChangedListener;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyContainer = new FrameLayout(context);
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Converts a list position to an adapter position. With one header view added
                // through addHeaderView, firstVisibleItem 0 gives -1 and the sticky header is
                // cleared.
                updateSticky(firstVisibleItem - list.getHeaderViewsCount());
            }
        });
    }

    public void addHeaderView(View v) {
        list.addHeaderView(v);
    }

    public void setEmptyView(View v) {
        list.setEmptyView(v);
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        this.stickyChangedListener = listener;
    }

    public void setAdapter(StickyHeaderAdapter stickyAdapter) {
        // Must be assigned before new SectionAdapter(), because the SectionAdapter constructor
        // registers on this field.
        this.adapter = stickyAdapter;
        list.setAdapter(new SectionAdapter());
        stickyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Resetting the id forces updateSticky to build a new header even when the section
                // id is the same, since its data may have changed.
                stickyHeaderId = Long.MIN_VALUE;
                updateSticky(list.getFirstVisiblePosition() - list.getHeaderViewsCount());
            }
        });
    }

    private void updateSticky(final int position) {
        // An empty adapter, a list header view at the top, or a position out of range removes the
        // pinned header.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            stickyContainer.removeAllViews();
            stickyHeaderId = Long.MIN_VALUE;
            return;
        }
        long id = adapter.getHeaderId(position);
        // While the top row stays in the same section, the existing view is kept, so the header is
        // not rebuilt on every scroll frame.
        if (id == stickyHeaderId) {
            return;
        }
        stickyHeaderId = id;
        // convertView is null, so the adapter builds a new header each time the section changes.
        stickyHeader = adapter.getHeaderView(position, null, stickyContainer);
        stickyContainer.removeAllViews();
        stickyContainer.addView(stickyHeader);
        final long headerId = id;
        // The click reports the position at which this section became sticky, with currentlySticky
        // true.
        stickyHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, true);
                }
            }
        });
        if (stickyChangedListener != null) {
            // Called only when the pinned section changes, not on every scroll.
            stickyChangedListener.onStickyHeaderChanged(this, stickyHeader, position, id);
        }
    }

    /** Puts each section's header above its first row. */
    private class SectionAdapter extends BaseAdapter {

        SectionAdapter() {
            // Passes the wrapped adapter's changes on to the list.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is reused only if this wrapper built it, which the tag marks. Otherwise a new
            // vertical row is made.
            LinearLayout row = convertView instanceof LinearLayout && convertView.getTag() == this
                    ? (LinearLayout) convertView : null;
            View oldItem = null;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setTag(this);
            } else {
                // The item is always the last child, after the optional header, so it is handed
                // back to the adapter for reuse.
                oldItem = row.getChildAt(row.getChildCount() - 1);
            }
            View item = adapter.getView(position, oldItem, row);
            // Clears the old header and item before the row is refilled.
            row.removeAllViews();
            // A row starts a section when its header id differs from the previous row's. For ids
            // [1, 1, 2], rows 0 and 2 get a header.
            boolean first = position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
            if (first) {
                // The in-list header is built again each time and not reused, and its clicks
                // report currentlySticky false.
                View header = adapter.getHeaderView(position, null, row);
                final long headerId = adapter.getHeaderId(position);
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerClickListener != null) {
                            headerClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, false);
                        }
                    }
                });
                row.addView(header);
            }
            // addView throws IllegalStateException for a view that already has a parent, so the
            // item is detached first.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            row.addView(item);
            return row;
        }
    }
}

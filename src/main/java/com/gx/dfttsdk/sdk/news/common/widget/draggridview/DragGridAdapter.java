/*
 * Builds one channel-tag cell per position for the drag grid and passes long-press, move and
 * delete events to a registered listener. It reorders no items itself; the listener handles that.
 * Position 0 is drawn as a fixed header cell with no delete button. Edit mode and the selected
 * position are stored here and only take effect the next time getView runs.
 */
package com.gx.dfttsdk.sdk.news.common.widget.draggridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.common.base.adapter.BaseListAdapter;

import java.util.List;

public class DragGridAdapter extends BaseListAdapter<ColumnTag, DragGrid> {
    private boolean editMode;
    /**
     * Starts at -1, which matches no real position, so nothing is highlighted until setEditState
     * is called.
     */
    private int selectedPosition = -1;

    public DragGridAdapter(Context context, List<ColumnTag> items) {
        super(context, items);
        setImages(R.drawable.shdsn_ic_default_pic_bg, R.drawable.shdsn_ic_default_pic_bg);
    }

    /**
     * Titles longer than four characters are cut to their first four plus "...", for example
     * "Technology" becomes "Tech...".
     */
    private String changeStr(String change) {
        if (change.length() > 4) return change.substring(0, 4) + "...";
        else return change;
    }

    private DragGridListener listener;

    public interface DragGridListener {
        void onDelete(int pos);

        void onLongPress(int from);

        void onMove(int from, int to);
    }

    public void notifyLongPress(int from) {
        if (listener != null) {
            listener.onLongPress(from);
        }
    }

    public void setDragGridListener(DragGridListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
    }

    public void setEditState(boolean isEditable, int pos) {
        this.editMode = isEditable;
        this.selectedPosition = pos;

    }


    /**
     * A negative position, such as -1 from an invalid lookup, is dropped instead of being passed
     * to the listener.
     */
    public void moveItem(int from, int to) {
        if (from >= 0 && to >= 0) {
            listener.onMove(from, to);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is ignored.
        View view = View.inflate(context, R.layout.shdsn_item_channel_up, null);
        TextView tvFirst = (TextView) view.findViewById(R.id.tv_first);
        TextView tvNormal = (TextView) view.findViewById(R.id.tv_normal);
        ImageView btnDel = (ImageView) view.findViewById(R.id.iv_channel_del);

        ColumnTag item = items.get(position);
        // The edit flag is written back onto the ColumnTag item, and the delete button's
        // visibility below is read from it.
        item.setResponse(editMode);//删除是否显示标签的属性

        // In edit mode no item is highlighted; otherwise only the item at selectedPosition is.
        if (editMode) {
            item.setSelected(false);
        } else {
            item.setSelected(position == selectedPosition);
        }

        tvNormal.setText(changeStr(item.getTitle()));
        tvNormal.setSelected(item.isSelected());//拖拽标签的点击效果
        tvFirst.setSelected(item.isSelected());//头部标签的点击效果
        tvFirst.setText(item.getTitle());

        // The text view that is not shown is set INVISIBLE rather than GONE, so it keeps its
        // layout space.
        boolean showFirst = position == 0;

        btnDel.setVisibility(item.isResponse() && !showFirst ? View.VISIBLE : View.GONE);//删除的标签是否有删除X
        tvNormal.setVisibility(showFirst ? View.INVISIBLE : View.VISIBLE);
        tvFirst.setVisibility(showFirst ? View.VISIBLE : View.INVISIBLE);

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position this cell had when it was built.
                listener.onDelete(position);
            }
        });

        return view;
    }
}

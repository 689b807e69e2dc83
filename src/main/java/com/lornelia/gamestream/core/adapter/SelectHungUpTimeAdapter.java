/*
 * Shows a single-choice list of SelectHungUpTimeBean rows in a RecyclerView, each with content
 * text, tip text and a selection image. setData takes the list and records the index of the bean
 * marked selected. A row click clears the old selection in both the bean and its visible view,
 * marks the clicked row, and passes its position to the listener. The adapter keeps a reference to
 * the RecyclerView so it can find the previously selected row and update it directly instead of
 * rebinding the whole list.
 */
package com.lornelia.gamestream.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.io.selecthunguptime.SelectHungUpTimeBean;

import java.util.List;

public class SelectHungUpTimeAdapter extends RecyclerView.Adapter<SelectHungUpTimeAdapter.SelectHungUpViewHolder> {
    private LayoutInflater inflater;
    private List<SelectHungUpTimeBean> beans;
    /**
     * Index of the one selected bean. It is 0 before setData is called, and click handling keeps
     * it in step with the beans' selected flags.
     */
    private int selectedIndex = 0;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public SelectHungUpTimeAdapter(Context context, RecyclerView recyclerView, OnItemClickListener itemClickListener){
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has been called, so the list shows nothing instead of failing on
        // a null list.
        return beans == null ? 0 : beans.size();
    }
    /**
     * Replaces the bean at index in place and refreshes only that row. beans must already be set
     * and index must be in range, or the list throws. selectedIndex is left as it is.
     */
    public synchronized  void notifyItem(int index,SelectHungUpTimeBean timeBean){
        beans.remove(index);
        beans.add(index,timeBean);
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(final SelectHungUpViewHolder holder, int position) {
        holder.selectView.setSelected(beans.get(position).isSelected());
        holder.contentView.setText(beans.get(position).getContent());
        holder.tipView.setText(beans.get(position).getTip());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old row may be scrolled off screen and so have no holder. In that case it is
                // rebound through notifyItemChanged, and that later bind reads the bean flag that
                // is cleared just below.
                SelectHungUpViewHolder selectViewHolder = (SelectHungUpViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                if (selectViewHolder != null) {
                    selectViewHolder.selectView.setSelected(false);
                } else {
                    notifyItemChanged(selectedIndex);
                }
                beans.get(selectedIndex).setSelected(false);
                // The position is read at click time rather than taken from the bound position,
                // because rows can move after they are bound.
                selectedIndex = holder.getAdapterPosition();
                beans.get(selectedIndex).setSelected(true);
                // Example: with row 2 selected and row 5 clicked, bean 2 is cleared, selectedIndex
                // becomes 5, and both bean 5 and its view are marked selected.
                holder.selectView.setSelected(true);

                if(itemClickListener != null){
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public SelectHungUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectHungUpViewHolder(inflater.inflate(R.layout.dl_item_select_hung_up_time, parent, false));
    }

    public void setData(List<SelectHungUpTimeBean> beans) {
        this.beans = beans;
        int beansSize = beans.size();
        // If several beans are flagged as selected, the last one wins. If none is, selectedIndex
        // keeps its previous value. A null list throws here.
        for (int i = 0; i < beansSize; i++) {
            if (beans.get(i).isSelected()) {
                selectedIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the three child views, looked up once for each inflated row, so binding does not
     * repeat findViewById.
     */
    static class SelectHungUpViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView tipView;
        private ImageView selectView;

        SelectHungUpViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_select_content);
            tipView = (TextView) itemView.findViewById(R.id.tv_select_tip);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }



    /**
     * Called after the selection has moved, with the clicked row's adapter position.
     */
    public interface OnItemClickListener{
         void onItemClick(int position);
    }
}

/*
 * Shows Products or ServiceType items in a RecyclerView that the adapter configures and attaches
 * itself to. Each bound row shows the item's name and loads a Products image through GlideUtil. It
 * also stores the item as the row view's tag and reports clicks with the current adapter position
 * and the fixed type, so a listener can read the data back from the clicked view.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceType;
import com.lornelia.cloudpcsdk.cloudpc.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的服务或服务类别列表；每项视图的 tag 为其数据，点击时带上构造时给的 type
 */
public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ItemHolder> {

    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Fixed at construction and sent unchanged with every click, so one listener can tell lists
     * apart; ServiceCommendVPAdapter uses 2.
     */
    private final int type;
    private final List<Object> datas = new ArrayList<>();
    private OnItemClickedListener listener;

    public interface OnItemClickedListener {
        void onItemClicked(View view, int position, int type);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;

        ItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.view_product_item_img);
            nameView = (TextView) itemView.findViewById(R.id.view_product_item_name);
        }
    }

    /**
     * Installs a horizontal LinearLayoutManager and sets this adapter on the view, so the caller
     * need not. Later layout calls replace the manager.
     */
    public HomeRecyclerAdapter(Context context, RecyclerView recyclerView, int type) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.type = type;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * true：纵向列表；false：横向列表
     */
    public void setUseLinearLayoutManager(boolean vertical) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * With useGrid false the current layout manager is kept. With true and a spanCount of 2, items
     * are laid out in two columns.
     */
    public void setUseGridLayoutManager(boolean useGrid, int spanCount) {
        if (useGrid) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    /**
     * Accepts any element type. Items other than Products and ServiceType are still tagged and
     * clickable but get no name or image set.
     */
    public void setDatas(List<?> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.dl_view_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        Object item = datas.get(position);
        if (item instanceof Products) {
            holder.nameView.setText(((Products) item).getName());
            GlideUtil.loadUrl(context, holder.imageView, ((Products) item).getPic_service_list());
        } else if (item instanceof ServiceType) {
            holder.nameView.setText(((ServiceType) item).getName());
        }
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows later inserts or moves. It
                    // can be RecyclerView.NO_POSITION if the row was removed but not yet redrawn.
                    listener.onItemClicked(v, holder.getAdapterPosition(), type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}

/*
 * Lists service functions by name in rows built from dl_view_service_fun_item. A tap on a row's
 * name is forwarded to the ItemClickListener given at construction.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoFun;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;
import com.lornelia.cloudpcsdk.sunmoonlib.view.listener.ItemClickListeners;

import java.util.List;

/**
 * 服务详情页的功能列表，点一行交给 ItemClickListener
 */
public class ServiceFunAdapter extends BaseViewHolderAdapter<ServiceInfoFun> {

    private final ItemClickListeners.ItemClickListener listener;

    /**
     * listener is called without a null check, so it must not be null.
     */
    public ServiceFunAdapter(Context context, ItemClickListeners.ItemClickListener listener) {
        super(context, R.layout.dl_view_service_fun_item);
        this.listener = listener;
    }

    @Override
    public void bindView(ViewHolder holder, ServiceInfoFun item, final int position) {
        holder.getTextView(R.id.serviceFun_item_name).setText(item.getName());
        // Only the name view is clickable, and the listener receives the view and position that
        // bindClick reports.
        holder.bindClick(R.id.serviceFun_item_name, new OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View itemView, int pos) {
                listener.onClick(itemView, pos);
            }
        });
    }

    public List<ServiceInfoFun> getData() {
        return getItems();
    }

    public void setData(List<ServiceInfoFun> data) {
        // Replaces all rows through the base adapter.
        replaceItems(data);
    }
}

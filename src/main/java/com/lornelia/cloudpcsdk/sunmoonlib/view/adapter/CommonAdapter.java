/*
 * Single-layout list adapter over plain Objects. The base class's bindView hook forwards each row
 * to the subclass's convert. setDatas copies the caller's list before passing it to replaceItems,
 * so later changes to that list don't reach the adapter.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器，子类在 convert 里绑定一项
 */
public abstract class CommonAdapter extends BaseViewHolderAdapter<Object> {

    public CommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract void convert(ViewHolder holder, Object data, int position);

    @Override
    public void bindView(ViewHolder holder, Object obj, int position) {
        convert(holder, obj, position);
    }

    public Object getData(int position) {
        return getItem(position);
    }

    public void setDatas(List<?> datas) {
        replaceItems(new ArrayList<Object>(datas));
    }
}

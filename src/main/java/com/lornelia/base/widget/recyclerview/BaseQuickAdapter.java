/*
 * Extends the base library adapter and changes only getDefaultHolderClass, so data, layout and
 * binding stay in the parent.
 */
package com.lornelia.base.widget.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * The base library's older name for {@link com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter},
 * binding items with this package's {@link BaseViewHolder}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Redeclared abstract, so every subclass must bind its items itself.
     */
    @Override
    protected abstract void convert(K helper, T item);

    @Override
    protected Class<? extends com.lornelia.dlbaselib.recyclerview.BaseViewHolder> getDefaultHolderClass() {
        // Names this package's holder class, which is the type that K extends.
        return BaseViewHolder.class;
    }
}

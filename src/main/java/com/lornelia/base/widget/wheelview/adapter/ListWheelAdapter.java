/*
 * Wraps a List so the wheel can count, fetch and locate its items; every call goes straight to the
 * list.
 */
package com.lornelia.base.widget.wheelview.adapter;

import java.util.List;

/**
 * Description ：ListWheelAdapter
 */
public class ListWheelAdapter<T> implements WheelAdapter {
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // Indexes outside the list return an empty string instead of throwing, so callers may ask
        // for positions past either end.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}

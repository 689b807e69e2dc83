/*
 * Contract a wheel uses to count, fetch and locate its items.
 */
package com.lornelia.base.widget.wheelview.adapter;

/**
 * Description ：WheelAdapter
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T t);
}

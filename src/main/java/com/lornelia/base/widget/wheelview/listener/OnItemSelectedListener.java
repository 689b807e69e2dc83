/*
 * Callback that receives the index of the item the wheel selects.
 */
package com.lornelia.base.widget.wheelview.listener;

/**
 * Description：Item选择监听
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

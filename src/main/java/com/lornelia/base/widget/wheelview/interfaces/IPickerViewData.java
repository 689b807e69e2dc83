/*
 * Supplies the text a picker shows for one data object.
 */
package com.lornelia.base.widget.wheelview.interfaces;

/**
 * Description ：PickerView 中显示的文本
 */
public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Lists key-function names through BaseQuickAdapter. setDatas picks the mouse (mode 0) or rocker
 * (mode 1) string array, wraps each name in a KeyFuncItem and hands the list to setNewData.
 * convert writes each item's name into the row's text view.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lornelia.base.widget.recyclerview.BaseQuickAdapter;
import com.lornelia.base.widget.recyclerview.BaseViewHolder;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyFuncItem;

import java.util.ArrayList;
import java.util.List;

public class GameKeyFuncAdapter1 extends BaseQuickAdapter {

    private String[] keyNames;
    private List<KeyFuncItem> items = new ArrayList<>();
    private int funcMode;

    public GameKeyFuncAdapter1(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindKeyItem(helper,(KeyFuncItem) item);
    }

    protected void bindKeyItem(BaseViewHolder helper, final KeyFuncItem item) {
        helper.setText(R.id.dl_custom_game_keyfunc_name, item.getName());
    }

    public int getFuncMode() {
        return funcMode;
    }

    /**
     * A mode other than 0 or 1 reuses the earlier names, and since keyNames starts null, the first
     * call needs mode 0 or 1.
     */
    public void setDatas(Context context) {
        if (funcMode == 0) {//鼠标模式
            keyNames = context.getResources()
                    .getStringArray(R.array.dl_custom_game_keyboard_func_mouse);
        } else if (funcMode == 1) {//摇杆模式
            keyNames = context.getResources()
                    .getStringArray(R.array.dl_custom_game_keyboard_func_rocker);
        }
        items.clear();
        for (String name : keyNames) {
            items.add(new KeyFuncItem(name));
        }
        // The same items list is cleared and refilled on each reload before being handed over.
        setNewData(items);

    }

    public void setFounctionMode(int funcMode) {
        this.funcMode = funcMode;
    }
}

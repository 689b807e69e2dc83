/*
 * Binds saved keyboard configs into rows that show the key name and a delete button, with
 * alternating backgrounds and one selected row that a repeated selection toggles off.
 * setSelectedPosition marks the change and refreshes the affected rows. bindItem then decides the
 * selected state and records it in previousSelected, which getIsSelected reads.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter;
import com.lornelia.dlbaselib.recyclerview.BaseViewHolder;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;

/**
 * 保存按键设置-我的列表适配器
 */
public class SaveConfigMyAdapter extends BaseQuickAdapter<KeyboardConfigNew, BaseViewHolder> {

    private boolean lastSelectedChanged = false;
    private int previousSelected = -1;
    private int selectedPosition = -1;


    public SaveConfigMyAdapter() {
        super(R.layout.dl_gkeyboard_saveconfig_classify_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyboardConfigNew item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, KeyboardConfigNew mKeyboardConfig) {
        holder.setText(R.id.dl_gkeyboard_savenconfig_clissify_name, mKeyboardConfig.getKey_name())
                .addOnClickListener(R.id.dl_gkeyboard_saveconfig_delete);
        int index = holder.getLayoutPosition();
        // 选中状态处理
        if (index == selectedPosition) {
            // Starting with nothing selected, setSelectedPosition(2) sets the flag and rebinds row
            // 2: previousSelected is -1 and the flag is true, so the row is selected and 2 is
            // stored. Selecting 2 again rebinds with previousSelected 2 and the flag true, so the
            // row is deselected and previousSelected resets to -1. While the flag stays true, each
            // rebind of the selected row flips it, so a caller resets it with
            // setLastSelectedChanged(false) to keep the state across plain rebinds.
            if (index == previousSelected ? lastSelectedChanged :
                    (!lastSelectedChanged && previousSelected == -1)) {
                holder.itemView.setSelected(false);
                previousSelected = -1;
            } else {
                holder.itemView.setSelected(true);
                previousSelected = selectedPosition;
            }
        } else {
            holder.itemView.setSelected(false);
        }
        if (index % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.dl_keyboard_saveconfig_odd_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.dl_keyboard_saveconfig_even_bg);
        }
    }


    public void setLastSelectedChanged(boolean isChanged){
        lastSelectedChanged = isChanged;
    }

    public void setSelectedPosition(int selectedPosition) {
        setLastSelectedChanged(true);
        if (selectedPosition == this.selectedPosition) {
            if (selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
            return;
        }
        if (this.selectedPosition != -1) notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        if (this.selectedPosition != -1) notifyItemChanged(this.selectedPosition);
    }

    public boolean getIsSelected() {
        return previousSelected == selectedPosition && selectedPosition != -1;
    }
}

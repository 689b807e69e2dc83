/*
 * Shows one of three item kinds in the same row layout: categories (ClassifyData), keyboard
 * configs (KeyboardConfigNew) with a like icon and count, or plain String names of basic
 * keyboards. setNewData maps a data-source code to the item kind and replaces the list. convert
 * switches on that kind and casts each item accordingly, so items must match the kind set by the
 * last setNewData. setSelectedPosition highlights one row for the kinds other than categories.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter;
import com.lornelia.dlbaselib.recyclerview.BaseViewHolder;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;

import java.util.List;

/**
 * desc   : 配置列表适配类
 */
public class VirtualKeyboardMainAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int selectedPosition = -1;   //当前点击position
    private int dataSource = -1; //数据来源方
    private int itemType = -1;   //适配类型
    private Drawable lovedIcon;  //已点赞
    private Drawable unlovedIcon; //未点赞

    public VirtualKeyboardMainAdapter() {
        super(R.layout.dl_select_virtualkeyboard_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        int layoutPosition = helper.getLayoutPosition();
        TextView content = helper.getView(R.id.dl_select_keyboard_item_text);
        TextView num = helper.getView(R.id.dl_select_keyboard_item_num);
        ImageView ivLike = helper.getView(R.id.dl_select_keyboard_item_like);
        // Category rows keep whatever selected state the view already had; only the other kinds
        // follow selectedPosition.
        if (itemType != 1) { //非配置分类
            helper.itemView.setSelected(layoutPosition == selectedPosition);
        }
        String text = "";
        if (itemType == 1) { //配置分类
            text = ((ClassifyData) item).getCate_name();
            content.setText(text);
        } else if (itemType == 2) { //配置列表
            KeyboardConfigNew keyboardConfig = (KeyboardConfigNew) item;
            text = keyboardConfig.getKey_name();
            content.setText(text);
            num.setVisibility(View.VISIBLE);
            ivLike.setVisibility(View.VISIBLE);
            ivLike.setImageDrawable(keyboardConfig.getZan_num() > 0 ? lovedIcon : unlovedIcon);
            // Counts above 99999 get a trailing plus, so 123456 shows as 123456+ while 500 shows
            // as 500.
            num.setText(keyboardConfig.getZan_num() > 99999 ? keyboardConfig.getZan_num() + "+" : keyboardConfig.getZan_num() + "");
        } else if (itemType == 3) { //基础键盘
            text = (String) item;
            content.setText(text);
            num.setVisibility(View.GONE);
            ivLike.setVisibility(View.GONE);
        }
        // Source 0 is the category list: row 0 shows a fixed hint string, and every other row
        // formats its category's key count, which requires those items to be ClassifyData.
        if (dataSource == 0) {  //分类列表显示配置数量
            num.setVisibility(View.VISIBLE);
            if (layoutPosition == 0) {
                num.setText(num.getContext().getString(R.string.dl_keyboard_selectdialog_softboard_hint));
            } else {
                num.setText(String.format(num.getContext().getString(R.string.dl_keyboard_num), ((ClassifyData) item).getKey_num()));
            }
        }
    }

    public void setLovedDrawable(Drawable drawable) {
        lovedIcon = drawable;
    }

    public void setUnlovedDrawable(Drawable drawable) {
        unlovedIcon = drawable;
    }

    /**
     * Sources 1 and 2 both load configs. Source 4 loads configs and accepts a null object by
     * passing a null list on. Any unlisted code returns early, leaving the data and item kind
     * unchanged but with dataSource already overwritten.
     */
    public void setNewData(int dataSource, Object obj) {
        this.dataSource = dataSource;
        List<Object> list = null;
        switch (dataSource) {
            case 3: //基础键盘
                itemType = 3;
                list = cast((List<?>) obj);
                break;
            case 1:
            case 2: //配置列表
                itemType = 2;
                list = cast((List<?>) obj);
                break;
            case 0: //配置分类
                itemType = 1;
                list = cast((List<?>) obj);
                break;
            case 4: //配置列表(可为空)
                itemType = 2;
                if (obj != null) {
                    list = cast((List<?>) obj);
                }
                break;
            default:
                return;
        }
        setNewData(list);
    }

    /**
     * Repeating the current position does nothing; otherwise the old and new rows are both
     * refreshed, and -1 clears the highlight.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }
}

/*
 * Lists ClassifyData category names in the save-config classify row layout and reports a click on
 * a name to the OnClassifyClickListener given at construction.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;

public class ClassifyAdapter extends BaseListAdapter<ClassifyData> {
    private OnClassifyClickListener listener;

    public ClassifyAdapter(Context context, OnClassifyClickListener listener) {
        super(context, R.layout.dl_gkeyboard_saveconfig_classify_item);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder helper, ClassifyData item, int position) {
        TextView tvName = helper.getTextView(R.id.dl_gkeyboard_savenconfig_clissify_name);
        ImageView ivDel = helper.getImageView(R.id.dl_gkeyboard_saveconfig_delete);
        // The row layout's delete icon stays hidden for every row here, so only the name responds
        // to clicks.
        ivDel.setVisibility(View.GONE);
        tvName.setText(item.getCate_name());
        // The item is stored as the TextView's tag so the listener, which receives only the view,
        // can read back the clicked category.
        tvName.setTag(item);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClassifyClicked(tvName);
            }
        });
    }

    public interface OnClassifyClickListener {
        void onClassifyClicked(View textView);
    }
}

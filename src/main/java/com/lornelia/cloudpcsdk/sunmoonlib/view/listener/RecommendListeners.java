/*
 * Holds one nested callback for item taps in a RecyclerView: it gives the list, the tapped item
 * view and its position.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 推荐列表（RecyclerView）项点击回调
 */
public interface RecommendListeners {

    interface RecommendItemListener {
        void onItemClick(RecyclerView parent, View itemView, int position);
    }
}

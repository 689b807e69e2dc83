/*
 * Holds one nested callback that reports a clicked view and its position.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.listener;

import android.view.View;

/**
 * 列表项点击回调
 */
public interface ItemClickListeners {

    interface ItemClickListener {
        void onClick(View view, int pos);
    }
}

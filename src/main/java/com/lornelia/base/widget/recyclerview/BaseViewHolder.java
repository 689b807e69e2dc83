/*
 * Adds nothing to its parent; code typed against this package uses the parent's holder unchanged.
 */
package com.lornelia.base.widget.recyclerview;

import android.view.View;

/**
 * The base library's older name for {@link com.lornelia.dlbaselib.recyclerview.BaseViewHolder}.
 */
public class BaseViewHolder extends com.lornelia.dlbaselib.recyclerview.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}

/*
 * Adds no behaviour to AppCompatCheckBox and only provides the constructor used when inflating
 * from XML.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The round tick box of the login terms.
 */
public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

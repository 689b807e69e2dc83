/*
 * Lays out twelve buttons in three columns, giving four rows, inflated from a layout into this
 * view on a white background. The constructor caches the buttons in textIds order, so subclasses
 * can fetch them by position through getButton.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

import com.lornelia.gamestream.core.R;

public class GridPickerView extends GridLayout {

    @IdRes
    private static final int[] textIds = new int[]{
            R.id.gpv_text_0,
            R.id.gpv_text_1,
            R.id.gpv_text_2,
            R.id.gpv_text_3,
            R.id.gpv_text_4,
            R.id.gpv_text_5,
            R.id.gpv_text_6,
            R.id.gpv_text_7,
            R.id.gpv_text_8,
            R.id.gpv_text_9,
            R.id.gpv_text_10,
            R.id.gpv_text_11,
    };

    private final Button[] buttons;

    public GridPickerView(Context context) {
        this(context, null);
    }

    public GridPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.buttons = new Button[12];

        setColumnCount(3);
        GridLayout.inflate(context, R.layout.dl_layout_grid_picker_view, this);

        setBackground(new ColorDrawable(Color.WHITE));

        // Index i of buttons holds the view with id textIds[i]. Both arrays must keep twelve
        // entries, or this loop goes out of bounds.
        for (int i = 0; i < 12; i++) {
            buttons[i] = (Button) this.findViewById(textIds[i]);
        }
    }

    /**
     * Takes a position from 0 to 11, not a view id. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    protected final Button getButton(int id) {
        return buttons[id];
    }

}

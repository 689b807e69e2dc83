/*
 * Labels and wires the buttons that GridPickerView provides, addressed by index: indices 0 to 8
 * carry "1" to "9", index 10 carries "0", and indices 9 and 11 are the alternate keys, whose text
 * is not set here. Digit keys and alternate keys get separate listeners through the two setters.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Phone-style number pad on the picker grid: 1-9 in the first three rows, then an alternate key,
 * 0 and a second alternate key.
 */
public class NumberPadView extends GridPickerView {

    private static final int ALT_KEY_LEFT = 9;
    private static final int ZERO_KEY = 10;
    private static final int ALT_KEY_RIGHT = 11;

    public NumberPadView(Context context) {
        this(context, null);
    }

    public NumberPadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index i gets the label i + 1, so index 0 reads "1" and index 8 reads "9".
        for (int i = 0; i < ALT_KEY_LEFT; i++) {
            getButton(i).setText(String.valueOf(i + 1));
        }
        getButton(ZERO_KEY).setText("0");
    }

    /**
     * One listener serves all ten digit buttons, and the clicked View tells them apart; each call
     * replaces the listeners set before.
     */
    public void setOnNumberKeyClickListener(OnClickListener listener) {
        for (int i = 0; i < ALT_KEY_LEFT; i++) {
            getButton(i).setOnClickListener(listener);
        }
        getButton(ZERO_KEY).setOnClickListener(listener);
    }

    /**
     * Both alternate keys share this listener and are told apart by the View it receives.
     */
    public void setOnAltKeyClickListener(OnClickListener listener) {
        getButton(ALT_KEY_LEFT).setOnClickListener(listener);
        getButton(ALT_KEY_RIGHT).setOnClickListener(listener);
    }
}

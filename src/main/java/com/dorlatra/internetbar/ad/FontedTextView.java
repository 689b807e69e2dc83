/*
 * Each constructor sets the default bold typeface after the superclass has applied the layout's
 * attributes, so it replaces any typeface or textStyle given there.
 */
package com.dorlatra.internetbar.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of the task and reward screens, set in the bold face.
 */
public class FontedTextView extends TextView {

    public FontedTextView(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public FontedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}

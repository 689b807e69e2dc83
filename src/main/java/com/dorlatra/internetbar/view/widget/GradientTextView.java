/*
 * Gives the text paint a horizontal linear gradient from START to END spanning the view's width,
 * rebuilt whenever the size changes.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text painted with a left-to-right orange gradient (the coin tips of the invite screen).
 */
public class GradientTextView extends TextView {
    static final int START = Color.parseColor("#FF8000");
    static final int END = Color.parseColor("#FF3B30");

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader spans x from 0 to the width, so it has to follow size changes; a zero width
        // clears it and leaves the paint's plain colour, and CLAMP holds the end colours beyond
        // the span.
        getPaint().setShader(w > 0 ? new LinearGradient(0, 0, w, 0, START, END, Shader.TileMode.CLAMP) : null);
    }
}
